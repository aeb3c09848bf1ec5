package com.elnevio.mobile.hubin2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.model.SetAddress;

class AddressItemClickListener implements View.OnClickListener {
	final JMZX_AddressListActivity	activity;
	SetAddress						address;

	public AddressItemClickListener(JMZX_AddressListActivity addressListActivity, SetAddress selectedAddress) {
		activity = addressListActivity;
		address = selectedAddress;
	}

	@Override
	public void onClick(View v) {
		// When picking for an order, hand the chosen address back to the caller
		if (activity.fromOrder == 1) {
			Intent data = new Intent(activity, Order1Activity.class);
			// putExtra needs SetAddress to be Serializable or Parcelable.
			// RESULT_OK is what the caller reads to accept the pick.
			data.putExtra("address", address);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		} else {
			Intent intent = new Intent(activity, JMZX_AddressMActivity.class);
			intent.putExtra("address", address);
			// Uses the same request code 0 as adding an address.
			activity.startActivityForResult(intent, 0);
		}
	}
}
