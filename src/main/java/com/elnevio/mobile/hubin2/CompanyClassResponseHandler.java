/*
 * Receives the class-list HTTP reply. Each callback does nothing once the activity is finishing.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 加载分类列表
 */
class CompanyClassResponseHandler extends AsyncHttpResponseHandler {

	final HubinCompanyClassListActivity activity;

	CompanyClassResponseHandler(HubinCompanyClassListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable e, String content) {
		super.onFailure(e, content);
		// On failure it gives back the failed page, closes the loading dialog, shows an error
		// alert and refreshes the last update time.
		if (!activity.isFinishing()) {
			activity.giveBackFailedPage();
			activity.dismissLoadingDialog();
			activity.showAlertDialog("温馨提示！", "请求出错");
			this.activity.showLastUpdateTime();
		}
	}

	/**
	 * 成功执行回调,对返回的数据进行处理
	 * 
	 * @param response
	 *            返回的数据
	 */

	@Override
	public void onSuccess(String response) {
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			Message message = Message.obtain();
			message.obj = response;
			// The body is not parsed here. It is wrapped in a Message and sent to the activity's
			// handler for processing.
			activity.handler.sendMessage(message);
		}
	}

}
