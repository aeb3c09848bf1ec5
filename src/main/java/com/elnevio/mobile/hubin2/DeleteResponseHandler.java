/*
 * Receives the result of the cart-delete request that ProductCartAdapter.deleteProduct posts. Both
 * outcomes close the loading dialog. Failure shows a generic alert, and success hands the body to
 * handleCartResponse as request type 2, which records the product and signals deletedHandler.
 */
package com.elnevio.mobile.hubin2;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.elnevio.mobile.hubin2.model.Product;

class DeleteResponseHandler extends AsyncHttpResponseHandler {

	final ProductCartAdapter adapter;
	private final Product product;

	DeleteResponseHandler(ProductCartAdapter adapter,
			Product product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		adapter.activity.dismissLoadingDialog();
		adapter.activity.showAlertDialog("温馨提示！", "请求出错");
	}
	@Override
	public void onSuccess(String responseContent) {
		adapter.activity.dismissLoadingDialog();
		// Any type other than 1 takes the delete path in handleCartResponse; 2 is the value used
		// here.
		adapter.handleCartResponse(responseContent, 2, this.product);
	}

}
