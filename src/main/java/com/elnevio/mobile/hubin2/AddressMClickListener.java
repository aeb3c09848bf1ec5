/*
 * Handles the edit screen's two buttons: delete shows a progress dialog and deletes, while update
 * runs only after validateInput passes and posts the edit params with the activity's callback.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

class AddressMClickListener implements View.OnClickListener {
	final JMZX_AddressMActivity	activity;

	AddressMClickListener(JMZX_AddressMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.deleteButton) {
			activity.showProgressForTaskAndClient(0, "正在加载中,请稍等...", activity.httpTask, activity.httpClient);
			activity.deleteAddress();
		}
		if (v == activity.updateButton && activity.validateInput()) {
			// Created before the progress call so that call receives this new task rather than the
			// previous one.
			activity.httpTask = activity.createHttpTask();
			activity.showProgressForTaskAndClient(0, "正在加载中,请稍等...", activity.httpTask, activity.httpClient);
			activity.httpTask.execute(activity.buildEditParams(), "https://api.mall.example/api/get", activity.callback);
		}
	}
}
