/*
 * Passes the home ad response body to HubinHomeActivity.handleAdData. A failure shows the user
 * nothing from here.
 */
package com.elnevio.mobile.hubin2;

import com.loopj.android.http.AsyncHttpResponseHandler;

class HomeAdResponseHandler extends AsyncHttpResponseHandler {
	final HubinHomeActivity activity;
	
	HomeAdResponseHandler(HubinHomeActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onFailure(Throwable e, String response) {
		super.onFailure(e, response);
		// Only the base class reacts to a failure; this check has nothing after it.
		if (activity.isFinishing()) return;
	}
	
	/**
	 * Responses that arrive after the activity starts finishing are dropped. Failures get only the
	 * base class handling.
	 */
	@Override
	public void onSuccess(String response) {
		if (activity.isFinishing()) return;
		activity.handleAdData(response);
	}
}
