/*
 * Saves a comment box's text into the adapter's comments map on every change. The key is the row
 * position read from the EditText tag at that moment.
 */
package com.elnevio.mobile.hubin2;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class CommentTextWatcher implements TextWatcher {

	public CommentTextWatcher(CommentAdapter adapter,CommentViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void afterTextChanged(Editable s) {
		Log.e("33", s.toString() + "s.toString()");

		if (s != null && !"".equals(s.toString())) {
			// The position comes from the tag rather than a field because this holder's view is
			// reused for other rows.
			int position = (Integer) holder.commentInput.getTag();
			adapter.comments.put(String.valueOf(position), s.toString());
			Log.e("", s.toString() + "s.toString()");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		Log.e("2", s.toString() + "s.toString()");
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Log.e("1", s.toString() + "s.toString()");
	}

	final CommentAdapter adapter;

	private CommentViewHolder holder;
}
