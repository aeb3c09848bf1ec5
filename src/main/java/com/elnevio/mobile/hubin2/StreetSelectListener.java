/*
 * Applies a street choice in Order1Activity. The chosen Statistic's count becomes the street id on
 * the activity, and its string form becomes areaRootId. The address is updated before the area
 * list is requested.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.elnevio.mobile.hubin2.model.Statistic;

class StreetSelectListener implements OnItemSelectedListener {
	
	/**容器对象*/
	final Order1Activity activity;

	StreetSelectListener(Order1Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// 请求数据
			Statistic statistic = activity.streetItems.get(position);
			// position indexes streetItems directly. getCount is used as the street id, stored as
			// the areaRootId string and on the address before the area list loads.
			activity.streetId = statistic.getCount();
			// Example: a count of 42 gives areaRootId "42".
			activity.areaRootId = activity.streetId + "";
			activity.address.setStreet(activity.streetId);
			
			activity.loadAreaList();

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
