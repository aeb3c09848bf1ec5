/*
 * Groups the left and right image, layout and name views of one company list item, together with
 * the adapter that owns it.
 */
package com.elnevio.mobile.hubin2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CompanyViewHolder {
	final HubinCompanyTjListAdapter adapter;
	
	ImageView leftImage;
	ImageView rightImage;
	
	LinearLayout leftLayout;
	LinearLayout rightLayout;
	
	TextView leftName;
	TextView rightName;
	
	CompanyViewHolder(HubinCompanyTjListAdapter adapter) {
		this.adapter = adapter;
	}
}
