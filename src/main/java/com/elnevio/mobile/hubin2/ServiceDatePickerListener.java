/*
 * Stores the date picked for the demand as year, month and day fields on the activity and shows it
 * in the date label.
 */
package com.elnevio.mobile.hubin2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ServiceDatePickerListener implements DatePickerDialog.OnDateSetListener{
	final JMZX_demandPublicActivity activity;
	ServiceDatePickerListener(JMZX_demandPublicActivity activity){
		this.activity=activity;
	}
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		activity.year = year;
		// DatePicker months count from 0, so 1 is added: picking March gives monthOfYear 2 and a
		// stored month of 3.
		activity.month = monthOfYear + 1;
		activity.day = dayOfMonth;
		activity.dateText.setText("点击选择服务日期：" + year
				+ "-" + (monthOfYear + 1) + "-" + dayOfMonth);
	}
}
