/*
 * Applies countdown messages to the send button. Message 1 counts up and shows the seconds left,
 * while any other message restores the button's label and cancels the timer.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class SendCodeCountdownHandler extends Handler {
	final MyAmountPwdSendCode activity;

	SendCodeCountdownHandler(MyAmountPwdSendCode sendCode) {
		activity = sendCode;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 1) {
			// one tick of the 120-second resend countdown
			activity.countdown = (1 + activity.countdown);
			// The seconds left are 120 minus the ticks so far, so a countdown of 8 shows 112秒.
			StringBuilder remainingText = new StringBuilder(String.valueOf(120 - activity.countdown));
			activity.sendSmsButton.setText(remainingText + "秒");
		} else {
			activity.sendSmsButton.setText(R.string.register_bt_code);
			activity.timer.cancel();
		}
	}
}
