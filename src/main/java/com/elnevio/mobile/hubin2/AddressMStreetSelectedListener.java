/*
 * Handles a street choice on JMZX_AddressMActivity. It stores the Statistic's count as streetId
 * and as rootAreaId, then calls loadRootAreas.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.AdapterView;

import com.elnevio.mobile.hubin2.model.Statistic;

class AddressMStreetSelectedListener implements AdapterView.OnItemSelectedListener {
	final JMZX_AddressMActivity	activity;

	AddressMStreetSelectedListener(JMZX_AddressMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// pos indexes activity.streets. The same id is also kept as a string in rootAreaId before
		// loadRootAreas runs.
		Statistic street = activity.streets.get(pos);
		activity.streetId = street.getCount();
		// Appending "" turns the number into text, so 12 becomes "12".
		activity.rootAreaId = activity.streetId + "";
		activity.loadRootAreas();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
