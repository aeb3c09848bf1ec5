/*
 * Receives the category request result: on failure it hides the loading dialog and shows an alert,
 * and on success it hides the dialog and passes the response string to the activity's moreHandler.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

class MoreRequestHandler extends AsyncHttpResponseHandler {
	final HubinHomeMoreActivity activity;
	
	MoreRequestHandler(HubinHomeMoreActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onFailure(Throwable e, String response) {
		super.onFailure(e, response);
		// Once the activity is finishing, the dialogs are left alone.
		if (activity.isFinishing()) return;
		
		activity.dismissLoadingDialog();
		activity.showAlertDialog("温馨提示！", "请求出错");
	}

	@Override
	public void onSuccess(String response) {
		if (activity.isFinishing()) return;
		activity.dismissLoadingDialog();

		// The response travels as the message's obj for handleCategoryMessage to read.
		final Message message = Message.obtain();
		message.obj = response;
		activity.moreHandler.sendMessage(message);
	}
}
