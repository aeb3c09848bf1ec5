/*
 * Builds a list row from a KeyValue: the key appears as black 15sp text in a 320 by 100 pixel
 * cell, and the value is stored in a second text view that is hidden.
 */
package com.elnevio.mobile.hubin2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.model.KeyValue;

//键值列表项View，值保存在隐藏的TextView中
class RegionItemView extends LinearLayout {

	final RegionAdapter adapter;
	public RegionItemView(RegionAdapter adapter,Context context, KeyValue keyValue) {
		super(context);
		this.adapter = adapter;
		
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.FILL_VERTICAL);

		// Width and height are in pixels; the vertical padding of 10 at the top and 10 at the
		// bottom leaves 80 pixels for the text.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(320, 100);

		layoutParams.setMargins(1, 1, 1, 1);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;

		TextView keyText = new TextView(context);
		keyText.setText(keyValue.getKey());
		keyText.setTextColor(Color.BLACK);
		keyText.setTextSize(15);
		keyText.setPadding(5, 10, 0, 10);
		keyText.setGravity(Gravity.CENTER_VERTICAL);
		addView(keyText, layoutParams);

		LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(200, LayoutParams.WRAP_CONTENT);
		valueParams.setMargins(1, 1, 1, 1);
		valueParams.gravity = Gravity.CENTER_VERTICAL;

		TextView valueText = new TextView(context);
		valueText.setText(keyValue.getValue());
		addView(valueText, valueParams);

		// Setting GONE after addView keeps the value attached to the row as its second child, but
		// it is invisible and takes no space.
		valueText.setVisibility(View.GONE);
	}
}
