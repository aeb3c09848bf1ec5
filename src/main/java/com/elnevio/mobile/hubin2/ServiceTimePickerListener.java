/*
 * Stores the picked hour and minute on the demand activity and shows them in the time label.
 */
package com.elnevio.mobile.hubin2;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class ServiceTimePickerListener implements TimePickerDialog.OnTimeSetListener {
	final JMZX_demandPublicActivity activity;
	ServiceTimePickerListener(JMZX_demandPublicActivity activity){
		this.activity=activity;
	}
	@Override
	public void onTimeSet(TimePicker view, int hour, int minute) {
		activity.hour = hour;
		activity.minute = minute;
		// Minutes are not zero-padded, so 9:05 shows as 9:5.
		activity.timeText.setText("点击选择服务时间：" + hour + ":" + minute);
	}
}
