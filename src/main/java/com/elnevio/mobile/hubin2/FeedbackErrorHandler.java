/*
 * Turns an error Message for FeedbackkActivity into an alert, on the thread this handler belongs
 * to.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

/**
 * Shows msg.obj as alert text; obj must be non-null.
 */
class FeedbackErrorHandler extends Handler {

	final FeedbackkActivity activity;

	FeedbackErrorHandler(final FeedbackkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading dialog closes before the alert appears.
		activity.dismissLoadingDialog();
		activity.showAlertDialog("温馨提示！", msg.obj.toString());
	}
}
