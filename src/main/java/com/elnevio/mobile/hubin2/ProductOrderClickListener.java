/*
 * Toggles the product order screen's edit mode each time its action fires.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

import com.elnevio.mobile.hubin2.widget.ActionListener;

class ProductOrderClickListener implements ActionListener {

	final HubinProductOrderActivity activity;
	
	ProductOrderClickListener(HubinProductOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(View v) {
		activity.toggleEditMode();
	}
}
