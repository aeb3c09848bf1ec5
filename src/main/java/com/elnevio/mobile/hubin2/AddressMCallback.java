package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.elnevio.mobile.hubin2.upload.ResponseInfo;
import com.elnevio.mobile.hubin2.upload.UploadCallback;

/**
 * Success bodies go to editResultHandler and error text goes to editErrorHandler. Both dismiss the loading
 * dialog before posting.
 */
class AddressMCallback implements UploadCallback {
	final JMZX_AddressMActivity	activity;

	AddressMCallback(JMZX_AddressMActivity activity) {
		this.activity = activity;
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
