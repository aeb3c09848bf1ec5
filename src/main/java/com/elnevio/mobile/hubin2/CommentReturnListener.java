/*
 * Row-level return button: it sends result code 6 with ratedPositions under "product" and finishes
 * the rating screen, giving the same result as CommentBackListener.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;


class CommentReturnListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.comment, JMZX_OrderListActivity.class);
		intent.putStringArrayListExtra("product", adapter.comment.ratedPositions);
        adapter.comment.setResult(6, intent);
		adapter.comment.finish();//返回
	}
	
	CommentReturnListener(CommentAdapter adapter) {
		this.adapter = adapter;
	}
	
	final CommentAdapter adapter;

}
