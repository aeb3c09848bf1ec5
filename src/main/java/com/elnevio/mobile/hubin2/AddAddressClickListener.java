/*
 * Opens the add-address screen from the address list, started for a result with request code 0, so
 * the list activity is called back when it closes.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.widget.ActionListener;

class AddAddressClickListener implements ActionListener {
	final JMZX_AddressListActivity	activity;

	AddAddressClickListener(JMZX_AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(View anchorView) {
		Intent intent = new Intent(activity, JMZX_AddressAddActivity.class);
		activity.startActivityForResult(intent, 0);
	}
}
