/*
 * Receives the edit screen's load request: a failure closes the loading dialog and shows a generic
 * error alert, a success hands the body to loadHandler; both return early once the activity is
 * finishing.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

class AddressMHttpHandler extends AsyncHttpResponseHandler {
	final JMZX_AddressMActivity	activity;

	AddressMHttpHandler(JMZX_AddressMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		if (activity.isFinishing()) return;
		activity.dismissLoadingDialog();
		activity.showAlertDialog("温馨提示！", "请求出错");
	}

	@Override
	public void onSuccess(String content) {
		if (activity.isFinishing()) return;
		activity.dismissLoadingDialog();
		Message msg = Message.obtain();
		msg.obj = content;
		activity.loadHandler.sendMessage(msg);
	}
}
