package com.elnevio.mobile.hubin2;

import android.view.View;

class CommentLoadMoreClickListener implements View.OnClickListener {

	final ProductCommentActivity activity;

	CommentLoadMoreClickListener(ProductCommentActivity paramProductCommentActivity) {
		this.activity = paramProductCommentActivity;
	}

	public void onClick(View paramView) {
		this.activity.pageIndex = (1 + this.activity.pageIndex);
		this.activity.moreButton.setVisibility(8);
		this.activity.progressBar.setVisibility(0);
		this.activity.httpTask.execute(this.activity.initialize(),
				"http://api.mall.example/api/mall",
				this.activity.responseListener);
	}
}
