/*
 * Forwards each message to the activity's handleCategoryMessage on this handler's thread, which is
 * how MoreRequestHandler delivers the response body.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class MoreMessageHandler extends Handler {
	
	final HubinHomeMoreActivity activity;
	
	MoreMessageHandler(HubinHomeMoreActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		activity.handleCategoryMessage(message);
	}
}
