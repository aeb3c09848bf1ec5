/*
 * Adapter over the activity's items list. Each item_news1 row shows an Option's value as the title
 * and its hint as the time, and the position is used as the item id.
 */
package com.elnevio.mobile.hubin2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.model.Option;

class NewsListAdapter extends BaseAdapter {
	final News_ListActivity activity;

	NewsListAdapter(News_ListActivity listActivity) {
		activity = listActivity;
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// A given convertView is reused and only its two texts are rebound.
		if (convertView == null)
			view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_news1, null);
		else
			view = convertView;
		Option option = activity.items.get(position);
		TextView titleView = (TextView) view.findViewById(R.id.tv_new_title);
		((TextView) view.findViewById(R.id.tv_addtime)).setText(option.getHint());
		titleView.setText(option.getValue());
		// A new listener is bound on every call, so a recycled row opens the Option now at its
		// position.
		view.setOnClickListener(new NewsListItemClickListener(this, option));
		return view;
	}
}
