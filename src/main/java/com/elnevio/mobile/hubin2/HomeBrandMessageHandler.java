/*
 * Relays every message to HubinHomeActivity.handleBrandMessage. The no-argument Handler
 * constructor ties it to the Looper of the thread that creates it.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class HomeBrandMessageHandler extends Handler {
	final HubinHomeActivity activity;
	
	HomeBrandMessageHandler(HubinHomeActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		// Every message goes to the activity's brand handling on this handler's thread.
		activity.handleBrandMessage(message);
	}
}
