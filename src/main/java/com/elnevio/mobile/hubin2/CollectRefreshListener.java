/*
 * Pull-down refresh: resets to page 1 and empties products before reloading, so the new first page
 * replaces the old rows instead of being appended to them.
 */
package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.DropDownListView.OnDropDownListener;

//下拉刷新监听器
class CollectRefreshListener implements OnDropDownListener {
	
	CollectRefreshListener(final JMZX_CollectMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDropDown() {
		activity.pageIndex = 1;
		activity.products.clear();
		activity.loadCollects();
		
	}
	
	final JMZX_CollectMActivity activity;
}
