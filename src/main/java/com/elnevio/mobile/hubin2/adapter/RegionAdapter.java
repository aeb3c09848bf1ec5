/*
 * Backs a list with KeyValue items and builds a new RegionItemView for every row, so each row
 * shows its key on screen and keeps its value hidden.
 */
package com.elnevio.mobile.hubin2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elnevio.mobile.hubin2.model.KeyValue;

import java.util.List;

//键值列表适配器
public class RegionAdapter extends BaseAdapter {

	private Context context;
	private List items;

	public RegionAdapter(Context context, List items) {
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
		// Every element of items must be a KeyValue or this cast fails; a caller can read the
		// chosen entry back with getItem(position).
		KeyValue keyValue = (KeyValue) items.get(position);
		return new RegionItemView(this, context, keyValue);
	}
}
