/*
 * Shows the product's comments, one per row, from the activity's shared comments list. Each
 * comment is stored as a Contact, whose phone, name and address fields carry the comment text, the
 * commenter and the date.
 */
package com.elnevio.mobile.hubin2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.model.Contact;

class ProductCommentAdapter extends BaseAdapter {

	final ProductCommentActivity activity;

	public ProductCommentAdapter(ProductCommentActivity commentActivity) {
		activity = commentActivity;
	}

	@Override
	public int getCount() {
		return activity.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled but not cached in a holder, so the three findViewById lookups run for
		// every bound row.
		if (convertView == null)
			convertView = LayoutInflater.from(
					this.activity.getApplicationContext()).inflate(
					R.layout.item_comment, null);
		TextView contentView = (TextView) convertView
				.findViewById(R.id.coment_info);
		TextView userView = (TextView) convertView
				.findViewById(R.id.coment_manId);
		TextView dateView = (TextView) convertView
				.findViewById(R.id.coment_date);
		Contact contact = (Contact) this.activity.comments
				.get(position);
		// The Contact fields are reused: phone holds the comment text and address holds the date.
		contentView.setText(contact.getPhone());
		dateView.setText(contact.getAddress());
		userView.setText(contact.getName());
		return convertView;
	}

}
