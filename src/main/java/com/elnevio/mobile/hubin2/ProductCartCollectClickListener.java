package com.elnevio.mobile.hubin2;

import android.view.View;

import com.elnevio.mobile.hubin2.model.Product;

class ProductCartCollectClickListener implements android.view.View.OnClickListener {

	final ProductCartAdapter adapter;

	Product product;
	
	public ProductCartCollectClickListener(ProductCartAdapter product2, Product product1) {
		adapter = product2;
		product = product1;
	}

	@Override
	public void onClick(View paramView) {
		if(adapter.activity.isNotLoggedIn()){
			adapter.activity.showEmptyCart();
		}else{
			adapter.collectProduct(product);
		}
		
	}

	 
}
