package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.EditText;

import com.elnevio.mobile.hubin2.model.Product;

class QuantityIncreaseListener2 implements View.OnClickListener {
	EditText query;
	final ProductCartAdapter adapter;
	Product product;

	public QuantityIncreaseListener2(ProductCartAdapter product2,
			Product product3, EditText paramEditText) {
		adapter = product2;
		product = product3;
		query = paramEditText;
	}

	@Override
	public void onClick(View paramView) {
		if (product.getSortOrder() >= 1) {
			adapter.activity.selectedProducts.remove(product);
			product.setSortOrder(1 + product.getSortOrder());
			query.setText(product.getSortOrder() + "");
			adapter.activity.cartProducts.set(product.getSales(), product);
			adapter.activity.selectedProducts.add(product);
			adapter.activity.updateTotal();
		}
	}

}
