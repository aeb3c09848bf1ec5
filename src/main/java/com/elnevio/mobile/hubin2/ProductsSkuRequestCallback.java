/*
 * Receives the SKU HTTP reply for ProductsActivity. Unless the activity is finishing, it closes
 * the loading dialog and then either shows an error alert or posts the body to skuHandler as a
 * Message.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Handles the SKU request, routing its body to skuHandler.
 */
class ProductsSkuRequestCallback extends AsyncHttpResponseHandler {

	final ProductsActivity activity;

	ProductsSkuRequestCallback(final ProductsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			activity.showAlertDialog("温馨提示！",
					"请求出错");
		}
	}

	@Override
	public void onSuccess(String content) {
		// Skips UI work once the activity is closing.
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			// obj carries the raw body string, and skuHandler passes the message to
			// onSkusResponse.
			Message message = Message.obtain();
			message.obj = content;
			activity.skuHandler.sendMessage(message);
		}
	}
}
