/*
 * On pull-down, restarts the address list from page 1: the list is emptied and the adapter told
 * before loadAddresses refetches, so old rows vanish at once.
 */
package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.DropDownListView.OnDropDownListener;

class AddressListRefreshListener implements OnDropDownListener {
	final JMZX_AddressListActivity	activity;

	AddressListRefreshListener(JMZX_AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDropDown() {
		activity.pageIndex = 1;
		activity.addressList.clear();
		activity.addressAdapter.notifyDataSetChanged();
		activity.loadAddresses();
	}
}
