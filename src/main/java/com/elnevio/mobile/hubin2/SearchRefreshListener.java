/*
 * Reloads the search class list on pull-down. The page and all three lists reset before
 * loadClassList, which keeps displayedItems, classNames and classInfos in step.
 */
package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.DropDownListView.OnDropDownListener;

class SearchRefreshListener implements OnDropDownListener {

	final SearchActivity activity;

	SearchRefreshListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDropDown() {
		// Paging resets to 1 and the lists empty before reloading.
		activity.pageIndex = 1;
		activity.displayedItems.clear();
		activity.classNames.clear();
		activity.classInfos.clear();
		activity.loadClassList();
	}

}
