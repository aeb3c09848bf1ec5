/*
 * Each time the title action fires, it flips editMode on JMZX_CollectMActivity, swaps the right
 * button's caption, and redraws the list so the rows show the new mode.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

import com.elnevio.mobile.hubin2.widget.ActionListener;

class CollectEditListener implements ActionListener {

	@Override
	public void onAction(View v) {
		if (activity.editMode) {

			activity.collectTitleView.setRightButtonText("编辑");
			activity.editMode = false;
		} else {
			activity.collectTitleView.setRightButtonText("筛选");
			activity.editMode = true;
		}
		activity.adapter.notifyDataSetChanged();
	}

	final JMZX_CollectMActivity activity;
	
	CollectEditListener(final JMZX_CollectMActivity activity) {
		this.activity = activity;
	}
}
