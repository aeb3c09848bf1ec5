/*
 * Closes the amount screen's loading dialog and shows the message object's text, which must be
 * non-null, in an alert.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class AmountErrorHandler extends Handler {
	final JMZX_Amount	activity;

	AmountErrorHandler(JMZX_Amount amount) {
		activity = amount;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		activity.showAlertDialog("温馨提示！", msg.obj.toString());
	}
}
