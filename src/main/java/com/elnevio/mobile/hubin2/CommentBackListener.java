/*
 * Back-button handler for the rating screen: it returns result code 6 with the rated row positions
 * under "product" and then finishes. This matches CommentReturnListener, so the caller sees which
 * products were rated.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.widget.OnBackClickListener;


class CommentBackListener implements OnBackClickListener {
	
	CommentBackListener(JMZX_OrderDComment comment) {
		this.comment = comment;
	}

	@Override
	public void onBackClick(View v) {
		Intent intent = new Intent(comment, JMZX_OrderListActivity.class);
		intent.putStringArrayListExtra("product", comment.ratedPositions);
        comment.setResult(6, intent);
		comment.finish();//返回
	}
	
	final JMZX_OrderDComment comment;
}
