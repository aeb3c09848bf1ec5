/*
 * Reacts to a district choice in Order1Activity's address form. It stores the trimmed key as the
 * selected county, on the activity and in the address, and switches the address fields to match.
 */
package com.elnevio.mobile.hubin2;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.elnevio.mobile.hubin2.model.KeyValue;

class RegionSelectListener implements OnItemSelectedListener {
	
	/**容器对象*/
	final Order1Activity activity;

	RegionSelectListener(Order1Activity activity) {
		this.activity = activity;
	}
	
	@SuppressLint("DefaultLocale") 
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// Items must be KeyValue or the cast fails; the key is used as the county name.
		activity.selectedCounty = ((KeyValue) parent.getItemAtPosition(position)).getKey()
				.trim();
		activity.address.setCounty(activity.selectedCounty);
		// A county name containing 石狮 shows the street and community spinners and hides the
		// postcode line, and any other name does the reverse. Both cases are set here, so after a
		// county choice the layout always follows this rule, whatever CitySelectListener left.
		if (!activity.selectedCounty.contains("石狮")) {
			activity.postcodeLine.setVisibility(View.VISIBLE);
			activity.streetSpinner.setVisibility(View.GONE);
			activity.communitySpinner.setVisibility(View.GONE);
		} else {
			activity.postcodeLine.setVisibility(View.GONE);
			activity.streetSpinner.setVisibility(View.VISIBLE);
			activity.communitySpinner.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
