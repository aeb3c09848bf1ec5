/*
 * Closes the loading dialog and shows the error text the message carries; msg.obj must not be
 * null, because toString is called on it without a check.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class ReferErrorHandler extends Handler {

	final Product_referPubilcActivity activity;

	ReferErrorHandler(final Product_referPubilcActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		activity.showAlertDialog("温馨提示！", msg.obj.toString());
	}
}
