/*
 * One listener shared by two buttons and told apart by identity: sendSmsButton calls submitMobile
 * and submitButton calls validateCode.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {
	final MyAmountPwdSendCode activity;

	SendCodeClickListener(MyAmountPwdSendCode sendCode) {
		activity = sendCode;
	}

	@Override
	public void onClick(View view) {
		if (view == activity.sendSmsButton)
			activity.submitMobile();
		if (view == activity.submitButton)
			activity.validateCode();
	}
}
