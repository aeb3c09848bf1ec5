package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.c;

class DemandRefreshListener implements c
{
	DemandRefreshListener(JMZX_demandListActivity activity)
	{
		this.activity = activity;
	}

	public void a()
	{
		// Page 1 and an empty list before requesting, so demands start over.
		this.activity.pageIndex = 1;
		this.activity.demands.clear();
		this.activity.requestDemandList();
	}

	private final JMZX_demandListActivity activity;
}
