/*
 * HTTP callback for the request issued by MyAmountEditPwd. Unless the activity is finishing, it
 * closes the loading dialog, then shows a generic error alert on failure or hands the body to
 * handleResponse on success.
 */
package com.elnevio.mobile.hubin2;

import com.loopj.android.http.AsyncHttpResponseHandler;

class MyAmountEditPwdResponseHandler extends AsyncHttpResponseHandler {
	final MyAmountEditPwd activity;

	MyAmountEditPwdResponseHandler(MyAmountEditPwd editPwd) {
		activity = editPwd;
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
			activity.handleResponse(content);
		}
	}
}
