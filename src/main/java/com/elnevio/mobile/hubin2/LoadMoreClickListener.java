/*
 * Asks for the next page of classes: it raises pageIndex, replaces the more button with the
 * progress bar, then calls loadClasses.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {

	final Product_ClassActivity activity;

	LoadMoreClickListener(final Product_ClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pageIndex++;
		activity.moreButton.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.loadClasses();
	}
}
