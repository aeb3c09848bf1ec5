/*
 * Upload callback for rating requests that only relays the reply text: successes go to
 * successHandler and errors to failureHandler, so parsing and dialogs run on those handlers'
 * thread rather than the caller's.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.elnevio.mobile.hubin2.upload.ResponseInfo;
import com.elnevio.mobile.hubin2.upload.UploadCallback;

class CommentCallback implements UploadCallback {

	@Override
	public void onSuccess(String msg, ResponseInfo info) {
		Message message = Message.obtain();
		message.obj = msg;
		comment.successHandler.sendMessage(message);
	}

	@Override
	public void onError(String msg, ResponseInfo info) {
		Message message = Message.obtain();
		message.obj = msg;
		comment.failureHandler.sendMessage(message);
	}
	
	CommentCallback(JMZX_OrderDComment comment) {
		this.comment = comment;
	}
	
	final JMZX_OrderDComment comment;
}
