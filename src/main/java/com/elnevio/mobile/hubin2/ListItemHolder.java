package com.elnevio.mobile.hubin2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one row's views. adapter links the holder to its CompanyGridAdapter.
 */
class ListItemHolder {
	ImageView arrow;
	ImageView icon;
	TextView label;
	LinearLayout container;
	LinearLayout body;
	TextView detail;
	final CompanyGridAdapter adapter;

	ListItemHolder(CompanyGridAdapter gridAdapter) {
		adapter = gridAdapter;
	}
}
