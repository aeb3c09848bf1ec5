/*
 * Opens the product detail screen when a product row is tapped. ProductsListAdapter creates a new
 * listener on every bind, so each listener acts on the product of the row it was last bound to.
 * The preference write happens before startActivity, so it is done before the detail screen is
 * launched.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.model.Product;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;

/**
 * 商品列表点击事件监听器
 */
class ProductsItemClickListener implements View.OnClickListener {
	final ProductsActivity activity;
	private Product product;

	public ProductsItemClickListener(ProductsActivity activity, Product product) {
		this.activity = activity;
		this.product = product;
	}

	@Override
	public void onClick(View view) {
		// getMinBuy() is saved under "C_product_service" before the detail screen starts.
		PrefsUtil.putInt(activity, "C_product_service",
				this.product.getMinBuy());

		Intent intent = new Intent(activity, Product_detailActivity.class);
		// The value from getBrand() is sent under the key "product_id".
		intent.putExtra("product_id", this.product.getBrand());
		activity.startActivity(intent);
	}
}
