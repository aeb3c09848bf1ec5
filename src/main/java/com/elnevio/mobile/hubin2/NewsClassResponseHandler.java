/*
 * HTTP callback for the category request; nothing happens once the activity is finishing. Failure
 * updates the last-update time, closes the dialog and shows a generic alert, while success closes
 * the dialog and leaves parsing to a handler.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

class NewsClassResponseHandler extends AsyncHttpResponseHandler {
	final NewsClassActivity activity;

	NewsClassResponseHandler(NewsClassActivity classActivity) {
		activity = classActivity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		if (!activity.isFinishing()) {
			activity.showLastUpdateTime();
			activity.dismissLoadingDialog();
			activity.showAlertDialog("温馨提示！", "请求出错");
		}
	}

	@Override
	public void onSuccess(String content) {
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			// The body is passed to a NewsClassHandler, which parses it and fills categories.
			Message message = Message.obtain();
			message.obj = content;
			new NewsClassHandler(activity).sendMessage(message);
		}
	}
}
