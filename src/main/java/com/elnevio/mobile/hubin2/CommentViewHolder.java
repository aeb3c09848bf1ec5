/*
 * Caches the widgets of one rating row. It is stored as the row view's tag, so CommentAdapter
 * looks the widgets up only when the row is first inflated.
 */
package com.elnevio.mobile.hubin2;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

class CommentViewHolder {

	CommentViewHolder(CommentAdapter adapter) {
		this.adapter = adapter;
	}
	
	final CommentAdapter adapter;
	
	TextView nameView;
	ImageView imageView;
	RadioButton radioGood, radioMedium, radioBad;
	EditText commentInput;
	Button submitButton;
}
