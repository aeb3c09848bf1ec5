package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.model.Product;

class ProductDetailClickListener2 implements android.view.View.OnClickListener {
	final ProductCartAdapter adapter;
	private Product product;
	public ProductDetailClickListener2(ProductCartAdapter product2, Product product1) {
		adapter = product2;
		product = product1;
	}
	@Override
	public void onClick(View paramView) {
		Intent localIntent = new Intent(adapter.activity, Product_detailActivity.class);
		localIntent.putExtra("product_id", this.product.getBrand());
		adapter.activity.startActivity(localIntent);
	}
}
