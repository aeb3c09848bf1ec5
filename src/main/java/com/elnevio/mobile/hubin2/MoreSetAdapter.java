/*
 * List adapter over the activity's titles array, where count, items and row text all come straight
 * from it and the position is used as the item id. Rows are inflated from item_next only when no
 * recycled view is given.
 */
package com.elnevio.mobile.hubin2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class MoreSetAdapter extends BaseAdapter {
	final More_SetActivity activity;

	MoreSetAdapter(More_SetActivity setActivity) {
		activity = setActivity;
	}

	@Override
	public int getCount() {
		return activity.titles.length;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// A recycled convertView is reused as it is and only its text is rebound, so inflation
		// happens once per visible row slot.
		if (convertView == null)
			view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_next, null);
		else
			view = convertView;
		((TextView) view.findViewById(R.id.tv_set)).setText(activity.titles[position]);
		// Every row, new or recycled, gets a listener that calls the same showClearCacheDialog(), whatever
		// its position.
		view.setOnClickListener(new MoreSetClickListener(this));
		return view;
	}
}
