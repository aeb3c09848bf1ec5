/*
 * Start screen that shows its layout and, 3000 ms later, runs ScreenSplashRunnable.
 */
package com.elnevio.mobile.hubin2;

import android.os.Bundle;
import android.os.Handler;

import com.elnevio.mobile.hubin2.base.BaseActivity;

/**
 * app启动页
 *
 */
public class ScreenSplash extends BaseActivity {
	
	/**
	 * 初始化
	 */
	private void initialize() {
		// new Handler() binds to the looper of the calling thread, here the UI thread running
		// onCreate, so the runnable runs on the UI thread.
		new Handler().postDelayed(new ScreenSplashRunnable(this), 3000);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screensplash);
		initialize();
	}

}
