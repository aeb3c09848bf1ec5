/*
 * Reads the activity's classes list on every call and keeps no copy of its own. Each row shows a
 * Statistic's status text, and a click hands that item to a ProductClassClickListener.
 */
package com.elnevio.mobile.hubin2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.model.Statistic;

/**
 * 商品分类适配器
 */
class ProductClassAdapter extends BaseAdapter {

	final ProductsActivity activity;

	ProductClassAdapter(ProductsActivity activity) {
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
		// A recycled row is reused as it is. Only a missing row is inflated, with no parent
		// passed.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_class, null);
		}
		
		final Statistic classItem = (Statistic) activity.classes.get(position);
		ImageView imageView_expand = (ImageView) convertView
				.findViewById(R.id.imageView_expand);
		TextView textView = (TextView) convertView.findViewById(R.id.tv_text);
		
		textView.setText(classItem.getStatus());
		textView.setTextSize(16.0F);
		// A new listener is set on each bind, so a recycled row acts on the item now at its
		// position rather than the one it showed before.
		convertView.setOnClickListener(new ProductClassClickListener(this,
				classItem));

		return convertView;
	}

}
