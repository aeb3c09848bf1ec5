/*
 * Handles the HTTP reply to the verify request from MyAmountPwdSendCode with the same steps as
 * SendCodeSmsResultHandler. The loading dialog closes, a failure shows an error alert and a
 * success goes to handleResponse. All of this is skipped once the activity is finishing.
 */
package com.elnevio.mobile.hubin2;

import com.loopj.android.http.AsyncHttpResponseHandler;

class SendCodeVerifyResultHandler extends AsyncHttpResponseHandler {
	final MyAmountPwdSendCode activity;

	SendCodeVerifyResultHandler(MyAmountPwdSendCode sendCode) {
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
			// Passing 2 lets handleResponse tell this reply apart from SendCodeSmsResultHandler,
			// which passes 1.
			activity.handleResponse(content, 2);
		}
	}
}
