/*
 * Holds the left and right text, image and layout views of a list row that shows two items,
 * together with the HubinCompanyListAdapter passed in.
 */
package com.elnevio.mobile.hubin2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RowViewHolder {
	final HubinCompanyListAdapter owner;
	TextView textLeft, textRight;
	ImageView imageLeft, imageRight;
	LinearLayout layoutLeft, layoutRight;

	RowViewHolder(HubinCompanyListAdapter adapter) {
		owner = adapter;
	}
}
