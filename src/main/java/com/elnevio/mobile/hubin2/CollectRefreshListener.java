package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.c;

//下拉刷新监听器
class CollectRefreshListener implements c {
	
	CollectRefreshListener(final JMZX_CollectMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.pageIndex = 1;
		activity.products.clear();
		activity.loadCollects();
		
	}
	
	final JMZX_CollectMActivity activity;
}
