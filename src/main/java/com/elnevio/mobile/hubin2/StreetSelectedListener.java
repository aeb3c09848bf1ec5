package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.AdapterView;

import com.elnevio.mobile.hubin2.model.Statistic;

class StreetSelectedListener implements AdapterView.OnItemSelectedListener {
	final JMZX_AddressMActivity	activity;

	StreetSelectedListener(JMZX_AddressMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// pos indexes activity.communities, so that list must hold the same items in the same
		// order as this spinner.
		Statistic street = activity.communities.get(pos);
		activity.communityId = street.getCount();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
