/*
 * Back-button handler for the collection screen; a tap simply finishes JMZX_CollectMActivity and
 * returns to the screen that launched it.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

import com.elnevio.mobile.hubin2.widget.OnBackClickListener;

class CollectBackListener implements OnBackClickListener {
	
	CollectBackListener(final JMZX_CollectMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackClick(View v) {
		activity.finish();//返回
	}
	
	final JMZX_CollectMActivity activity;
}
