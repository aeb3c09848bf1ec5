package com.elnevio.mobile.hubin2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one row's views. outer links the holder to its CompanyGridAdapter.
 */
class ListItemHolder {
	ImageView arrow;
	ImageView icon;
	TextView label;
	LinearLayout container;
	LinearLayout body;
	TextView detail;
	final CompanyGridAdapter outer;

	ListItemHolder(CompanyGridAdapter companyGridAdapter) {
		outer = companyGridAdapter;
	}
}
