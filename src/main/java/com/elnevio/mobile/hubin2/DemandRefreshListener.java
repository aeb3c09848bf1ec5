/*
 * Handles a pull-down refresh of demands. It resets paging to page 1 and empties the list before
 * requesting, so the first page's reply goes into an empty list.
 */
package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.DropDownListView.OnDropDownListener;

class DemandRefreshListener implements OnDropDownListener
{
	DemandRefreshListener(JMZX_demandListActivity activity)
	{
		this.activity = activity;
	}

	public void onDropDown()
	{
		this.activity.pageIndex = 1;
		this.activity.demands.clear();
		this.activity.requestDemandList();
	}

	private final JMZX_demandListActivity activity;
}
