/*
 * Holds a static list of activities, which are only ever added and never removed, so callers can
 * finish them all at once or finish a few recent ones.
 */
package com.elnevio.mobile.hubin2.upload;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
	private static List activities = new ArrayList();
	public static void finishAll(){
		int size = activities.size();
		for (int i = 0; i < size; i++) {
			((Activity)activities.get(i)).finish();
		}
		System.exit(0);
	}
	
	public static void addActivity(Activity activity){
		activities.add(activity);
	}
	
	public static void finishRecentActivities() {
		int length = activities.size();
		// With six entries, start is 4, so indices 4, 3 and 2 finish and the newest entry stays.
		// Fewer than four entries make get throw.
		int start = length - 2;
		((Activity)activities.get(start)).finish();
		((Activity)activities.get(start - 1)).finish();
		((Activity)activities.get(start - 2)).finish();
	}
}
