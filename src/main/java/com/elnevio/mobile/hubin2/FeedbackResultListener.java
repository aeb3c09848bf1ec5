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
	public void onSuccess(String str, ResponseInfo responseInfo) {
		// The loading dialog is closed on both paths before the reply is posted.
		activity.dismissLoadingDialog();
		Message message = Message.obtain();
		message.obj = str;
		// The raw reply is handed to the main-thread handler for processing.
		activity.successHandler.sendMessage(message);
	}

	@Override
	public void onError(String str, ResponseInfo responseInfo) {
		activity.dismissLoadingDialog();
		Message message = Message.obtain();
		message.obj = str;
		// Error text goes to a separate handler from the success text.
		activity.errorHandler.sendMessage(message);
	}
}
