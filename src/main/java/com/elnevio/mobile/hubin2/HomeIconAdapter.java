/*
 * Supplies the home menu cells: one per icon resource, with the name and click target taken from
 * the activity's menuList at the same position.
 */
package com.elnevio.mobile.hubin2;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.model.Statistic;

class HomeIconAdapter extends BaseAdapter {

	final HubinHomeActivity activity;

	int[] icons;
	
	public HomeIconAdapter(HubinHomeActivity activity, int[] icons) {
		super();
		this.activity = activity;
		this.icons = icons;
	}

	/**
	 * The count comes from icons, so menuList must hold at least icons.length entries for
	 * getView's get(position) to succeed.
	 */
	public int getCount() {
		return icons.length;
	}

	public Object getItem(int position) {
		return icons[position];
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_home, null);
		}
		// The white background is applied on every bind, recycled views included.
		convertView.setBackgroundColor(Color.WHITE);
		TextView nameText = (TextView) convertView.findViewById(R.id.tv_item_home);
		ImageView image = (ImageView) convertView.findViewById(R.id.imageView);
		image.setImageResource(icons[position]);

		final Statistic item = (Statistic) activity.menuList.get(position);
		// The listener is replaced on each bind so a recycled cell opens the menu entry at its
		// current position.
		convertView.setOnClickListener(new HomeIconClickListener(this, item));
		nameText.setText(item.getStatus());
		return convertView;
	}
}
