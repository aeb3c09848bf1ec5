/*
 * Per-product click listener. It stores the product as the activity's currentProduct before
 * calling requestSkus, so the product is set before the SKU request starts.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

import com.elnevio.mobile.hubin2.model.Product;

class ProductSelectListener implements View.OnClickListener {

	final ProductsActivity activity;
	private Product product;

	public ProductSelectListener(ProductsActivity productsActivity,
		Product product) {
		this.activity = productsActivity;
		this.product = product;
	}

	@Override
	public void onClick(View view) {
		activity.currentProduct = product;
		activity.requestSkus();		
	}

}
