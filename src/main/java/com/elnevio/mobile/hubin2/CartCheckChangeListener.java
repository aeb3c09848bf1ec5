/*
 * Keeps the cart screen's selected products in step with one row's checkbox. The selection list,
 * the cart list and the itemCheckChanged flag all live on the activity and are shared with
 * CartSelectAllListener and ProductCartAdapter.
 */
package com.elnevio.mobile.hubin2;

import android.widget.CompoundButton;

import com.elnevio.mobile.hubin2.model.Product;

class CartCheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final ProductCartAdapter adapter;
	/**
	 * Row index into activity.cartProducts. It is fixed when getView binds the row.
	 */
	int position;
	
	public CartCheckChangeListener(ProductCartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position=position;

	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Removing before adding keeps a repeated checked event from putting the product into the
		// selection twice.
		adapter.activity.selectedProducts.remove(adapter.activity.cartProducts.get(position));
		// Tells CartSelectAllListener that its next unchecked event came from an item change, so
		// it must not clear the whole selection.
		adapter.activity.itemCheckChanged=true;
		if (isChecked) {
			adapter.activity.selectedProducts.add(
					(Product) adapter.activity.cartProducts.get(position));
		}

		// Recomputes the total after every toggle, checked or not.
		adapter.activity.updateTotal();
	}

}
