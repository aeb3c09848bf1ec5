package com.elnevio.mobile.hubin2;

import android.os.Message;

import java.util.TimerTask;

/**
 * 注册倒计时任务
 */
class RegisterCountdownTask extends TimerTask{

	final RegisterActivity activity;

	RegisterCountdownTask(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// The TimerTask runs on the Timer thread, so the tick is posted to the handler instead of
		// touching views.
		Message message = new Message();
		message.what = 1;
		// Once elapsedSeconds reaches 120, what becomes 2 and the handler stops the countdown.
		if (RegisterActivity.elapsedSeconds >= 120) {
			message.what = 2;
		}
		activity.countdownHandler.sendMessage(message);
		
	}

}
