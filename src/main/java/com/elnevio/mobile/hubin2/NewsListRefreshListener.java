/*
 * Pull-down refresh that resets pageIndex and clears items before loadNews, so the first page
 * replaces the list instead of being appended to it.
 */
package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.DropDownListView.OnDropDownListener;

class NewsListRefreshListener implements OnDropDownListener {
	final News_ListActivity activity;

	NewsListRefreshListener(News_ListActivity listActivity) {
		activity = listActivity;
	}

	@Override
	public void onDropDown() {
		activity.pageIndex = 1;
		activity.items.clear();
		activity.loadNews();
	}
}
