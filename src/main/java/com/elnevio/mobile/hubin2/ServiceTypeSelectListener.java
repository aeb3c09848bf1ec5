/*
 * When a service type is picked, stores that class's count as classId and reloads the second-level
 * class list.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.AdapterView;

import com.elnevio.mobile.hubin2.model.Statistic;

class ServiceTypeSelectListener implements AdapterView.OnItemSelectedListener {
	final JMZX_demandPublicActivity activity;

	ServiceTypeSelectListener(JMZX_demandPublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes classList directly, so the spinner's items must be in the same
		// order as classList.
		Statistic serviceClass = (Statistic) activity.classList.get(position);
		activity.classId = serviceClass.getCount();
		activity.loadClass2List();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
