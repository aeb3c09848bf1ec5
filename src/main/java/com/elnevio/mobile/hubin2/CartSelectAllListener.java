/*
 * Handles the select-all checkbox. Checking it copies every cart product into the selection.
 * Unchecking it clears the selection only when the user did it, which it tells apart using the
 * itemCheckChanged flag that CartCheckChangeListener sets.
 */
package com.elnevio.mobile.hubin2;

import android.widget.CompoundButton;

class CartSelectAllListener implements
		CompoundButton.OnCheckedChangeListener {

	final OrderCartsActivity activity;

	CartSelectAllListener(OrderCartsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.selectedProducts.clear();
			// Clearing first means the selection ends up equal to cartProducts, with no leftovers
			// or duplicates.
			activity.selectedProducts.addAll(activity.cartProducts);
			activity.updateTotal();
			// Rebinds every row so getView reads the check state again.
			activity.cartAdapter.notifyDataSetChanged();
		} else {
			// This uncheck followed an item toggle, so the current selection is kept and only the
			// flag is consumed.
			if (activity.itemCheckChanged) {
				activity.itemCheckChanged = false;
			} else {
				activity.selectedProducts.clear();
				activity.updateTotal();
				activity.cartAdapter.notifyDataSetChanged();
			}
		}
		// Cleared on every path, so a later uncheck by the user clears the selection as usual.
		activity.itemCheckChanged = false;
	}

}
