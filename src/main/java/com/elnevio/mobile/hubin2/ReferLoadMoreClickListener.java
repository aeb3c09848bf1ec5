/*
 * Asks for the next page of refers: it raises pageIndex, replaces the more button with the
 * progress bar and calls loadPage.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

class ReferLoadMoreClickListener implements View.OnClickListener {

	final Product_referActivity activity;

	ReferLoadMoreClickListener(final Product_referActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pageIndex++;
		activity.moreButton.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.loadPage();
	}
}
