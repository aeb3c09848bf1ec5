/*
 * Handles the take-goods request's result: on failure it closes the loading dialog and shows a
 * generic error alert. On success it closes the dialog and forwards the raw body.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

class TakeGoodResponseHandler extends AsyncHttpResponseHandler {

	final Jmzx_OrderTakeGoodActivity activity;

	TakeGoodResponseHandler(Jmzx_OrderTakeGoodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable e, String response) {
		super.onFailure(e, response);
		activity.dismissLoadingDialog();
		activity.showAlertDialog("温馨提示！", "请求出错");
	}

	@Override
	public void onSuccess(String response) {
		activity.dismissLoadingDialog();
		Message msg = Message.obtain();
		msg.obj = response;
		// The body is sent as a Message, so the activity's handler parses it in its own
		// handleMessage.
		activity.handler.sendMessage(msg);
	}

}
