/*
 * Adapts the activity's demands to order-detail rows. Each row shows a Product's category, service
 * hours, content, title with delivery info, and an image loaded from its detail URL. A passed-in
 * view is reused, but its child views are looked up again on every call.
 */
package com.elnevio.mobile.hubin2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.elnevio.mobile.hubin2.model.Product;

class DemandListAdapter extends BaseAdapter {
	final JMZX_demandListActivity activity;

	DemandListAdapter(JMZX_demandListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.demands.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.demands.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_order_detail, null);
		}

		TextView typeTextView = (TextView) view.findViewById(R.id.tv_cart_type);
		TextView nameTextView = (TextView) view.findViewById(R.id.tv_productname_info);
		TextView dateTextView = (TextView) view.findViewById(R.id.tv_time);
		TextView descTextView = (TextView) view.findViewById(R.id.tv_severExplain);
		Button button = (Button) view.findViewById(R.id.bt_update);
		// The update button in the shared row layout is hidden for every demand row.
		button.setVisibility(View.GONE);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageview);

		Product demand = (Product) activity.demands.get(position);
		// Null service hours or content show as an empty string after the label instead of the
		// text null.
		String serviceTime = (demand.getServiceHours() != null) ? demand.getServiceHours() : "";// 服务时间
		String serviceExplain = (demand.getContent() != null) ? demand.getContent() : "";// 服务要求
		typeTextView.setText(demand.getCategoryName());
		dateTextView.setText("服务时间：" + serviceTime);
		descTextView.setText("服务要求：" + serviceExplain);
		nameTextView.setText(demand.getTitle() + "\n" + demand.getDeliveryInfo());
		// The placeholder is set directly first, and the URL load is also given it to show until
		// its image arrives.
		imageView.setImageResource(R.drawable.to_load);
		UrlImageViewHelper.setUrlDrawable(imageView, demand.getDetailUrl(), R.drawable.to_load);
		return view;
	}
}
