/*
 * Builds one list row for a Statistic in code: a horizontal layout that holds a visible black
 * status label followed by a second, hidden text view.
 */
package com.elnevio.mobile.hubin2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.model.Statistic;

//名称列表项View
class AddressItemView extends LinearLayout {

	final AddressItemAdapter adapter;

	public AddressItemView(AddressItemAdapter adapter, Context context, Statistic statistic) {
		super(context);
		this.adapter = adapter;
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.FILL_VERTICAL);

		// These sizes are raw pixels, not dp, so the 200 by 80 label cell looks smaller on denser
		// screens.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(200, 80);

		layoutParams.setMargins(1, 1, 1, 1);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;

		TextView status = new TextView(context);
		status.setText(statistic.getStatus());
		status.setTextColor(Color.BLACK);
		status.setTextSize(16);
		status.setGravity(Gravity.CENTER_VERTICAL);
		addView(status, layoutParams);

		LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(200, LayoutParams.WRAP_CONTENT);
		valueParams.setMargins(1, 1, 1, 1);
		valueParams.gravity = Gravity.CENTER_VERTICAL;

		TextView count = new TextView(context);
		count.setText(statistic.getStatus());
		addView(count, valueParams);
		// This view is added and then set to GONE, so it takes no space and the row shows only the
		// status label.
		count.setVisibility(View.GONE);
	}
}
