/*
 * List adapter that reads rows straight from the activity's shared classes list, so a change to
 * that list shows only after notifyDataSetChanged. Each row shows the Statistic status text and
 * gets a click listener that opens that class.
 */
package com.elnevio.mobile.hubin2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.model.Statistic;

class ClassListAdapter extends BaseAdapter {

	final Product_ClassActivity activity;

	ClassListAdapter(final Product_ClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.classes.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.classes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Recycled rows are reused; a row is inflated only when none is given.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(
					R.layout.item_text, null);
		}
		final Statistic item = (Statistic) activity.classes.get(position);
		TextView tv_content = (TextView) convertView.findViewById(R.id.tv_text);
		tv_content.setText(item.getStatus());
		// A new listener is set on every bind, so a recycled row always opens the class it now
		// shows and not the one it showed before.
		convertView.setOnClickListener(new ClassItemClickListener(this, item));

		return convertView;
	}

}
