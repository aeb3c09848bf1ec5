/*
 * When back is pressed in the payment web page, it closes every activity tracked by AppManager if
 * the payment looks done, and otherwise closes only this page.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

import com.elnevio.mobile.hubin2.upload.AppManager;
import com.elnevio.mobile.hubin2.widget.OnBackClickListener;

/** 返回事件监听器 */
class WebBackListener implements OnBackClickListener {

	/**容器对象*/
	final OrderBankWebActivity activity;

	WebBackListener(OrderBankWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackClick(View view) {
		// Done means payResult contains TRADE_SUCCESS, or WebTitleChromeClient has set payStatus
		// to 1 after seeing the result page title.
		if (activity.payResult.contains("TRADE_SUCCESS")
				|| activity.payStatus == 1) {
			AppManager.finishAll();
		} else {
			activity.finish();
		}
	}

}
