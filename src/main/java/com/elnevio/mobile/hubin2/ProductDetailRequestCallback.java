/*
 * Network callback for the product detail request; neither outcome does anything once the activity
 * is finishing.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Handles the product detail request and forwards the raw body to activity.detailHandler.
 */
class ProductDetailRequestCallback extends AsyncHttpResponseHandler {

	final Product_detailActivity activity;

	ProductDetailRequestCallback(final Product_detailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		if (!activity.isFinishing()) {
			// On failure no message reaches ProductDetailHandler, so the loading view is hidden
			// here instead.
			activity.loadingView.setVisibility(View.GONE);
			activity.dismissLoadingDialog();
			activity.showAlertDialog("温馨提示！",
					"请求出错");
		}
	}

	@Override
	public void onSuccess(String content) {
		if (!activity.isFinishing()) {
			// Only the loading dialog closes here; the loading view stays until
			// ProductDetailHandler has read the body.
			activity.dismissLoadingDialog();
			Message message = Message.obtain();
			message.obj = content;
			activity.detailHandler.sendMessage(message);
		}
	}
}
