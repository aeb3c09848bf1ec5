/*
 * Loads the next page of demands. It raises the activity's shared page counter, swaps the more
 * button for the progress bar, then requests the list using the new index.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;
import android.view.View.OnClickListener;

class DemandNextPageClickListener implements OnClickListener
{
	DemandNextPageClickListener(JMZX_demandListActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		this.activity.pageIndex += 1;
		// A view that is GONE gets no clicks, so the page cannot be advanced twice before the
		// response handler shows the button again.
		this.activity.moreButton.setVisibility(View.GONE);
		this.activity.progressBar.setVisibility(View.VISIBLE);
		this.activity.requestDemandList();
	}

	private final JMZX_demandListActivity activity;
}
