/*
 * Shows the classes of HubinCompanyClassListActivity two per row: row n covers classList items 2n
 * and 2n+1. Each cell shows the Statistic's status as its name and loads its label as an image
 * URL. A click passes the Statistic's count and status to CompanyClassItemClickListener. Row views
 * are reused, with their child views cached in a ClassListViewHolder stored as the view's tag.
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
import com.elnevio.mobile.hubin2.model.Statistic;

//公司分类列表适配器，每行显示两项
class CompanyClassListAdapter extends BaseAdapter {

	final HubinCompanyClassListActivity activity;
	
	public CompanyClassListAdapter(HubinCompanyClassListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Rows are the item count halved and rounded up: 6 items give 3 rows, 7 give 4.
		if (activity.classList.size() % 2 == 0) {
			return activity.classList.size() / 2;
		} else {
			return (activity.classList.size() / 2) + 1;
		}
	}

	@Override
	public Object getItem(int position) {
		return activity.classList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClassListViewHolder viewHolder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
			convertView = inflater.inflate(R.layout.item_company, null);
			// The holder is built only for a new view. A recycled view gets its holder back from
			// the tag.
			viewHolder = new ClassListViewHolder(this);
			viewHolder.image1 = (ImageView) convertView.findViewById(R.id.imageView1);
			viewHolder.image2 = (ImageView) convertView.findViewById(R.id.imageView2);
			viewHolder.layout1 = (LinearLayout) convertView.findViewById(R.id.line_qymc1);
			viewHolder.layout2 = (LinearLayout) convertView.findViewById(R.id.line_qymc2);
			viewHolder.name1 = (TextView) convertView.findViewById(R.id.tv_qymc1);
			viewHolder.name2 = (TextView) convertView.findViewById(R.id.tv_qymc2);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ClassListViewHolder) convertView.getTag();
		}

		int leftIndex = 0;
		int rightIndex = 0;

		// Row 3, for example, covers items 6 and 7.
		leftIndex = position * 2;
		rightIndex = (position * 2) + 1;

		if (leftIndex <= activity.classList.size() && rightIndex <= activity.classList.size()) {
			Statistic statistic1 = (Statistic) activity.classList.get(leftIndex);
			viewHolder.name1.setText(statistic1.getStatus());
			UrlImageViewHelper.setUrlDrawable(viewHolder.image1, statistic1.getLabel(), R.drawable.to_load);
			viewHolder.layout1.setOnClickListener(new CompanyClassItemClickListener(activity, statistic1.getCount(), statistic1.getStatus()));

			// With an odd count, the last row's right index equals size. The right cell is then
			// made INVISIBLE, so it keeps its space: 7 items put item 6 alone on row 3.
			if (rightIndex < activity.classList.size()) {
				Statistic statistic2 = (Statistic) activity.classList.get(rightIndex);
				// Visibility is set explicitly because a recycled row may have had its right cell
				// hidden.
				viewHolder.layout2.setVisibility(View.VISIBLE);
				viewHolder.name2.setText(statistic2.getStatus());
				UrlImageViewHelper.setUrlDrawable(viewHolder.image2, statistic2.getLabel(), R.drawable.to_load);
				viewHolder.layout2.setOnClickListener(new CompanyClassItemClickListener(activity, statistic2.getCount(), statistic2.getStatus()));
			} else {
				viewHolder.layout2.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}
}
