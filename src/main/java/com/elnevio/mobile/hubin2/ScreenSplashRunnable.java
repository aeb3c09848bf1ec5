/*
 * Leaves the splash screen for MainActivity. Finishing it after startActivity keeps the back
 * button from returning to the splash.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;

/**
 * 跳转到主界面
 */
class ScreenSplashRunnable implements Runnable {

	final ScreenSplash activity;

	ScreenSplashRunnable(ScreenSplash activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Intent intent = new Intent(this.activity,
				MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
