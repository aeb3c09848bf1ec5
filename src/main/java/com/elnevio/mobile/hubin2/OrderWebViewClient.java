/*
 * Drives the payment WebView of OrderBankWebActivity. Every navigation is loaded back into the
 * same WebView, and each finished page overwrites the activity's payResult with its URL and closes
 * the loading dialog, so payResult holds the URL of the most recently finished page.
 */
package com.elnevio.mobile.hubin2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the payment pages in the WebView, closes the loading dialog and records the last page address, which carries the payment outcome. */
class OrderWebViewClient extends WebViewClient {

	/**容器对象*/
	final OrderBankWebActivity activity;

	OrderWebViewClient(OrderBankWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells the WebView the load was handled here, after loadUrl has already
		// started it.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Set on every finished page, including intermediate ones, so only the latest URL
		// survives.
		activity.payResult = url;
		activity.dismissLoadingDialog();
	}
}
