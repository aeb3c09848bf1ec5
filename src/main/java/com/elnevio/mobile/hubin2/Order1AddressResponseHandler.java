/*
 * Receives the address request's reply and forwards the raw body to the activity's
 * addressReplyHandler, which also closes the loading dialog.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

class Order1AddressResponseHandler extends AsyncHttpResponseHandler {
	final Order1Activity activity;

	Order1AddressResponseHandler(Order1Activity orderActivity) {
		activity = orderActivity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// There is no isFinishing check and no alert. A failure only dismisses the loading dialog.
		activity.dismissLoadingDialog();
		super.onFailure(error, content);
	}

	@Override
	public void onSuccess(String content) {
		Message message = Message.obtain();
		message.obj = content;
		// Unlike the other handlers, success does not check isFinishing or close the dialog here;
		// Order1AddressReplyHandler closes it.
		activity.addressReplyHandler.sendMessage(message);
	}
}
