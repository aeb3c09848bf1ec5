/*
 * Receives the street list request's reply. On failure it closes the loading dialog and shows the
 * generic request error; on success it closes the dialog and posts the raw body to
 * streetsReplyHandler. Both do nothing once the activity is finishing.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

class Order1StreetsResponseHandler extends AsyncHttpResponseHandler {
	final Order1Activity activity;

	Order1StreetsResponseHandler(Order1Activity orderActivity) {
		activity = orderActivity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// The base class is called before the isFinishing check, so it runs even when the activity
		// is closing.
		super.onFailure(error, content);
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			activity.showAlertDialog("温馨提示！", "请求出错");
		}
	}

	@Override
	public void onSuccess(String content) {
		// The reply reaches streetsReplyHandler only while the activity is live, and the dialog is
		// dismissed before that.
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			Message message = Message.obtain();
			message.obj = content;
			activity.streetsReplyHandler.sendMessage(message);
		}
	}
}
