/*
 * Turns the two outcomes of the refer upload callback into messages: the success string goes to
 * the activity's publishHandler and the error string to errorHandler. Each is then handled on its
 * handler's thread, not the thread the callback runs on.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.elnevio.mobile.hubin2.upload.ResponseInfo;
import com.elnevio.mobile.hubin2.upload.UploadCallback;

class ReferCallbackBridge implements UploadCallback {

	final Product_referPubilcActivity activity;

	ReferCallbackBridge(final Product_referPubilcActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result, ResponseInfo info) {
		Message message = Message.obtain();
		message.obj = result;
		activity.publishHandler.sendMessage(message);
	}

	@Override
	public void onError(String result, ResponseInfo info) {
		Message message = Message.obtain();
		message.obj = result;
		activity.errorHandler.sendMessage(message);
	}
}
