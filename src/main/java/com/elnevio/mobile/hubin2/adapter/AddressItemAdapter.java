/*
 * Backs a list with Statistic items and builds a fresh AddressItemView for every row; each item id
 * is simply its row position.
 */
package com.elnevio.mobile.hubin2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elnevio.mobile.hubin2.model.Statistic;

import java.util.List;

//名称列表适配器
public class AddressItemAdapter extends BaseAdapter {

	private Context context;
	private List items;

	public AddressItemAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// items is untyped, so every element must be a Statistic or this cast throws
		// ClassCastException; convertView is never reused, so each call creates a new row view.
		Statistic statistic = (Statistic) items.get(position);
		return new AddressItemView(this, context, statistic);
	}
}
