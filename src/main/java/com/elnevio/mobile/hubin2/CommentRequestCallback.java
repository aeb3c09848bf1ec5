/*
 * Forwards the outcome of an UploadCallback request to the comment activity's handlers. The
 * response body travels as the Message obj, so it is processed on each handler's own looper
 * thread.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.elnevio.mobile.hubin2.upload.ResponseInfo;
import com.elnevio.mobile.hubin2.upload.UploadCallback;

class CommentRequestCallback implements UploadCallback {

	final ProductCommentActivity activity;

	CommentRequestCallback(ProductCommentActivity commentActivity) {
		this.activity = commentActivity;
	}

	@Override
	public void onSuccess(String content, ResponseInfo info) {
		// Message.obtain takes a message from the shared pool instead of allocating a new one.
		Message message = Message.obtain();
		message.obj = content;
		// Success bodies go to loadHandler.
		this.activity.loadHandler.sendMessage(message);
	}

	@Override
	public void onError(String content, ResponseInfo info) {
		Message message = Message.obtain();
		message.obj = content;
		// Error bodies go to errorHandler, with the same obj format as on success.
		this.activity.errorHandler.sendMessage(message);
	}

}
