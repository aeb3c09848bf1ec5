/*
 * Lowers a cart row's quantity, kept in sortOrder, by one and mirrors it into the row's EditText
 * and the shared cart list.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.EditText;

import com.elnevio.mobile.hubin2.model.Product;

class QuantityDecreaseListener implements View.OnClickListener {
    final CartAdapter adapter;
    EditText quantityTextView;
    Product product;

    public QuantityDecreaseListener(CartAdapter adapter,Product product, EditText quantityEdit){
        this.adapter = adapter;
        this.product = product;
        this.quantityTextView = quantityEdit;
    }

    @Override
    public void onClick(View v) {
        // Quantity never drops below 1: 3 becomes 2, but at 1 the click changes nothing and only
        // refreshes the list.
        if (product.getSortOrder() > 1) {
            product.setSortOrder(product.getSortOrder() - 1);
            quantityTextView.setText(product.getSortOrder() + "");

            adapter.activity.cartItems.set(product.getSales(), product);
        }

        adapter.activity.cartAdapter.notifyDataSetChanged();
    }
}
