/*
 * Pull-down refresh that resets pageIndex and clears categories before loadClasses, so the reply
 * replaces the list rather than adding to it.
 */
package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.DropDownListView.OnDropDownListener;

class NewsClassRefreshListener implements OnDropDownListener {
	final NewsClassActivity activity;

	NewsClassRefreshListener(NewsClassActivity classActivity) {
		activity = classActivity;
	}

	@Override
	public void onDropDown() {
		activity.pageIndex = 1;
		activity.categories.clear();
		activity.loadClasses();
	}
}
