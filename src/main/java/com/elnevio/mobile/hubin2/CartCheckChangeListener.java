package com.elnevio.mobile.hubin2;

import android.widget.CompoundButton;

import com.elnevio.mobile.hubin2.model.Product;

class CartCheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final ProductCartAdapter adapter;
	int position;
	
	public CartCheckChangeListener(ProductCartAdapter product2, int paramInt) {
		adapter = product2;
		position=paramInt;

	}


	@Override
	public void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		adapter.activity.selectedProducts.remove(adapter.activity.cartProducts.get(position));
		adapter.activity.selectAllChecked=true;
		if (paramBoolean) {
			adapter.activity.selectedProducts.add(
					(Product) adapter.activity.cartProducts.get(position));
		}

		adapter.activity.updateTotal();
	}

}
