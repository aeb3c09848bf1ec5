/*
 * Supplies the rows of the bank list from the products list owned by OrderBankListActivity, read
 * live on every call. Each row shows a product's model as the bank name, its video URL text in the
 * content line and its sales value as an image resource id. Clicking a row hands that product to
 * BankItemClickListener.
 */
package com.elnevio.mobile.hubin2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.model.Product;

@SuppressLint({"InflateParams", "DefaultLocale"}) 
class BankAdapter extends BaseAdapter {
	
	/**容器对象*/
	final OrderBankListActivity activity;
	
	BankAdapter(OrderBankListActivity activity) {
		this.activity = activity;
	}

	/**
	 * 获取Item数量
	 */
	@Override
	public int getCount() {
		return activity.products.size();
	}

	/**
	 * 获取Item数据
	 */
	@Override
	public Object getItem(int position) {
		return activity.products.get(position);
	}

	/**
	 * 获取ItemId
	 */
	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so they change whenever the list is cleared or reordered.
		return position;
	}

	/**
	 * 获取视图
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row is reused when given, but its views are looked up again on each bind
		// because no holder is kept.
		if (convertView == null) {
			convertView = LayoutInflater.from(
					activity.getApplicationContext()).inflate(
					R.layout.item_order_bank, null);
		}

		TextView bankNameText = (TextView) convertView
				.findViewById(R.id.tv_bankName);
		TextView bankLimitText = (TextView) convertView
				.findViewById(R.id.tv_content);
		ImageView bankImage = (ImageView) convertView.findViewById(R.id.imageView);

		final Product product = activity.products.get(position);

		bankNameText.setText(product.getModel());
		bankLimitText.setText(product.getVideoUrl());
		bankImage.setImageResource(product.getSales());

		// A new listener is set on every bind, so a recycled row never keeps the click target of
		// the product it showed before.
		convertView.setOnClickListener(new BankItemClickListener(this,product));

		return convertView;
	}
}
