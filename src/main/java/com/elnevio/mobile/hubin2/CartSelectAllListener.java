package com.elnevio.mobile.hubin2;

import android.widget.CompoundButton;

class CartSelectAllListener implements
		CompoundButton.OnCheckedChangeListener {

	final OrderCartsActivity activity;

	CartSelectAllListener(OrderCartsActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.selectedProducts.clear();
			activity.selectedProducts.addAll(activity.cartProducts);
			activity.updateTotal();
			activity.cartAdapter.notifyDataSetChanged();
		} else {
			if (activity.selectAllChecked) {
				activity.selectAllChecked = false;
			} else {
				activity.selectedProducts.clear();
				activity.updateTotal();
				activity.cartAdapter.notifyDataSetChanged();
			}
		}
		activity.selectAllChecked = false;
	}

}
