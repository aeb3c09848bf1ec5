/*
 * Receives the freight price request's outcome through the UploadCallback interface and turns it
 * into Handler messages. A successful body goes to priceReplyHandler, which parses it with
 * handleFreightResponse; an error only signals priceErrorHandler, which shows the generic request
 * error.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.elnevio.mobile.hubin2.upload.ResponseInfo;
import com.elnevio.mobile.hubin2.upload.UploadCallback;

class Order1PriceCallback implements UploadCallback {
	final Order1Activity activity;

	Order1PriceCallback(Order1Activity orderActivity) {
		activity = orderActivity;
	}

	@Override
	public void onSuccess(String content, ResponseInfo info) {
		Message message = Message.obtain();
		message.obj = content;
		// Order1PriceReplyHandler also closes the dialog when it handles this message.
		activity.priceReplyHandler.sendMessage(message);
		// The dialog is dismissed only after the message is posted.
		activity.dismissLoadingDialog();
	}

	@Override
	public void onError(String content, ResponseInfo info) {
		// An error sends an empty message with what 1, and the content is dropped.
		activity.priceErrorHandler.sendEmptyMessage(1);
	}
}
