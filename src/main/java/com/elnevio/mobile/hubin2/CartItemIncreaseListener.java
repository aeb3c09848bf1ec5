/*
 * Handles the plus button of a cart row. sortOrder serves as the quantity and sales as the row's
 * index in cartProducts.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.EditText;

import com.elnevio.mobile.hubin2.model.Product;

class CartItemIncreaseListener implements View.OnClickListener {
	EditText quantityEdit;
	final ProductCartAdapter adapter;
	Product product;

	public CartItemIncreaseListener(ProductCartAdapter adapter,
			Product product, EditText quantityEdit) {
		this.adapter = adapter;
		this.product = product;
		this.quantityEdit = quantityEdit;
	}

	@Override
	public void onClick(View v) {
		// Only a quantity of at least 1 is raised, with no upper limit: 2 becomes 3, while 0 stays
		// 0.
		if (product.getSortOrder() >= 1) {
			adapter.activity.selectedProducts.remove(product);
			product.setSortOrder(1 + product.getSortOrder());
			quantityEdit.setText(product.getSortOrder() + "");
			adapter.activity.cartProducts.set(product.getSales(), product);
			adapter.activity.selectedProducts.add(product);
			// The total is recomputed only after cartProducts and selectedProducts hold the new
			// quantity.
			adapter.activity.updateTotal();
		}
	}

}
