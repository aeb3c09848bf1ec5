package com.elnevio.mobile.hubin2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.model.Contact;

class ProductCommentAdapter extends BaseAdapter {

	final ProductCommentActivity activity;

	public ProductCommentAdapter(ProductCommentActivity product1) {
		activity = product1;
	}

	@Override
	public int getCount() {
		return activity.comments.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return activity.comments.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		if (paramView == null)
			paramView = LayoutInflater.from(
					this.activity.getApplicationContext()).inflate(
					R.layout.item_comment, null);
		TextView localTextView1 = (TextView) paramView
				.findViewById(R.id.coment_info);
		TextView localTextView2 = (TextView) paramView
				.findViewById(R.id.coment_manId);
		TextView localTextView3 = (TextView) paramView
				.findViewById(R.id.coment_date);
		Contact localContact = (Contact) this.activity.comments
				.get(paramInt);
		localTextView1.setText(localContact.getPhone());
		localTextView3.setText(localContact.getAddress());
		localTextView2.setText(localContact.getName());
		return paramView;
	}

}
