/*
 * Receives the HTTP result of the first-level class request for JMZX_demandPublicActivity. A
 * failure shows a generic error alert, and a success closes the loading dialog and forwards the
 * body.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

class DemandClassResponseHandler extends AsyncHttpResponseHandler {
	final JMZX_demandPublicActivity activity;

	DemandClassResponseHandler(JMZX_demandPublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable e, String response) {
		super.onFailure(e, response);
		// When the activity is finishing, nothing is dismissed or shown.
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			activity.showAlertDialog("温馨提示！", "请求出错");
		}
	}

	@Override
	public void onSuccess(String response) {
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			// A pooled Message carries the raw body in obj.
			Message msg = Message.obtain();
			msg.obj = response;
			// The raw response body goes to classHandler, which parses it as the first-level class
			// list.
			activity.classHandler.sendMessage(msg);
		}
	}
}
