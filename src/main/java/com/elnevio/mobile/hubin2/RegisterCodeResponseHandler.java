/*
 * Receives a RegisterActivity reply and skips all work once the activity is finishing. A failure
 * only closes the loading dialog and shows a generic alert.
 */
package com.elnevio.mobile.hubin2;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 注册请求响应处理器
 */
class RegisterCodeResponseHandler extends AsyncHttpResponseHandler {

	final RegisterActivity activity;

	RegisterCodeResponseHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable throwable, String content) {
		super.onFailure(throwable, content);
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			activity.showAlertDialog("温馨提示！", "请求出错");
		}
	}

	@Override
	public void onSuccess(String content) {
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			// Passes 1 to onRegisterResult, where RegisterSubmitResponseHandler passes 2 to the
			// same method.
			activity.onRegisterResult(content, 1);
		}
	}
}
