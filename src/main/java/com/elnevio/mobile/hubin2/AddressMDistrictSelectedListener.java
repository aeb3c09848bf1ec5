/*
 * Stores the chosen district name as county on JMZX_AddressMActivity. Based on that name, it
 * switches the address form between a postcode field and a pair of street and community spinners.
 * Unlike the province and city listeners, it requests no data.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.AdapterView;

import com.elnevio.mobile.hubin2.model.KeyValue;

class AddressMDistrictSelectedListener implements AdapterView.OnItemSelectedListener {
	final JMZX_AddressMActivity	activity;

	AddressMDistrictSelectedListener(JMZX_AddressMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// The key is trimmed so both the contains test and the stored county ignore surrounding
		// spaces.
		activity.county = ((KeyValue) parent.getItemAtPosition(pos)).getKey().trim();
		// Street and community pickers replace the postcode field only for Shishi
		if (!activity.county.contains("石狮")) {
			// Each branch sets all three views, so switching areas always leaves exactly one input
			// mode visible.
			activity.postcodeLayout.setVisibility(View.VISIBLE);
			activity.streetSpinner.setVisibility(View.GONE);
			activity.communitySpinner.setVisibility(View.GONE);
		} else {
			activity.postcodeLayout.setVisibility(View.GONE);
			activity.streetSpinner.setVisibility(View.VISIBLE);
			activity.communitySpinner.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
