/*
 * Receives the HTTP outcome of an address delete for JMZX_AddressMActivity. A failure closes the
 * loading dialog and shows a generic error alert, but only while the activity is not finishing.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

class AddressDeleteHttpHandler extends AsyncHttpResponseHandler {
	final JMZX_AddressMActivity	activity;

	AddressDeleteHttpHandler(JMZX_AddressMActivity activity) {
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
		// Skipped on a finishing activity. Otherwise success bodies are routed to deleteHandler.
		if (activity.isFinishing()) return;
		activity.dismissLoadingDialog();
		// The raw body travels as msg.obj, and deleteHandler parses it.
		Message msg = Message.obtain();
		msg.obj = content;
		activity.deleteHandler.sendMessage(msg);
	}
}
