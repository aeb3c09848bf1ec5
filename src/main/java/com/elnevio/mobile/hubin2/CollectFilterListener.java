package com.elnevio.mobile.hubin2;

import android.view.View;

import com.elnevio.mobile.hubin2.widget.ActionListener;

class CollectFilterListener implements ActionListener {

	@Override
	public void onAction(View v) {
		if (activity.loading) {

			activity.titleView2.setRightButtonText("编辑");
			activity.loading = false;
		} else {
			activity.titleView2.setRightButtonText("筛选");
			activity.loading = true;
		}
		activity.adapter.notifyDataSetChanged();
	}

	final JMZX_CollectMActivity activity;
	
	CollectFilterListener(final JMZX_CollectMActivity activity) {
		this.activity = activity;
	}
}
