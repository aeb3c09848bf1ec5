package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.c;

class NewsClassRefreshListener implements c {
	final NewsClassActivity activity;

	NewsClassRefreshListener(NewsClassActivity classActivity) {
		activity = classActivity;
	}

	@Override
	public void a() {
		// Paging is reset and the categories emptied before reloading, because the handler
		// appends.
		activity.pageIndex = 1;
		activity.categories.clear();
		activity.loadClasses();
	}
}
