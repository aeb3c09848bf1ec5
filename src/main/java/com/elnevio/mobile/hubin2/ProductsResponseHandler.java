/*
 * Receives the reply to an add-to-cart request and does nothing if the activity is finishing.
 */
package com.elnevio.mobile.hubin2;

import com.loopj.android.http.AsyncHttpResponseHandler;

class ProductsResponseHandler extends AsyncHttpResponseHandler {

	final ProductsActivity activity;

	ProductsResponseHandler(ProductsActivity activity) {
		this.activity = activity;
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
		if (!activity.isFinishing()) {
			activity.dismissLoadingDialog();
			// The raw body goes to onCartAddResult tagged 1. The failure path does not parse
			// anything and only shows a generic alert.
			activity.onCartAddResult(content, 1);
		}
	}
}
