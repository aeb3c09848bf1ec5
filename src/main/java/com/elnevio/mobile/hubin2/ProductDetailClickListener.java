/*
 * Opens the product page for the tapped image. It passes the product's brand value as the
 * "product_id" extra.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.elnevio.mobile.hubin2.model.Product;

class ProductDetailClickListener implements OnClickListener
{
	public ProductDetailClickListener(JMZX_OrderDetailActivity activity,Product product)
	{
		this.activity = activity;
		this.product = product;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(this.activity,Product_detailActivity.class);
		intent.putExtra("product_id",this.product.getBrand());
		// No result is requested, so the detail activity gets no callback when the product page
		// closes.
		this.activity.startActivity(intent);
	}
	
	private final JMZX_OrderDetailActivity activity;
	private Product product;

}
