/*
 * Pull-to-refresh handler for the refer list screen.
 */
package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.DropDownListView.OnDropDownListener;

/**
 * onDropDown() reloads the refer list from page 1.
 */
class ReferRefreshListener implements OnDropDownListener {

	final Product_referActivity activity;

	ReferRefreshListener(final Product_referActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDropDown() {
		activity.pageIndex = 1;
		// items is cleared before loadPage, so the first page replaces the list instead of being
		// added after the old rows.
		activity.items.clear();
		activity.loadPage();
	}
}
