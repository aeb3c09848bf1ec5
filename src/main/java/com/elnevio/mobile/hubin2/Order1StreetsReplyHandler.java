/*
 * Passes the street list reply posted by Order1StreetsResponseHandler on to
 * Order1Activity.handleStreetsResponse, on the looper of the thread that created the handler.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class Order1StreetsReplyHandler extends Handler {
	final Order1Activity activity;

	Order1StreetsReplyHandler(Order1Activity orderActivity) {
		activity = orderActivity;
	}

	@Override
	public void handleMessage(Message message) {
		// The whole Message is passed on, so its what and obj both reach handleStreetsResponse.
		activity.handleStreetsResponse(message);
	}
}
