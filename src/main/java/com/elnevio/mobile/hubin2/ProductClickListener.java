/*
 * Opens Product_detailActivity for the tapped product. The value passed in the "product_id" extra
 * is the product's getBrand(), and the adapter supplies the activity used to launch it.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.model.Product;

//商品详情
class ProductClickListener implements View.OnClickListener{
	ProductClickListener(ProductListAdapter adapter, final Product product) {
		this.adapter = adapter;
		this.product = product;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.activity, Product_detailActivity.class);
		intent.putExtra("product_id", product.getBrand());
		adapter.activity.startActivity(intent);
	}

	final private Product product;
	
	final ProductListAdapter adapter;
}
