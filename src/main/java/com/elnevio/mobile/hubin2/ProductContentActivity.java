/*
 * Shows a product description, passed in as an HTML string, in a WebView with JavaScript, zoom
 * controls and single-column layout. onCreate must read the extra before initialize, because
 * initialize loads that string at once.
 */
package com.elnevio.mobile.hubin2;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.widget.TitleView;

public class ProductContentActivity extends BaseActivity {

	private WebView webView;
	String productHtml;

	private void initialize() {
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("产品简介");
		webView = (WebView) findViewById(R.id.webviewProduct);

		webView.setVisibility(View.VISIBLE);

		webView.getSettings().setJavaScriptEnabled(true);

		// 设置可以支持缩放
		webView.getSettings().setSupportZoom(true);

		// 设置出现缩放工具
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// A null base URL and history URL mean the HTML comes only from productHtml, which is null
		// if the intent lacked the "product" extra.
		webView.loadDataWithBaseURL(null, productHtml, "text/html", "utf-8",
				null);
		setupTitleView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_content);
		productHtml = getIntent().getStringExtra("product");
		initialize();
	}
}
