/*
 * Handles a city choice on JMZX_AddressMActivity. It stores the city name and asks for the
 * districts under the chosen item's value.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.AdapterView;

import com.elnevio.mobile.hubin2.model.KeyValue;

class AddressMCitySelectedListener implements AdapterView.OnItemSelectedListener {
	final JMZX_AddressMActivity	activity;

	AddressMCitySelectedListener(JMZX_AddressMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// The item's value is the parent id for the next lookup. Its trimmed key is stored in
		// activity.city.
		String parentId = ((KeyValue) parent.getItemAtPosition(pos)).getValue();
		activity.city = ((KeyValue) parent.getItemAtPosition(pos)).getKey().trim();
		// This also runs on the selection a spinner reports when its items are first set, so
		// districts load for the initial city too.
		activity.loadDistricts(parentId);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
