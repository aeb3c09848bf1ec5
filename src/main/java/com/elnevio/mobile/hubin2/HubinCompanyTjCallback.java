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
	public void onSuccess(String res, ResponseInfo info) {
		Message msg = Message.obtain();
		msg.obj = res;
		activity.dataHandler.sendMessage(msg);
	}

	@Override
	public void onError(String ex, ResponseInfo info) {
		Message msg = Message.obtain();
		msg.obj = ex;
		activity.failureHandler.sendMessage(msg);
	}
}
