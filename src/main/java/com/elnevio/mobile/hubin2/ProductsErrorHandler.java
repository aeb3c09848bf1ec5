/*
 * Handles a failed product load on the handler's thread. It gives back the failed page, closes the
 * loading dialog, refreshes the update time and shows an alert.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class ProductsErrorHandler extends Handler {

	final ProductsActivity activity;

	ProductsErrorHandler(ProductsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.giveBackFailedPage();
		activity.dismissLoadingDialog();
		activity.showLastUpdateTime();
		activity.showAlertDialog("温馨提示！", "请求出错");
	}

}
