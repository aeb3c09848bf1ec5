/*
 * Reacts to a city choice in Order1Activity's address form: it stores the trimmed key as the
 * selected city, both on the activity and in the address, then loads that city's districts.
 */
package com.elnevio.mobile.hubin2;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.elnevio.mobile.hubin2.model.KeyValue;

class CitySelectListener implements OnItemSelectedListener {
	
	/**容器对象*/
	final Order1Activity activity;

	CitySelectListener(Order1Activity activity) {
		this.activity = activity;
	}
	
	@SuppressLint("DefaultLocale") 
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		String cityId = ((KeyValue) parent.getItemAtPosition(position)).getValue();
		// The item's key is used as the city name and its value as the id passed to loadDistricts;
		// a non-KeyValue item would fail the cast.
		activity.selectedCity = ((KeyValue) parent.getItemAtPosition(position)).getKey()
				.trim();
		activity.address.setCity(activity.selectedCity);
		// For a city whose name lacks 泉州, the postcode line replaces the street and community
		// spinners. Otherwise their visibility is left untouched here and is set by
		// RegionSelectListener.
		if (!activity.selectedCity.contains("泉州")) {
			activity.postcodeLine.setVisibility(View.VISIBLE);
			activity.streetSpinner.setVisibility(View.GONE);
			activity.communitySpinner.setVisibility(View.GONE);
		}
		activity.loadDistricts(cityId);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
