/*
 * Starts Register2Activity when the next action fires. RegisterActivity is not finished, so it
 * stays on the back stack beneath the new screen.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.widget.ActionListener;

/**
 * 下一步点击监听器
 */
class RegisterNextClickListener implements ActionListener {

	final RegisterActivity activity;

	RegisterNextClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(View v) {
		Intent intent = new Intent(activity, Register2Activity.class);
		activity.startActivity(intent);
	}

}
