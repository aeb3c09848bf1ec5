/*
 * Turns feedback upload results into handler messages. Both outcomes close the loading dialog,
 * then send the body or the error text as the message obj to separate handlers.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.elnevio.mobile.hubin2.upload.ResponseInfo;
import com.elnevio.mobile.hubin2.upload.UploadCallback;

/**
 * 反馈提交结果回调
 */
class FeedbackResultListener implements UploadCallback {

	final FeedbackkActivity activity;

	FeedbackResultListener(FeedbackkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body, ResponseInfo responseInfo) {
		activity.dismissLoadingDialog();
		Message message = Message.obtain();
		message.obj = body;
		activity.successHandler.sendMessage(message);
	}

	@Override
	public void onError(String msg, ResponseInfo responseInfo) {
		activity.dismissLoadingDialog();
		Message message = Message.obtain();
		message.obj = msg;
		// The handler chosen, not the message's what field, tells success from error.
		activity.errorHandler.sendMessage(message);
	}
}
