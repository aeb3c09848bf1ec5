package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.EditText;

import com.elnevio.mobile.hubin2.model.Product;

class QuantityDecreaseListener2 implements View.OnClickListener {

	final ProductCartAdapter adapter;

	Product product;
	EditText query;

	public QuantityDecreaseListener2(ProductCartAdapter product1,
			Product product, EditText paramEditText) {
		adapter = product1;
		query = paramEditText;
		this.product = product;
	}

	@Override
	public void onClick(View paramView) {
		if (product.getSortOrder() > 1) {
			adapter.activity.selectedProducts.remove(product);
			product.setSortOrder(product.getSortOrder() - 1);
			query.setText(product.getSortOrder() + "");
			adapter.activity.cartProducts.set(product.getSales(), product);
			adapter.activity.selectedProducts.add(product);
			adapter.activity.updateTotal();
		}

	}

}
