/*
 * Records the chosen community on JMZX_AddressMActivity. It only stores an id and triggers no
 * reload.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.AdapterView;

import com.elnevio.mobile.hubin2.model.Statistic;

class AddressMCommunitySelectedListener implements AdapterView.OnItemSelectedListener {
	final JMZX_AddressMActivity	activity;

	AddressMCommunitySelectedListener(JMZX_AddressMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// pos indexes activity.communities, so that list must hold the same items in the same
		// order as this spinner.
		Statistic community = activity.communities.get(pos);
		// The Statistic's count field is used as the community id.
		activity.communityId = community.getCount();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
