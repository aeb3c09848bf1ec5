/*
 * Receives the search screen's HTTP reply and does nothing once the activity is finishing.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

class SearchResponseHandler extends AsyncHttpResponseHandler {

	final SearchActivity activity;

	SearchResponseHandler(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable e, String content) {
		super.onFailure(e, content);
		// On failure it closes the loading dialog, refreshes the last update time and shows an
		// alert. Unlike the class-list handler, it gives no page back.
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			activity.showLastUpdateTime();
			activity.showAlertDialog("温馨提示！", "请求出错");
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
			// The body is passed on unparsed as the obj of a message to messageHandler.
			activity.messageHandler.sendMessage(message);
		}
	}
}
