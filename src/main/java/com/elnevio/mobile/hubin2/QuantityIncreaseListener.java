/*
 * Raises a cart row's quantity, kept in sortOrder, by one and mirrors it into the row's EditText
 * and the shared cart list.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.EditText;

import com.elnevio.mobile.hubin2.model.Product;

class QuantityIncreaseListener implements View.OnClickListener {
    final CartAdapter adapter;
    EditText quantityTextView;
    Product product;

    public QuantityIncreaseListener(CartAdapter adapter, Product product, EditText quantityEdit) {
        this.adapter = adapter;
        this.product = product;
        this.quantityTextView = quantityEdit;
    }

    @Override
    public void onClick(View v) {
        // Only a quantity of 1 or more grows, so 1 becomes 2; a value of 0 or less is left as it
        // is and the list is only refreshed.
        if (product.getSortOrder() >= 1) {
            product.setSortOrder(product.getSortOrder() + 1);
            quantityTextView.setText(product.getSortOrder() + "");
            adapter.activity.cartItems.set(product.getSales(), product);
        }
        adapter.activity.cartAdapter.notifyDataSetChanged();
    }
}
