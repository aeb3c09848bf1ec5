package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.elnevio.mobile.hubin2.upload.ResponseInfo;
import com.elnevio.mobile.hubin2.upload.UploadCallback;

/**
 * Success bodies go to editResultHandler and errors to editErrorHandler. The loading dialog is dismissed
 * first in both cases.
 */
class AmountCallback implements UploadCallback {
	final JMZX_Amount	activity;

	AmountCallback(JMZX_Amount amount) {
		activity = amount;
	}

	@Override
	public void onSuccess(String content, ResponseInfo info) {
		activity.dismissLoadingDialog();
		Message msg = Message.obtain();
		msg.obj = content;
		activity.editResultHandler.sendMessage(msg);
	}

	@Override
	public void onError(String error, ResponseInfo info) {
		activity.dismissLoadingDialog();
		Message msg = Message.obtain();
		msg.obj = error;
		activity.editErrorHandler.sendMessage(msg);
	}
}
