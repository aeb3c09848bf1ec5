/*
 * Receives the product class-list request's reply. On failure it closes the loading dialog, hides
 * the class progress bar and shows the generic request error. On success it closes the dialog and
 * posts the body to classHandler, where ProductsClassHandler parses it and then hides the same
 * progress bar. Both callbacks do nothing once the activity is finishing.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Handles the class-list request, routing its body to classHandler.
 */
class ProductsClassRequestCallback extends AsyncHttpResponseHandler {

	final ProductsActivity activity;

	ProductsClassRequestCallback(final ProductsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// The base class is called before the isFinishing check, so it runs even when the activity
		// is closing.
		super.onFailure(error, content);
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			// classProgressBar is hidden only on failure; success leaves it untouched.
			activity.classProgressBar.setVisibility(View.GONE);
			activity.showAlertDialog("温馨提示！",
					"请求出错");
		}
	}

	@Override
	public void onSuccess(String content) {
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			Message message = Message.obtain();
			// The raw body is posted unparsed; parsing happens in ProductsActivity.parseClasses.
			message.obj = content;
			// Routed to classHandler rather than skuHandler.
			activity.classHandler.sendMessage(message);
		}
	}
}
