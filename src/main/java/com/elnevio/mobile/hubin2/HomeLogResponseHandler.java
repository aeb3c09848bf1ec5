/*
 * Receives the home log request's reply and, while the activity is live, wraps the raw body in a
 * Message for the activity's logHandler, which parses it as JSON.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

class HomeLogResponseHandler extends AsyncHttpResponseHandler {
	final HubinHomeActivity activity;
	
	HomeLogResponseHandler(HubinHomeActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onFailure(Throwable e, String response) {
		// The base class runs even when the activity is finishing; nothing else happens on
		// failure.
		super.onFailure(e, response);
		if (activity.isFinishing()) return;
	}
	
	@Override
	public void onSuccess(String response) {
		if (activity.isFinishing()) return;
		// The raw body goes to logHandler. Failures and responses after finishing produce no
		// message.
		Message message = Message.obtain();
		message.obj = response;
		activity.logHandler.sendMessage(message);
	}
}
