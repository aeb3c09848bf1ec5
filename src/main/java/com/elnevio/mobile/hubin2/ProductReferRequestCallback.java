/*
 * Network callback for refer list requests: success hides the progress bar and dialog and posts
 * the raw body to the activity's handler, and failure shows the last update time and an error
 * alert. Neither runs once the activity is finishing.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

class ProductReferRequestCallback extends AsyncHttpResponseHandler {

	final Product_referActivity activity;

	ProductReferRequestCallback(final Product_referActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		if (!activity.isFinishing()) {
			// On failure no message reaches ProductReferHandler, so showLastUpdateTime is called
			// here instead.
			activity.showLastUpdateTime();
			activity.dismissLoadingDialog();
			activity.showAlertDialog("温馨提示！",
					"请求出错");
		}
	}

	@Override
	public void onSuccess(String content) {
		if (!activity.isFinishing()) {
			activity.progressBar.setVisibility(View.GONE);
			activity.dismissLoadingDialog();
			Message message = Message.obtain();
			message.obj = content;
			activity.handler.sendMessage(message);
		}
	}
}
