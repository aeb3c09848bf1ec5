/*
 * Click handler for a cart row's delete button; it starts a delete request for the product
 * captured at bind time, without asking first.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

import com.elnevio.mobile.hubin2.model.Product;

class DeleteClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    Product product;

    public DeleteClickListener(CartAdapter adapter,Product product){
        this.adapter = adapter;
        this.product = product;
    }
    public void onClick(View v) {
        adapter.deleteProduct(product);
    }
}
