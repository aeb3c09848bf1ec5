/*
 * Handles a pull-down refresh of tips. It resets paging to 1 and clears the list before
 * requesting, so the first page fills an empty list.
 */
package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.DropDownListView.OnDropDownListener;

class TipRefreshListener implements OnDropDownListener
{
	TipRefreshListener(JMZX_TipActivity activity)
	{
		this.activity = activity;
	}

	public void onDropDown()
	{
		this.activity.pageIndex = 1;
		this.activity.tips.clear();
		this.activity.requestTipList();
	}

	private final JMZX_TipActivity activity;
}
