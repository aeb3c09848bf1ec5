/*
 * Timer task that sends the activity's handler a tick message (what 1), or a finish message (what
 * 2) once countdown has reached 120.
 */
package com.elnevio.mobile.hubin2;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final MyAmountPwdSendCode activity;

	CountdownTask(MyAmountPwdSendCode sendCode) {
		activity = sendCode;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		// countdown finished
		if (activity.countdown == 120)
			message.what = 2;
		activity.handler.sendMessage(message);
	}
}
