/*
 * Shows the tip activity's tips list, one row per item. The list is read at draw time, so the
 * adapter keeps no copy of its own. Each row puts the title, content and type on separate lines of
 * one text view, next to the tip time. An offered recycled view is reused, and a new one is
 * inflated only when none is given.
 */
package com.elnevio.mobile.hubin2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.model.TipItem;

class TipAdapter extends BaseAdapter
{
	TipAdapter(JMZX_TipActivity activity)
	{
		this.activity = activity;
	}

	public int getCount()
	{
		return this.activity.tips.size();
	}

	public Object getItem(int position)
	{
		return this.activity.tips.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = null;
		
		if (convertView == null)
		{
			LayoutInflater inflater = LayoutInflater
					.from(this.activity.getApplicationContext());
			// Inflating with a null parent ignores the layout params on item_tip's root, and the
			// list supplies default ones.
			view = inflater.inflate(R.layout.item_tip, null);
		}
		else
		{
			view = convertView;
		}
		
		TextView desc = (TextView) view.findViewById(R.id.tv_tipInfo);
		TextView dateTime = (TextView) view
				.findViewById(R.id.tv_time);
		TipItem tipItem = this.activity.tips.get(position);
		// For example, title "A", content "B" and type "C" give the three lines "A\nB\nC". A
		// null part prints as "null".
		desc.setText(tipItem.getTitle()+"\n"+tipItem.getContent()+"\n"+tipItem.getType());
		dateTime.setText(tipItem.getTipTime());

		return view;
	}
	
	private final JMZX_TipActivity activity;

}
