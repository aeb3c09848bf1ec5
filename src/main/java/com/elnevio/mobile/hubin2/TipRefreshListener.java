package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.c;

class TipRefreshListener implements c
{
	TipRefreshListener(JMZX_TipActivity activity)
	{
		this.activity = activity;
	}

	public void a()
	{
		// Resets to page 1 and empties tips before requesting again.
		this.activity.pageIndex = 1;
		this.activity.tips.clear();
		this.activity.requestTipList();
	}

	private final JMZX_TipActivity activity;
}
