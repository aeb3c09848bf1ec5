/*
 * Deletes a cart row. For a guest, GuestCartDeleteTask removes the item from the local cart store
 * on a new thread. For a logged-in user, the adapter does the delete.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

import com.elnevio.mobile.hubin2.model.Product;

class CartItemDeleteListener implements android.view.View.OnClickListener {

	final ProductCartAdapter adapter;
	Product product;
	
	public CartItemDeleteListener(ProductCartAdapter adapter, Product product) {
		this.adapter = adapter;
		this.product = product;
	}
	@Override
	public void onClick(View v) {
		if(adapter.activity.isNotLoggedIn()){
			// currentProduct is set before the thread starts, so it is in place when the task
			// posts to deletedHandler.
			adapter.activity.currentProduct=product;
			new Thread(new GuestCartDeleteTask(this)).start();
		}else{
			adapter.deleteProduct(product);
		}
	
	}

}
