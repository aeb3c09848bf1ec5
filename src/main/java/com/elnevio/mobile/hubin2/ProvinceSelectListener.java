/*
 * Reacts to a province choice in Order1Activity's spinner. It records the trimmed province name on
 * the activity and its address, hides the street and community inputs in some cases, and starts
 * loading cities and districts for the selected item's value.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.elnevio.mobile.hubin2.model.KeyValue;

class ProvinceSelectListener implements OnItemSelectedListener {
	
	/**容器对象*/
	final Order1Activity activity;

	ProvinceSelectListener(Order1Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// Items must be KeyValue. getValue() is the id passed to the loaders. getKey() is trimmed
		// before it is stored, so surrounding spaces do not reach fallbackProvince or the address.
		String provinceId = ((KeyValue) parent.getItemAtPosition(position)).getValue();
		activity.fallbackProvince = ((KeyValue) parent.getItemAtPosition(position)).getKey()
				.trim();
		activity.address.setProvince(activity.fallbackProvince);
		// A province without "福建" hides the street and community spinners and shows the postcode
		// line.
		if (!activity.fallbackProvince.contains("福建")) {
			activity.postcodeLine.setVisibility(View.VISIBLE);
			activity.streetSpinner.setVisibility(View.GONE);
			activity.communitySpinner.setVisibility(View.GONE);
		}
		// Cities and districts both reload from the same selected value, so one province change
		// refreshes both lower spinners.
		activity.loadCities(provinceId);
		activity.loadDistricts(provinceId);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
