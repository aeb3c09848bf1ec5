package com.elnevio.mobile.hubin2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RowViewHolder {
	final CompanyListAdapter2 owner;
	TextView textLeft, textRight;
	ImageView imageLeft, imageRight;
	LinearLayout layoutLeft, layoutRight;

	RowViewHolder(CompanyListAdapter2 companyListAdapter2) {
		owner = companyListAdapter2;
	}
}
