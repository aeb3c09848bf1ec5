/*
 * Follows the product shown on the detail screen. Without a stored uid it opens LoginActivity for
 * a result, passing LoginType 4; with one it calls requestCollect directly.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.widget.ActionListener;

/**
 * Following the product ("关注") requires a stored uid.
 */
class ProductCollectClickListener implements ActionListener {

	final Product_detailActivity activity;

	ProductCollectClickListener(final Product_detailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(View v) {
		// An empty uid opens LoginActivity with LoginType 4 and request code 0; its result code 4
		// follows the product afterwards.
		if (PrefsUtil.getString(activity, "uid").equals("")) {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("LoginType", 4);
			activity.startActivityForResult(intent, 0);
		} else {
			activity.requestCollect();
		}
	}
}
