/*
 * Receives the cart HTTP response. Both outcomes close the loading dialog; a failure also shows an
 * error alert and updates the time label, while a success passes the body to parseCartList.
 */
package com.elnevio.mobile.hubin2;

import com.loopj.android.http.AsyncHttpResponseHandler;

class CartResponseHandler extends AsyncHttpResponseHandler {
	
	/** 容器对象 */
	final OrderCartsActivity activity;

	CartResponseHandler(OrderCartsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable e, String content) {
		super.onFailure(e, content);
		activity.dismissLoadingDialog();
		activity.showAlertDialog("温馨提示！", "请求出错");
		activity.showLastUpdateTime();
	}

	@Override
	public void onSuccess(String content) {
		activity.dismissLoadingDialog();
		activity.parseCartList(content);
	}

}
