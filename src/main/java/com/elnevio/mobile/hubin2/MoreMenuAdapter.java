/*
 * Supplies the More screen's menu rows from the activity's parallel titles and icons arrays,
 * inflating item_more rows and giving each a MoreItemClickListener for its position.
 */
package com.elnevio.mobile.hubin2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class MoreMenuAdapter extends BaseAdapter {
	final MoreActivity activity;

	MoreMenuAdapter(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count comes from icons while items and text come from titles, so the two arrays must
		// be the same length.
		return activity.icons.length;
	}

	@Override
	public Object getItem(int position) {
		return activity.titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_more, null);
		}
		TextView titleView = (TextView) view.findViewById(R.id.tv_more1);
		ImageView imgView = (ImageView) view.findViewById(R.id.imageview);
		titleView.setText(activity.titles[position]);
		imgView.setImageResource(activity.icons[position]);
		// Rows alternate backgrounds: odd positions use the white drawable and even positions the
		// other one.
		if (position % 2 != 0) {
			view.setBackgroundResource(R.drawable.bg_map_home_white);
		} else {
			view.setBackgroundResource(R.drawable.bg_map_home);
		}
		// Row 0 keeps its space in the list but is not shown; a recycled row is shown again.
		view.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
		
		// Padding is reapplied in code on every bind, and its values are pixels, not dp.
		view.setPadding(10, 15, 10, 15);
		
		view.setOnClickListener(new MoreItemClickListener(activity, position));
		return view;
	}
}
