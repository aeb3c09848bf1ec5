package com.elnevio.mobile.hubin2;

import android.view.View;

class MoreSetClickListener implements View.OnClickListener {
	final MoreSetAdapter adapter;

	MoreSetClickListener(MoreSetAdapter setAdapter) {
		adapter = setAdapter;
	}

	@Override
	public void onClick(View view) {
		// Which row was clicked is ignored, so every row triggers the same showClearCacheDialog().
		adapter.activity.showClearCacheDialog();
	}
}
