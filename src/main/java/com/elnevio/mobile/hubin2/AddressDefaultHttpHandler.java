/*
 * Receives the HTTP outcome of an address request for JMZX_AddressMActivity. Both outcomes close
 * the loading dialog. A failure shows a generic error alert, and a success posts the raw body to
 * defaultResultHandler, which parses it on its own thread.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Forwards a successful body to activity.defaultResultHandler for parsing. The isFinishing checks stop dialogs
 * from being shown on a closing activity.
 */
class AddressDefaultHttpHandler extends AsyncHttpResponseHandler {
	final JMZX_AddressMActivity	activity;

	AddressDefaultHttpHandler(JMZX_AddressMActivity addressMActivity) {
		activity = addressMActivity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// The base-class handling runs first, even when the activity is already finishing.
		super.onFailure(error, content);
		if (activity.isFinishing()) return;
		activity.dismissLoadingDialog();
		activity.showAlertDialog("温馨提示！", "请求出错");
	}

	@Override
	public void onSuccess(String content) {
		if (activity.isFinishing()) return;
		activity.dismissLoadingDialog();
		// Message.obtain takes a message from the shared pool instead of allocating a new one.
		Message msg = Message.obtain();
		msg.obj = content;
		activity.defaultResultHandler.sendMessage(msg);
	}
}
