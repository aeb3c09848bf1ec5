/*
 * HTTP callback for a news page request that does nothing once the activity is finishing. Failure
 * calls giveBackFailedPage, closes the dialog, refreshes the update time and alerts, while success
 * hands the body to a NewsListHandler.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

class NewsListResponseHandler extends AsyncHttpResponseHandler {
	final News_ListActivity activity;

	NewsListResponseHandler(News_ListActivity listActivity) {
		activity = listActivity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		if (!activity.isFinishing()) {
			activity.giveBackFailedPage();
			activity.dismissLoadingDialog();
			activity.showLastUpdateTime();
			activity.showAlertDialog("温馨提示！", "请求出错");
		}
	}

	@Override
	public void onSuccess(String content) {
		if (!activity.isFinishing()) {
			// The spinner is hidden and More is shown before parsing, so NewsListHandler can hide
			// More again when all items are loaded.
			activity.progressBar.setVisibility(View.GONE);
			activity.moreButton.setVisibility(View.VISIBLE);
			activity.dismissLoadingDialog();
			Message message = Message.obtain();
			message.obj = content;
			new NewsListHandler(activity).sendMessage(message);
		}
	}
}
