/*
 * Handles the HTTP reply to deleteProduct. Either path first closes the progress dialog; failure
 * then shows a fixed error alert, and success hands the body and the captured product to
 * handleCartResponse.
 */
package com.elnevio.mobile.hubin2;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.elnevio.mobile.hubin2.model.Product;

/**
 * Same as CartCollectHandler but passes requestType 2, which handleCartResponse treats as delete, removing
 * the row on success.
 */
class CartDeleteHandler extends AsyncHttpResponseHandler {
    private final Product product;
    final CartAdapter adapter;

    CartDeleteHandler(CartAdapter adapter, Product product) {
        this.adapter = adapter;
        // The product is kept so handleCartResponse can remove the row recorded in its sales
        // field.
        this.product = product;
    }

    public void onFailure(Throwable e, String content) {
        super.onFailure(e, content);
        adapter.activity.dismissLoadingDialog();
        adapter.activity.showAlertDialog("温馨提示！","请求出错");
    }

    public void onSuccess(String content) {
        adapter.activity.dismissLoadingDialog();
        adapter.handleCartResponse(content, 2, this.product);
    }
}
