/*
 * Collects small helpers: exact decimal addition, date strings, order status labels, a cached
 * device id, normalising strings to empty or to int, and sizing list and grid views so they show
 * all items at once.
 */
package com.elnevio.mobile.hubin2.upload;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.trinea.android.common.view.DropDownListView;

import com.elnevio.mobile.hubin2.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimestampUtil {
	public static double add(double value1, double value2) {
		// Going through Double.toString keeps the short decimal form, so 0.1 plus 0.2 returns 0.3
		// instead of 0.30000000000000004.
		BigDecimal b1 = new BigDecimal(Double.toString(value1));
		BigDecimal b2 = new BigDecimal(Double.toString(value2));
		return b1.add(b2).doubleValue();
	}
	
	public static String getTimestamp() {
		Calendar calendar = Calendar.getInstance();
		String pattern = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(calendar.getTime());
	}
	
	/**
	 * Codes 1 to 8 map to order status labels, from awaiting a shipping fee through trade success.
	 * Any other code gives an empty string.
	 */
	public static String getStatusText(int code) {
		String status = "";
		switch (code) {
		case 1:
			status = "等待卖家补充运费";
			break;
			
		case 2:
			status = "等待买家付款";
			break;
			
		case 3:
			status = "等待卖家发货";
			break;
	
		case 4:
			status = "等待卖家确认";
			break;
			
		case 5:
			status = "等待买家确认收货";
			break;
			
		case 6:
			status = "退款中";
			break;
			
		case 7:
			status = "交易关闭";
			break;
			
		case 8:
			status = "交易成功";
			break;
		}
		return status;
	}
	
	static String deviceId = null;
	static String cachedValue = null;
	public static String getImei(Context context) {
		// The id is fetched once and kept for the life of the process, so contexts passed on later
		// calls are ignored.
		if (deviceId == null) {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = telephonyManager.getDeviceId();
		}
		return deviceId;
	}
	
	public static boolean isEmpty(String str) {
		if (str == null || str.equals("")) {
			return true;
		}
		return false;
	}
	
	public static String getText(EditText editText) {
		return editText.getText().toString().trim();
	}
	
	public static String nullToEmpty(String str) {
		if (str == null) {
			str = "";
		} else {
			str = str.trim();
			// After trimming, only these three spellings of null are blanked; any other text keeps
			// its trimmed form.
			if (str == null || str.equals("null") || str.equals("NULL") || str.equals("Null")) {
				str = "";
			}
		}
		return str;
	}
	
	public static void setGridViewHeight(GridView gridView, int numColumns, int padding) {
		ListAdapter listAdapter = gridView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		int itemCount = listAdapter.getCount();
		// The row count rounds up, so 7 items in 3 columns make 3 rows. Each row's height is taken
		// from item views 0, 1 and 2, measured unconstrained, and then padding is added. A
		// numColumns of 0 throws.
		int rowCount = itemCount % numColumns == 0 ? itemCount / numColumns : itemCount / numColumns + 1;
		for (int i = 0; i < rowCount; i++) {
			View listItem = listAdapter.getView(i, null, gridView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = totalHeight + padding;
		gridView.setLayoutParams(params);
	}
	
	public static void setListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		int count = listAdapter.getCount();
		for (int i = 0; i < count; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit between items, so n items add n - 1 divider heights.
		params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	public static void setUpdateTime(DropDownListView listView, Context context) {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
		String prefix = context.getString(R.string.update_at);
		listView.onDropDownComplete(prefix + format.format(new Date()));
	}
	
	/**
	 * Null, blank and the three null spellings give 0. Anything else goes to Integer.parseInt,
	 * which throws NumberFormatException if it is not a whole number.
	 */
	public static int toInt(String intString) {
		if (intString != null) {
			intString = intString.trim();
		}
		if (intString == null || intString.equals("null") || intString.equals("NULL") || intString.equals("Null")) {
			intString = "";
		}
		if (intString.equals("")) {
			return 0;
		}
		return Integer.parseInt(intString);
	}
	
	/**
	 * Returns the date three months before today as yyyy-MM-dd, moving into the prior year when
	 * needed, so month 2 becomes month 11 of the previous year.
	 */
	public static String getStartTimestamp() {
		Date date = null;
		date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String today = format.format(date);
		String[] dates = today.split("-");
		int year = Integer.parseInt(dates[0]);
		int month = Integer.parseInt(dates[1]);
		int day = Integer.parseInt(dates[2]);
		if (month - 3 <= 0) {
			month = month + 12 - 3;
			year = year - 1;
		} else {
			month = month - 3;
		}
		// a day the earlier month lacks (31 May -> February) becomes that month's last day
		Calendar start = Calendar.getInstance();
		// Calendar months count from 0, and starting at day 1 keeps getActualMaximum from reading
		// an overflowed month.
		start.set(year, month - 1, 1);
		start.set(Calendar.DAY_OF_MONTH, Math.min(day, start.getActualMaximum(Calendar.DAY_OF_MONTH)));
		return format.format(start.getTime());
	}
}
