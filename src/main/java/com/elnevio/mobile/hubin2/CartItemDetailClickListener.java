/*
 * Opens Product_detailActivity for the tapped cart item. The Product captured at construction
 * supplies its brand value as the product_id extra.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.model.Product;

class CartItemDetailClickListener implements android.view.View.OnClickListener {
	final ProductCartAdapter adapter;
	private Product product;
	public CartItemDetailClickListener(ProductCartAdapter adapter, Product product) {
		this.adapter = adapter;
		this.product = product;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, Product_detailActivity.class);
		intent.putExtra("product_id", this.product.getBrand());
		adapter.activity.startActivity(intent);
	}
}
