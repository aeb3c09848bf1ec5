package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.c;

class BankRefreshListener implements c {
	
	/**容器对象*/
	final OrderBankListActivity activity;

	BankRefreshListener(OrderBankListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a() {
		// 1.重置数据
		activity.pageIndex = 1;
		activity.products.clear();
		// 2.请求最新数据
		activity.requestBankList();
	}

}
