/*
 * Lays out the recommended company list two per row, reading the activity's shared companies list.
 * Each list row pairs the companies at indexes 2·position and 2·position+1; a slot shows the
 * record's body as its name, loads the image at the record's code through UrlImageViewHelper with
 * a placeholder, and on click hands the record's title and body to a CompanyProductClickListener.
 * Row views are inflated once and then recycled, with their child views cached in a
 * CompanyViewHolder kept as the view's tag, so findViewById runs only for new rows.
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

class HubinCompanyTjListAdapter extends BaseAdapter {

	final HubinCompanyTjListActivity activity;
	
	public HubinCompanyTjListAdapter(HubinCompanyTjListActivity activity) {
		super();
		this.activity = activity;
	}

	public int getCount() {
		int nr = activity.companies.size();
		// One list row holds two companies, so the count rounds up. For example, 5 companies give
		// 3 rows.
		return nr % 2 == 0 ? nr / 2 : nr / 2 + 1;
	}

	public Object getItem(int position) {
		// Indexes the companies list by position directly, not by the row's pair of indexes; the
		// adapter's own getView never calls it.
		return activity.companies.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CompanyViewHolder holder = null;
		// A holder is built only when a row is inflated. Recycled rows get it back from the view
		// tag.
		if (convertView == null) {
			// The row is inflated with a null parent, so the parent's layout parameters are not
			// applied to the root.
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_company, null);
			holder = new CompanyViewHolder(this);
			holder.leftImage = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.rightImage = (ImageView) convertView.findViewById(R.id.imageView2);
			holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.line_qymc1);
			holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.line_qymc2);
			holder.leftName= (TextView) convertView.findViewById(R.id.tv_qymc1);
			holder.rightName = (TextView) convertView.findViewById(R.id.tv_qymc2);
			convertView.setTag(holder);
		} else {
			holder = (CompanyViewHolder) convertView.getTag();
		}
		
		// each row shows two companies side by side
		int leftIndex = position * 2;
		// For position 2 the pair is indexes 4 and 5; with 5 companies only index 4 exists, so the
		// row shows one company.
		int rightIndex = position * 2 + 1;
		// The left slot is filled only when both indexes pass this size check. Otherwise the
		// recycled row keeps its old content.
		if (leftIndex <= activity.companies.size() && rightIndex <= activity.companies.size()) {
			Record leftRecord = (Record) activity.companies.get(leftIndex);
			holder.leftName.setText(leftRecord.getBody());
			UrlImageViewHelper.setUrlDrawable(holder.leftImage, leftRecord.getCode(), R.drawable.to_load);
			// The record's title goes in as the gsid argument and its body as the displayed title.
			holder.leftLayout.setOnClickListener(new CompanyProductClickListener(activity, leftRecord.getTitle(), leftRecord.getBody()));
			
			// The right slot is bounded by the loaded list's size.
			if (rightIndex < activity.companies.size()) {
				Record rightRecord = (Record) activity.companies.get(rightIndex);
				// The slot is made visible again because a recycled row may have hidden it.
				holder.rightLayout.setVisibility(View.VISIBLE);
				holder.rightName.setText(rightRecord.getBody());
				UrlImageViewHelper.setUrlDrawable(holder.rightImage, rightRecord.getCode(), R.drawable.to_load);
				holder.rightLayout.setOnClickListener(new CompanyProductClickListener(activity, rightRecord.getTitle(), rightRecord.getBody()));
			} else {
				// INVISIBLE keeps the slot's space, so the left company keeps its width.
				holder.rightLayout.setVisibility(View.INVISIBLE);
			}
		}
		
		return convertView;
	}
}
