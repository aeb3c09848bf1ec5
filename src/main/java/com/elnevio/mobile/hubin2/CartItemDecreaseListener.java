/*
 * Handles the minus button of one cart row. The product's sortOrder acts as its quantity and sales
 * as its index in cartProducts. Each change updates the row's text box, the cart list and
 * selectedProducts, then recomputes the total.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.EditText;

import com.elnevio.mobile.hubin2.model.Product;

class CartItemDecreaseListener implements View.OnClickListener {

	final ProductCartAdapter adapter;

	Product product;
	EditText quantityEdit;

	public CartItemDecreaseListener(ProductCartAdapter adapter,
			Product product, EditText quantityEdit) {
		this.adapter = adapter;
		this.quantityEdit = quantityEdit;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		// The quantity never drops below 1: 3 becomes 2, and a click at 1 does nothing.
		if (product.getSortOrder() > 1) {
			adapter.activity.selectedProducts.remove(product);
			product.setSortOrder(product.getSortOrder() - 1);
			quantityEdit.setText(product.getSortOrder() + "");
			// The product is written back at the index kept in its sales field.
			adapter.activity.cartProducts.set(product.getSales(), product);
			adapter.activity.selectedProducts.add(product);
			adapter.activity.updateTotal();
		}

	}

}
