/*
 * Supplies the home screen's brand items from the activity's brandList: each shows the entry's
 * status as its name and loads its label URL as the image, and a click opens that brand's products
 * through HomeBrandClickListener.
 */
package com.elnevio.mobile.hubin2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.elnevio.mobile.hubin2.model.Statistic;

class HomeBrandAdapter extends BaseAdapter {	

	final HubinHomeActivity activity;
	
	HomeBrandAdapter(HubinHomeActivity activity) {
		super();
		this.activity = activity;
	}

	public int getCount() {
		return activity.brandList.size();
	}

	public Object getItem(int position) {
		return activity.brandList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates item_home_brand only when no recycled view is passed; otherwise the recycled
		// view is refilled.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_home_brand, null);
		}
		
		TextView nameText = (TextView)convertView.findViewById(R.id.tv_item_home);
		final ImageView image = (ImageView)convertView.findViewById(R.id.imageView);

		final Statistic entry = (Statistic) activity.brandList.get(position);
		nameText.setText(entry.getStatus());
		// The to_load drawable shows while the label URL image is fetched.
		UrlImageViewHelper.setUrlDrawable(image, entry.getLabel(), R.drawable.to_load);
		
		// A new listener is set on every bind so a recycled view opens the brand now at this
		// position, not the one it showed before.
		convertView.setOnClickListener(new HomeBrandClickListener(this, entry));
		return convertView;
	}
}
