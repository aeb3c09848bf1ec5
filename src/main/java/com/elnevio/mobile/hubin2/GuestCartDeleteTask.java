/*
 * Removes one product from the activity's cartStore off the main thread, passing it as a one-item
 * list.
 */
package com.elnevio.mobile.hubin2;

import com.elnevio.mobile.hubin2.model.Product;

import java.util.ArrayList;
import java.util.List;

class GuestCartDeleteTask implements Runnable {
	final CartItemDeleteListener owner;

	GuestCartDeleteTask(CartItemDeleteListener owner) {
		this.owner = owner;
	}

	public void run() {
		List<Product> products=new ArrayList<Product>();
		products.add(owner.product);
		this.owner.adapter.activity.cartStore.removeProducts(products);
		// The message is posted only after the store change, so the handler updates the screen
		// from the changed cart.
		this.owner.adapter.activity.deletedHandler.sendEmptyMessage(1);
	}
}
