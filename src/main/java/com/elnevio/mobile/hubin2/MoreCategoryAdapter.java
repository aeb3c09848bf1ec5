/*
 * Fills the more-categories grid from the activity's classList: each cell shows an entry's status
 * as its name and its label URL as its image, opens that category's companies when clicked, and is
 * sized so all rows fit the grid's current height.
 */
package com.elnevio.mobile.hubin2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.elnevio.mobile.hubin2.model.Statistic;

class MoreCategoryAdapter extends BaseAdapter {
	
	final HubinHomeMoreActivity activity;
	
	MoreCategoryAdapter(HubinHomeMoreActivity activity) {
		super();
		this.activity = activity;
	}

	public int getCount() {
		return activity.classList.size();
	}

	public Object getItem(int position) {
		return activity.classList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated only when nothing is recycled.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_home_more, null);
		}
		
		TextView nameText = (TextView)convertView.findViewById(R.id.tv_item_home);
		final ImageView image = (ImageView) convertView.findViewById(R.id.imageview_home);

		final Statistic item = (Statistic) activity.classList.get(position);
		nameText.setText(item.getStatus());
		// The to_load drawable shows until the label URL image arrives.
		UrlImageViewHelper.setUrlDrawable(image, item.getLabel(), R.drawable.to_load);
		
		// Rebound on each call so a recycled cell opens the entry now at its position.
		convertView.setOnClickListener(new MoreCategoryClickListener(this, item));
		
		// four items per row; rows share the grid height evenly
		int count = activity.classList.size();
		// Rounds up: 9 items give 9 / 4 + 1 = 3 rows, while 8 items give exactly 2.
		int rows = count % 4 == 0 ? count / 4 : count / 4 + 1;
		// Each cell gets height / rows, e.g. a 600 px grid with 3 rows gives 200 px cells; before
		// the grid is laid out its height reads 0.
		convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, activity.gridView.getHeight() / rows));
		
		return convertView;
	}
}
