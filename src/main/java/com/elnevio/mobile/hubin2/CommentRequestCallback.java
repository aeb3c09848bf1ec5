package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.elnevio.mobile.hubin2.upload.ResponseInfo;
import com.elnevio.mobile.hubin2.upload.UploadCallback;

class CommentRequestCallback implements UploadCallback {

	final ProductCommentActivity activity;

	CommentRequestCallback(ProductCommentActivity paramProductCommentActivity) {
		this.activity = paramProductCommentActivity;
	}

	@Override
	public void onSuccess(String paramString, ResponseInfo paramResponseInfo) {
		Message localMessage = Message.obtain();
		localMessage.obj = paramString;
		this.activity.loadHandler.sendMessage(localMessage);
	}

	@Override
	public void onError(String paramString, ResponseInfo paramResponseInfo) {
		Message localMessage = Message.obtain();
		localMessage.obj = paramString;
		this.activity.errorHandler.sendMessage(localMessage);
	}

}
