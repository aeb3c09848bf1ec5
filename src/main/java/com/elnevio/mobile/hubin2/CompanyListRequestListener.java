/*
 * Passes upload callback results to the activity's handlers: success content goes to dataHandler
 * and error content to failureHandler, each carried as the obj of a pooled Message.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.elnevio.mobile.hubin2.upload.ResponseInfo;
import com.elnevio.mobile.hubin2.upload.UploadCallback;

//向服务器请求数据时监听器(公司列表数据)
class CompanyListRequestListener implements UploadCallback {

	final HubinCompanyListActivity activity;

	CompanyListRequestListener(HubinCompanyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content, ResponseInfo responseInfo) {
		// sendMessage moves the content onto the handler's looper thread, so parsing and UI
		// updates happen there rather than on the callback thread.
		final Message message = Message.obtain();

		message.obj = content;
		activity.dataHandler.sendMessage(message);
	}

	@Override
	public void onError(String content, ResponseInfo responseInfo) {
		final Message message = Message.obtain();

		message.obj = content;
		activity.failureHandler.sendMessage(message);
	}
}
