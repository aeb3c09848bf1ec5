/*
 * One listener is shared by two buttons and compares the clicked view by identity. A view that is
 * neither button does nothing.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

/**
 * 注册点击事件监听器
 */
class RegisterClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.sendSmsButton) {
			activity.requestSmsCode();
		}
		if (v == activity.submitButton) {
			activity.submitRegister();
		}
	}


}
