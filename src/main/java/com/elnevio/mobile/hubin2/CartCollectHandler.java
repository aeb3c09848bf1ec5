package com.elnevio.mobile.hubin2;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.elnevio.mobile.hubin2.model.Product;

/**
 * Closes the progress dialog opened by collectProduct, then shows an error or passes the body on
 * with requestType 1 (collect).
 */
class CartCollectHandler extends AsyncHttpResponseHandler {
    private final Product product;
    final CartAdapter adapter;

    CartCollectHandler(CartAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    public void onFailure(Throwable e, String content) {
        super.onFailure(e, content);
        adapter.activity.dismissLoadingDialog();
        adapter.activity.showAlertDialog("温馨提示！","请求出错");
    }

    public void onSuccess(String content) {
        adapter.activity.dismissLoadingDialog();
        adapter.handleCartResponse(content, 1, this.product);
    }
}
