/*
 * Applies a community choice on Order1Activity. The chosen Statistic's count becomes communityId
 * and is copied into the order address, then prices are requested again.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.elnevio.mobile.hubin2.model.Statistic;

class CommunitySelectListener implements OnItemSelectedListener {
	
	/**容器对象*/
	final Order1Activity activity;

	CommunitySelectListener(Order1Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// 请求数据
			Statistic statistic = activity.communityItems.get(position);
			// position indexes communityItems directly, so that list must match the spinner's
			// order. The count field is used as the community id and is stored before prices are
			// requested.
			activity.communityId = statistic.getCount();
			
			// The address is updated before requestPrices, so both follow the same selection.
			activity.address.setCommunity(activity.communityId);
			
			activity.requestPrices();

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
