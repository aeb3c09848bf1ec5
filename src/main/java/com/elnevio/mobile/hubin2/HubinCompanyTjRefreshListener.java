/*
 * On a pull-down refresh, resets pageIndex to 1 and empties the companies already loaded, then
 * sends the request again from the start.
 */
package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.DropDownListView.OnDropDownListener;

/**
 * 列表下拉刷新
 *
 */
class HubinCompanyTjRefreshListener implements OnDropDownListener {
	
	final HubinCompanyTjListActivity activity;
	
	HubinCompanyTjRefreshListener(HubinCompanyTjListActivity hubinCompanyTjListActivity){
		this.activity = hubinCompanyTjListActivity;
	}

	@Override
	public void onDropDown() {
		activity.pageIndex = 1;
		activity.companies.clear();		
		activity.httpTask.execute(activity.buildParams(),
				"http://api.shop.example/api/mall", activity.callback);
	}

}
