/*
 * Adapter over the activity's categories list, one Option per row, showing each Option's value in
 * the tv_text view of item_text, with the position used as the item id.
 */
package com.elnevio.mobile.hubin2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.model.Option;

class NewsClassAdapter extends BaseAdapter {
	final NewsClassActivity activity;

	NewsClassAdapter(NewsClassActivity classActivity) {
		activity = classActivity;
	}

	@Override
	public int getCount() {
		return activity.categories.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null)
			view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_text, null);
		else
			view = convertView;
		Option option = activity.categories.get(position);
		((TextView) view.findViewById(R.id.tv_text)).setText(option.getValue());
		// A new listener holding this row's Option is attached on every bind, so a recycled view
		// opens the category it shows now, not the one it was first built for.
		view.setOnClickListener(new NewsClassItemClickListener(this, option));
		return view;
	}
}
