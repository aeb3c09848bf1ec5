/*
 * Loads the next page of comments when the "more" button is tapped. It advances the page, swaps
 * the button for a progress bar, then starts the shared HTTP task.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

class CommentLoadMoreClickListener implements View.OnClickListener {

	final ProductCommentActivity activity;

	CommentLoadMoreClickListener(ProductCommentActivity commentActivity) {
		this.activity = commentActivity;
	}

	public void onClick(View v) {
		// Incremented before buildCommentListParams runs, so the request asks for the new page
		// (for example, 1 becomes 2).
		this.activity.pageIndex = (1 + this.activity.pageIndex);
		this.activity.moreButton.setVisibility(View.GONE);
		this.activity.progressBar.setVisibility(View.VISIBLE);
		this.activity.httpTask.execute(this.activity.buildCommentListParams(),
				"http://api.mall.example/api/mall",
				this.activity.responseListener);
	}
}
