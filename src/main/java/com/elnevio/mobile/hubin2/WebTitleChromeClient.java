/*
 * Watches page titles in the payment web view and sets payStatus to 1 when a page titled 付款结果
 * loads; WebBackListener reads that flag on back.
 */
package com.elnevio.mobile.hubin2;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** 监听网页标题 */
class WebTitleChromeClient extends WebChromeClient {

	/**容器对象*/
	final OrderBankWebActivity activity;

	WebTitleChromeClient(OrderBankWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if (title.equals("付款结果")) {
			activity.payStatus = 1;
		}
		// Every received title is logged at error level with an empty tag.
		Log.e("", title);
	}
}
