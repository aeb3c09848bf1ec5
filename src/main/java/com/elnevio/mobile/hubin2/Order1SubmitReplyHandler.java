/*
 * Passes the order submission body posted by Order1SubmitCallback.onSuccess to
 * Order1Activity.handleOrderResponse, on the looper of the thread that created the handler.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class Order1SubmitReplyHandler extends Handler {
	final Order1Activity activity;

	Order1SubmitReplyHandler(Order1Activity orderActivity) {
		activity = orderActivity;
	}

	@Override
	public void handleMessage(Message message) {
		// message.obj must be non-null, because toString() is called on it directly.
		activity.handleOrderResponse(message.obj.toString());
	}
}
