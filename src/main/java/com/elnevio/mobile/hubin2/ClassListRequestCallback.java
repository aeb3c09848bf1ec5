/*
 * Callback for the class-list request: success hides the progress bar, shows the more button and
 * passes the raw body to the activity's handler for parsing, while failure restores the failed
 * page and shows an error alert.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

class ClassListRequestCallback extends AsyncHttpResponseHandler {

	final Product_ClassActivity activity;

	ClassListRequestCallback(final Product_ClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		// Both paths do nothing once the activity is finishing, so no dialog is opened on a
		// closing screen.
		if (!activity.isFinishing()) {
			activity.giveBackFailedPage();
			activity.dismissLoadingDialog();
			activity.showAlertDialog("温馨提示！",
					"请求出错");
		}
	}

	@Override
	public void onSuccess(String content) {
		if (!activity.isFinishing()) {
			activity.progressBar.setVisibility(View.GONE);
			// The more button is shown before parsing; ClassListHandler hides it again once every
			// row has loaded.
			activity.moreButton.setVisibility(View.VISIBLE);
			activity.dismissLoadingDialog();
			Message message = Message.obtain();
			message.obj = content;
			activity.handler.sendMessage(message);
		}
	}
}
