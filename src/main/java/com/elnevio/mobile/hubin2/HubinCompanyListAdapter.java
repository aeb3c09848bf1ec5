/*
 * Lays out the loaded company list two per row: each list row takes the companies at indexes
 * 2·position and 2·position+1 from the activity's shared companies list. Every company slot shows
 * the record's body as its name, loads the image at the record's code through UrlImageViewHelper
 * with a placeholder, and on click opens the company's products through
 * HubinCompanyProductClickListener. Rows are recycled, with their views cached in a RowViewHolder
 * stored as the view tag.
 */
package com.elnevio.mobile.hubin2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.elnevio.mobile.hubin2.model.Record;

//公司列表适配器，每行显示两项
class HubinCompanyListAdapter extends BaseAdapter {

	final HubinCompanyListActivity activity;

	public HubinCompanyListAdapter(HubinCompanyListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Two companies fill one row, so an odd count gets one extra, half-filled row; 7 companies
		// give 3 + 1 = 4 rows.
		if (activity.companies.size() % 2 == 0) {
			return activity.companies.size() / 2;
		} else {
			return (activity.companies.size() / 2) + 1;
		}
	}

	@Override
	public Object getItem(int position) {
		// Indexes the companies list by position directly, not by the row's pair of indexes.
		return activity.companies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RowViewHolder viewHolder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
			// The row is inflated with a null parent, so the layout's root layout parameters are
			// not applied from a parent.
			convertView = inflater.inflate(R.layout.item_company, null);
			viewHolder = new RowViewHolder(this);
			viewHolder.imageLeft = (ImageView) convertView.findViewById(R.id.imageView1);
			viewHolder.imageRight = (ImageView) convertView.findViewById(R.id.imageView2);
			viewHolder.layoutLeft = (LinearLayout) convertView.findViewById(R.id.line_qymc1);
			viewHolder.layoutRight = (LinearLayout) convertView.findViewById(R.id.line_qymc2);
			viewHolder.textLeft = (TextView) convertView.findViewById(R.id.tv_qymc1);
			viewHolder.textRight = (TextView) convertView.findViewById(R.id.tv_qymc2);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RowViewHolder) convertView.getTag();
		}

		int leftIndex = 0;
		int rightIndex = 0;

		leftIndex = position * 2;
		rightIndex = (position * 2) + 1;

		// With getCount's rounding the left index is always below the size: for 5 companies the
		// rows are 0 to 2, and row 2 has left index 4 and right index 5.
		if (leftIndex <= activity.companies.size() && rightIndex <= activity.companies.size()) {
			Record record1 = (Record) activity.companies.get(leftIndex);
			viewHolder.textLeft.setText(record1.getBody());
			UrlImageViewHelper.setUrlDrawable(viewHolder.imageLeft, record1.getCode(), R.drawable.to_load);
			// The record's title is passed as the product gsid and its body as the displayed
			// title.
			viewHolder.layoutLeft.setOnClickListener(new HubinCompanyProductClickListener(activity, record1.getTitle(), record1.getBody()));

			if (rightIndex < activity.companies.size()) {
				Record record2 = (Record) activity.companies.get(rightIndex);
				// Visibility is reset because a recycled row may have had its right slot hidden
				// for an odd last row.
				viewHolder.layoutRight.setVisibility(View.VISIBLE);
				viewHolder.textRight.setText(record2.getBody());
				UrlImageViewHelper.setUrlDrawable(viewHolder.imageRight, record2.getCode(), R.drawable.to_load);
				viewHolder.layoutRight.setOnClickListener(new HubinCompanyProductClickListener(activity, record2.getTitle(), record2.getBody()));
			} else {
				// INVISIBLE rather than GONE keeps the empty slot's width, so the lone left
				// company stays at half the row.
				viewHolder.layoutRight.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}
}
