/*
 * On the submit action, validates the edit form and only if it passes shows a progress dialog and
 * calls setDefaultAddress; invalid input does nothing here.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

import com.elnevio.mobile.hubin2.widget.ActionListener;

class AddressSubmitClickListener implements ActionListener {
	final JMZX_AddressMActivity	activity;

	AddressSubmitClickListener(JMZX_AddressMActivity addressMActivity) {
		activity = addressMActivity;
	}

	@Override
	public void onAction(View anchorView) {
		if (activity.validateInput()) {
			activity.showProgressForTaskAndClient(0, "正在加载中,请稍等...", activity.httpTask, activity.httpClient);
			activity.setDefaultAddress();
		}
	}

}
