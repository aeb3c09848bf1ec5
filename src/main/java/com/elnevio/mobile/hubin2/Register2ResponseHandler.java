/*
 * Receives a reply for Register2Activity, and neither callback acts once the activity is
 * finishing. The loading dialog closes either way. A failure shows a generic alert, and a success
 * body goes to onRegisterResult tagged 2.
 */
package com.elnevio.mobile.hubin2;

import com.loopj.android.http.AsyncHttpResponseHandler;

class Register2ResponseHandler extends AsyncHttpResponseHandler {

	final Register2Activity activity;

	Register2ResponseHandler(Register2Activity activity) {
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
			activity.onRegisterResult(content, 2);
		}
	}
}
