package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

class NewsDetailResponseHandler extends AsyncHttpResponseHandler {
	final News_detailActivity activity;

	NewsDetailResponseHandler(News_detailActivity detailActivity) {
		activity = detailActivity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			activity.showAlertDialog("温馨提示！", "请求出错");
		}
	}

	@Override
	public void onSuccess(String content) {
		// The dialog is dismissed first. Parsing then runs through a NewsDetailHandler, and only
		// while the activity is live.
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			Message message = Message.obtain();
			message.obj = content;
			new NewsDetailHandler(activity).sendMessage(message);
		}
	}
}
