package com.elnevio.mobile.hubin2;

import android.view.View;

class NewsListLoadMoreListener implements View.OnClickListener {
	final News_ListActivity activity;

	NewsListLoadMoreListener(News_ListActivity listActivity) {
		activity = listActivity;
	}

	@Override
	public void onClick(View view) {
		// The page advances before loading. "More" stays hidden until a successful reply shows it, or a
		// failed one gives it back with the page.
		activity.pageIndex = (1 + activity.pageIndex);
		activity.moreButton.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.loadNews();
	}
}
