/*
 * Receives the follow reply of the product detail screen. On failure it closes the loading dialog
 * and shows the generic request error; on success it closes the dialog and passes the body to
 * handleAddToCartResult with type 2. Both callbacks do nothing once the activity is finishing.
 */
package com.elnevio.mobile.hubin2;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Parses the body directly through handleAddToCartResult instead of going through a handler.
 */
class ProductDetailCollectCallback extends AsyncHttpResponseHandler {

	final Product_detailActivity activity;

	ProductDetailCollectCallback(final Product_detailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// The base class runs before the isFinishing check, so it is called even when the activity
		// is closing.
		super.onFailure(error, content);
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			activity.showAlertDialog("温馨提示！",
					"请求出错");
		}
	}

	@Override
	public void onSuccess(String content) {
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			// Type value 2 separates this result from ProductDetailCartCallback's 1.
			activity.handleAddToCartResult(content, 2);
		}
	}
}
