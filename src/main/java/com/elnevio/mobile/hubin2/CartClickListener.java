/*
 * Opens OrderCartsActivity when the cart action fires. It passes a fixed true flag and the
 * activity's gsid, read at click time.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.widget.ActionListener;

class CartClickListener implements ActionListener {

	final ProductsActivity activity;

	CartClickListener(ProductsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(View v) {
		Intent intent = new Intent(activity, OrderCartsActivity.class);
		intent.putExtra("CCartisfinsh", true);
		intent.putExtra("C_ProductGsid", activity.gsid);
		activity.startActivity(intent);
	}

}
