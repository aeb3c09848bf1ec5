/*
 * Handles a province choice on JMZX_AddressMActivity. It stores the trimmed province name and
 * starts both the city and district loads, using the province's value as the parent id.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.AdapterView;

import com.elnevio.mobile.hubin2.model.KeyValue;

class AddressMProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
	final JMZX_AddressMActivity	activity;

	AddressMProvinceSelectedListener(JMZX_AddressMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// The value is the parent id passed to both loaders below. The trimmed key is stored in
		// activity.province.
		String parentId = ((KeyValue) parent.getItemAtPosition(pos)).getValue();
		activity.province = ((KeyValue) parent.getItemAtPosition(pos)).getKey().trim();
		activity.loadCities(parentId);

		// Districts are requested with the province id as well. When a city is later selected, its
		// listener requests districts again with the city id.
		activity.loadDistricts(parentId);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
