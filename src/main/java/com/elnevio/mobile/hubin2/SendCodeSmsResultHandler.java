/*
 * Handles the HTTP reply to the SMS code request from MyAmountPwdSendCode. Both outcomes first
 * close the loading dialog. A failure then shows an error alert, and a success forwards the body
 * to handleResponse. Nothing happens at all once the activity is finishing.
 */
package com.elnevio.mobile.hubin2;

import com.loopj.android.http.AsyncHttpResponseHandler;

class SendCodeSmsResultHandler extends AsyncHttpResponseHandler {
	final MyAmountPwdSendCode activity;

	SendCodeSmsResultHandler(MyAmountPwdSendCode sendCode) {
		activity = sendCode;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			activity.showAlertDialog("温馨提示！", "请求出错");
		}
	}

	@Override
	public void onSuccess(String content) {
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			// The 1 tells handleResponse that the reply came through this handler.
			// SendCodeVerifyResultHandler passes 2 instead.
			activity.handleResponse(content, 1);
		}
	}
}
