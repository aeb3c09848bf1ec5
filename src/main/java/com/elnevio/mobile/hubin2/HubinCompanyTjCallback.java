/*
 * Passes upload-layer results on to the list activity's handlers. A successful reply body is
 * posted to dataHandler for parsing and an error body to failureHandler, each wrapped in a pooled
 * Message.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.elnevio.mobile.hubin2.upload.ResponseInfo;
import com.elnevio.mobile.hubin2.upload.UploadCallback;

class HubinCompanyTjCallback implements UploadCallback {

	final HubinCompanyTjListActivity activity;

	HubinCompanyTjCallback(HubinCompanyTjListActivity companyTjListActivity) {
		this.activity = companyTjListActivity;
	}

	@Override
	public void onSuccess(String content, ResponseInfo info) {
		Message msg = Message.obtain();
		msg.obj = content;
		activity.dataHandler.sendMessage(msg);
	}

	@Override
	public void onError(String content, ResponseInfo info) {
		Message msg = Message.obtain();
		msg.obj = content;
		activity.failureHandler.sendMessage(msg);
	}
}
