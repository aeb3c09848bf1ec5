package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.elnevio.mobile.hubin2.upload.ResponseInfo;
import com.elnevio.mobile.hubin2.upload.UploadCallback;

/**
 * Moves upload results onto the activity's handlers: success sends the key to submitHandler, and
 * errors go to errorHandler.
 */
class DemandResultCallback implements UploadCallback {
	final JMZX_demandPublicActivity activity;
	DemandResultCallback(JMZX_demandPublicActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onSuccess(String key, ResponseInfo info) {
		Message msg = Message.obtain();
		// The key is the only thing forwarded; ResponseInfo is dropped.
		msg.obj = key;
		activity.submitHandler.sendMessage(msg);
	}

	@Override
	public void onError(String error, ResponseInfo info) {
		Message msg = Message.obtain();
		msg.obj = error;
		activity.errorHandler.sendMessage(msg);
	}
}
