package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时处理器,计算,处理与更新倒计时信息
 */
class RegisterCountdownHandler extends Handler {

	final RegisterActivity activity;

	RegisterCountdownHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// what == 1 is a tick. It raises the shared static elapsedSeconds and shows 120 minus it, so
		// a count of 5 shows "115秒".
		if (msg.what == 1) {
			RegisterActivity.elapsedSeconds++;
			int countdown = 120 - RegisterActivity.elapsedSeconds;
			activity.sendSmsButton.setText(new StringBuilder(String
					.valueOf(countdown)).append("秒").toString());
		} else {
			// Any other value restores the button label and stops the timer.
			activity.sendSmsButton.setText(R.string.register_bt_code);
			activity.countdownTimer.cancel();
		}

	}

}
