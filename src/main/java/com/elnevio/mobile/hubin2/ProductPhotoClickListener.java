/*
 * Opens PhotoViewPagerActivity for the product on the detail screen, passing the whole product
 * object as the product extra.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

class ProductPhotoClickListener implements View.OnClickListener {

	final Product_detailActivity activity;

	ProductPhotoClickListener(final Product_detailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PhotoViewPagerActivity.class);
		intent.putExtra("product", activity.product);
		activity.startActivity(intent);
	}
}
