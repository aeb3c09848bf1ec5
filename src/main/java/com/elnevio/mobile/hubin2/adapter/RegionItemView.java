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

		LinearLayout.LayoutParams layoutParams = null;
		layoutParams = new LinearLayout.LayoutParams(320, 100);

		layoutParams.setMargins(1, 1, 1, 1);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;

		TextView status = new TextView(context);
		status.setText(keyValue.getKey());
		status.setTextColor(Color.BLACK);
		status.setTextSize(15);
		status.setPadding(5, 10, 0, 10);
		status.setGravity(Gravity.CENTER_VERTICAL);
		addView(status, layoutParams);

		LinearLayout.LayoutParams catlog_params = new LinearLayout.LayoutParams(200, LayoutParams.WRAP_CONTENT);
		catlog_params.setMargins(1, 1, 1, 1);
		catlog_params.gravity = Gravity.CENTER_VERTICAL;

		TextView count = new TextView(context);
		count.setText(keyValue.getValue());
		addView(count, catlog_params);

		count.setVisibility(View.GONE);
	}
}
