/*
 * Handles the freight price body posted by Order1PriceCallback on the handler's own looper,
 * closing the loading dialog and passing the text to handleFreightResponse.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class Order1PriceReplyHandler extends Handler {
	final Order1Activity activity;

	Order1PriceReplyHandler(Order1Activity orderActivity) {
		activity = orderActivity;
	}

	@Override
	public void handleMessage(Message message) {
		activity.dismissLoadingDialog();
		// message.obj must be non-null. The dialog closes before the freight reply is handled.
		activity.handleFreightResponse(message.obj.toString());
	}
}
