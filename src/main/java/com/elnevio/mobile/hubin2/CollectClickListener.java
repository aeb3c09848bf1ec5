/*
 * Click handler for a cart row's collect button; it sends a collect request for the product
 * captured when the row was bound.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

import com.elnevio.mobile.hubin2.model.Product;

class CollectClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    Product product;

    public CollectClickListener(CartAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    public void onClick(View v) {
        adapter.collectProduct(product);
    }
}
