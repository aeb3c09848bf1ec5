/*
 * Shows the activity's displayedItems strings as text rows and reads the list live on each call.
 * Each row gets a SearchItemClickListener that holds its position.
 */
package com.elnevio.mobile.hubin2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 搜索条目适配器
 */
class SearchHistoryAdapter extends BaseAdapter {

	final SearchActivity activity;

	SearchHistoryAdapter(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.displayedItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.displayedItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates from the application context, not the activity, and only when no recycled
			// row is given.
			convertView = LayoutInflater.from(
					activity.getApplicationContext())
					.inflate(R.layout.item_text, null);
		}
		((TextView) convertView.findViewById(R.id.tv_text))
				.setText(this.activity.displayedItems
						.get(position));
		// The listener is rebuilt on each bind, so its stored position matches the row's current
		// item.
		convertView.setOnClickListener(new SearchItemClickListener(this,
				position));
		return convertView;
	}

}
