package com.elnevio.mobile.hubin2;

import cn.trinea.android.common.view.DropDownListView.OnDropDownListener;

/**
 * Pull-to-refresh for comments. It restarts at page 1 and empties the list before requesting, so
 * the fetched page replaces the old comments instead of being appended to them.
 */
class CommentRefreshListener implements OnDropDownListener {

	final ProductCommentActivity activity;

	CommentRefreshListener(ProductCommentActivity commentActivity) {
		activity = commentActivity;
	}

	@Override
	public void onDropDown() {
		this.activity.pageIndex = 1;
		// Emptied right away, before the response arrives.
		this.activity.comments.clear();
		this.activity.httpTask.execute(this.activity.buildCommentListParams(),
				"http://api.mall.example/api/mall",
				this.activity.responseListener);
	}

}
