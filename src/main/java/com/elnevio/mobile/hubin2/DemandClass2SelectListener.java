/*
 * Records the second-level class picked in a spinner on JMZX_demandPublicActivity. The Statistic's
 * count field is kept as class2Id.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.AdapterView;

import com.elnevio.mobile.hubin2.model.Statistic;

/**
 * The spinner also reports its initial selection, so class2Id is set as soon as the list is shown.
 */
class DemandClass2SelectListener implements AdapterView.OnItemSelectedListener{
	final JMZX_demandPublicActivity activity;
	DemandClass2SelectListener(JMZX_demandPublicActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes class2List directly, so the spinner entries must follow
		// class2List's order.
		Statistic class2 = (Statistic) activity.class2List.get(position);
		// This only records the selection as class2Id. Nothing is reloaded.
		activity.class2Id = class2.getCount();
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	
}
