/*
 * Receives the reply of the request that adds cart items after login. On failure it closes the
 * loading dialog and shows the generic request error; on success it closes the dialog and lets
 * LoginActivity parse the body. Both callbacks do nothing once the activity is finishing.
 */
package com.elnevio.mobile.hubin2;

import com.loopj.android.http.AsyncHttpResponseHandler;

class LoginCartAddResponseHandler extends AsyncHttpResponseHandler {
	final LoginActivity activity;

	LoginCartAddResponseHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable e, String response) {
		// The base class runs before the isFinishing check, so it is called even when the activity
		// is closing.
		super.onFailure(e, response);
		// When the activity is finishing, nothing is dismissed or shown.
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			activity.showAlertDialog("温馨提示！", "请求出错");
		}
	}

	@Override
	public void onSuccess(String response) {
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			// The response is forwarded to parseCartAddResponse together with the flag 1.
			activity.parseCartAddResponse(response, 1);
		}
	}
}
