/*
 * Receives the order submission's outcome through the UploadCallback interface and posts the
 * content to one of two handlers. Success goes to submitReplyHandler for handleOrderResponse; an
 * error goes to submitErrorHandler, which shows the content as alert text.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.elnevio.mobile.hubin2.upload.ResponseInfo;
import com.elnevio.mobile.hubin2.upload.UploadCallback;

class Order1SubmitCallback implements UploadCallback {
	final Order1Activity activity;

	Order1SubmitCallback(Order1Activity orderActivity) {
		activity = orderActivity;
	}

	@Override
	public void onSuccess(String content, ResponseInfo info) {
		Message message = Message.obtain();
		message.obj = content;
		activity.submitReplyHandler.sendMessage(message);
	}

	@Override
	public void onError(String content, ResponseInfo info) {
		Message message = Message.obtain();
		// A null content would reach Order1SubmitErrorHandler, which calls toString on it.
		message.obj = content;
		activity.submitErrorHandler.sendMessage(message);
	}
}
