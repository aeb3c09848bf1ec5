/*
 * Lays out the activity's company list as rows that each hold two companies: the left slot shows
 * one record's body text and image, and the right slot shows the next record or is hidden. A new
 * row view is inflated only when none is passed in, and its child views are cached in a
 * ListItemHolder stored in the view's tag. Each filled slot gets a CompanyListProductClickListener
 * built from that record's title and body.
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

class CompanyGridAdapter extends BaseAdapter {
	final CompanyListActivity activity;

	public CompanyGridAdapter(CompanyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The row count is the company count halved and rounded up: 5 companies give 5/2+1 = 3
		// rows, with one company in the last row, and 4 companies give 2 rows.
		if (activity.companyList.size() % 2 == 0) {
			return activity.companyList.size() / 2;
		} else {
			return activity.companyList.size() / 2 + 1;
		}
	}

	@Override
	public Object getItem(int index) {
		return activity.companyList.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup group) {
		ListItemHolder holder;
		if (view == null) {
			view = LayoutInflater.from(activity.getApplicationContext())
					.inflate(R.layout.item_company, null);
			holder = new ListItemHolder(this);
			holder.icon = (ImageView) view.findViewById(R.id.imageView1);
			holder.arrow = (ImageView) view.findViewById(R.id.imageView2);
			holder.container = (LinearLayout) view.findViewById(R.id.line_qymc1);
			holder.body = (LinearLayout) view.findViewById(R.id.line_qymc2);
			holder.label = (TextView) view.findViewById(R.id.tv_qymc1);
			holder.detail = (TextView) view.findViewById(R.id.tv_qymc2);
			view.setTag(holder);
		} else {
			holder = (ListItemHolder) view.getTag();
		}
		// each row shows two companies side by side
		int leftIndex = index * 2;
		// Row 2 covers records 4 and 5, so with 5 records the right index 5 is past the end and
		// only the left slot is filled.
		int rightIndex = index * 2 + 1;

		if (leftIndex <= activity.companyList.size()
				&& rightIndex <= activity.companyList.size()) {
			
			Record leftRecord = (Record) activity.companyList.get(leftIndex);
			holder.label.setText(leftRecord.getBody());
			UrlImageViewHelper.setUrlDrawable(holder.icon, leftRecord.getCode(),
					R.drawable.to_load);
			holder.container.setOnClickListener(new CompanyListProductClickListener(
					activity, leftRecord.getTitle(), leftRecord.getBody()));

			// The second slot is filled only when rightIndex is below the loaded list's size.
			if (rightIndex < activity.companyList.size()) {
				Record rightRecord = (Record) activity.companyList.get(rightIndex);
				holder.body.setVisibility(View.VISIBLE);
				holder.detail.setText(rightRecord.getBody());
				UrlImageViewHelper.setUrlDrawable(holder.arrow, rightRecord.getCode(),
						R.drawable.to_load);
				holder.body.setOnClickListener(new CompanyListProductClickListener(
						activity, rightRecord.getTitle(), rightRecord.getBody()));
			} else {
				// INVISIBLE keeps the slot's space in the row, and setting it here also hides a
				// right record still showing in a recycled row.
				holder.body.setVisibility(View.INVISIBLE);
			}
		}
		return view;
	}
}
