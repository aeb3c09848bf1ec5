/*
 * Handles the collect button on a cart row. Users who are not logged in get the activity's empty
 * cart view; logged-in users have the row's product collected through the adapter.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

import com.elnevio.mobile.hubin2.model.Product;

class ProductCartCollectClickListener implements android.view.View.OnClickListener {

	/**
	 * Gives access to both the hosting activity and the adapter's collect request.
	 */
	final ProductCartAdapter adapter;

	Product product;
	
	public ProductCartCollectClickListener(ProductCartAdapter adapter, Product product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		if(adapter.activity.isNotLoggedIn()){
			adapter.activity.showEmptyCart();
		}else{
			adapter.collectProduct(product);
		}
		
	}

	 
}
