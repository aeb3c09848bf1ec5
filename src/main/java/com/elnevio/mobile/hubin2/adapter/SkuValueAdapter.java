/*
 * Grid adapter that shows each entry of values as a centred black TextView cell. Cells are built
 * in code rather than inflated from a layout. A recycled cell keeps its padding, colour and
 * background and only gets new text.
 */
package com.elnevio.mobile.hubin2.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.R;

import java.util.List;

//属性值表格适配器：每个值一格，未选中时为 bg_map_home 背景
class SkuValueAdapter extends BaseAdapter {

	/**
	 * Raw list: every element must be a String, or getView throws ClassCastException.
	 */
	List values;
	Context context;

	SkuValueAdapter(SkuPropertyAdapter adapter, List values, Context context) {
		this.values = values;
		this.context = context;
	}

	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	public Object getItem(int position) {
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is cast directly, so it must be a view this adapter created.
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			cell.setPadding(8, 12, 8, 12);
			cell.setTextColor(0xFF000000);
			cell.setBackgroundResource(R.drawable.bg_map_home);
		}
		cell.setText((String) values.get(position));
		return cell;
	}
}
