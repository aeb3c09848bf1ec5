/*
 * Action listener that opens Product_referPubilcActivity for the current product, passing the
 * activity's productId as the product_id extra.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.widget.ActionListener;

class ReferPublishClickListener implements ActionListener {

	final Product_referActivity activity;

	ReferPublishClickListener(final Product_referActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(View v) {
		Intent intent = new Intent(activity, Product_referPubilcActivity.class);
		intent.putExtra("product_id", activity.productId);
		activity.startActivity(intent);
	}
}
