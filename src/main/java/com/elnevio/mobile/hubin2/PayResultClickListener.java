package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/** 按钮点击事件 */
class PayResultClickListener implements OnClickListener {

	/**容器对象*/
	final Order7_PayResultActivity activity;

	PayResultClickListener(Order7_PayResultActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		Hubin2Application application = (Hubin2Application) activity
				.getApplicationContext();
		// Only the go-shopping button does anything. setTabIndex gets 0 for shopRadio and 3 for
		// otherShopRadio. With neither checked, nothing happens.
		if (v == activity.goShoppingButton) {// 继续购物
			// 跳转到主界面
			if (activity.shopRadio.isChecked()) {
				application.setTabIndex(0);
				application.setConnected(true);
				Intent intent = new Intent(activity,
						MainActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}

			if (activity.otherShopRadio.isChecked()) {
				application.setTabIndex(3);
				application.setConnected(true);
				Intent intent = new Intent(activity,
						MainActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
		}
	}

}
