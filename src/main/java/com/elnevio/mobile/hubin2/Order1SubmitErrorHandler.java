/*
 * Shows a failed order submission to the user: it closes the loading dialog and shows message.obj,
 * posted by Order1SubmitCallback.onError, as the alert text.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class Order1SubmitErrorHandler extends Handler {
	final Order1Activity activity;

	Order1SubmitErrorHandler(Order1Activity orderActivity) {
		activity = orderActivity;
	}

	@Override
	public void handleMessage(Message message) {
		activity.dismissLoadingDialog();
		// message.obj carries the alert text and must be non-null.
		activity.showAlertDialog("温馨提示！", message.obj.toString());
	}
}
