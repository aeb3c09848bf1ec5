/*
 * Handles pull-down refresh of the bank list by going back to page 1, emptying the loaded products
 * and requesting the list again.
 */
package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.DropDownListView.OnDropDownListener;

class BankRefreshListener implements OnDropDownListener {
	
	/**容器对象*/
	final OrderBankListActivity activity;

	BankRefreshListener(OrderBankListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDropDown() {
		// 1.重置数据
		activity.pageIndex = 1;
		// Clearing before the request drops rows loaded for earlier pages.
		activity.products.clear();
		// 2.请求最新数据
		activity.requestBankList();
	}

}
