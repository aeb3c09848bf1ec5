/*
 * Routes clicks on the login screen by comparing the clicked view with the activity's login,
 * register, forgot-password and WeChat views. A login click checks the username and password in
 * turn, stops at the first failure with an alert, and passes valid input to postLogin. The
 * register and forgot-password views open their own activities.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.upload.Validator;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 登录处理
		if (v == activity.loginButton) {
			String username = activity.usernameEdit.getText().toString().trim();
			// Only the username is trimmed, so a password is checked and sent exactly as typed,
			// spaces included.
			String password = activity.passwordEdit.getText().toString();
			if (username.equals("")) {
				activity.showAlertDialog("温馨提示！", "用户名不能为空");
				return;
			}
			if (!Validator.isValidPassword(username)) {
				activity.showAlertDialog("温馨提示！", "用户名不规范");
				return;
			}
			if (password.equals("")) {
				activity.showAlertDialog("温馨提示！", "密码不能为空");
				return;
			}
			if (!Validator.isValidPassword(password)) {
				activity.showAlertDialog("温馨提示！", "密码不规范");
				return;
			}
			activity.postLogin(username, password);
		}
		// 注册处理
		if (v == activity.registerButton) {
			Intent intent = new Intent(activity, RegisterActivity.class);
			activity.startActivity(intent);
		}

		// 忘记密码处理
		if (v == activity.forgetPwdText) {
			Intent intent = new Intent(activity, MyAmountPwdSendCode.class);
			activity.startActivity(intent);
		}

		// 微信登录处理
		if (v == activity.wxButton) {
			// The WeChat API object is created once and kept on the activity for later clicks.
			if (activity.wxApi == null) {
				activity.wxApi = WXAPIFactory.createWXAPI(activity,
						"YOUR_WECHAT_APP_ID", false);
			}
			if (!activity.wxApi.isWXAppInstalled()) {
				return;
			}
		}
	}
}
