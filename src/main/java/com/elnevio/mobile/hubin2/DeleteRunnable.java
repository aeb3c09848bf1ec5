package com.elnevio.mobile.hubin2;

import com.elnevio.mobile.hubin2.model.Product;

import java.util.ArrayList;
import java.util.List;

class DeleteRunnable implements Runnable {
	final DeleteClickListener2 owner;

	DeleteRunnable(DeleteClickListener2 paramDeleteClickListener3) {
		this.owner = paramDeleteClickListener3;
	}

	public void run() {
		List<Product> products=new ArrayList<Product>();
		products.add(owner.product);
		this.owner.adapter.activity.cartStore.removeProducts(products);
		this.owner.adapter.activity.handler.sendEmptyMessage(1);
	}
}
