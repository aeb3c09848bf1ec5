/*
 * Shows a web page in a WebView, taking its URL from the "product" extra and its title from the
 * "title" extra. onCreate sets the layout, reads both extras, configures the view through
 * initialize, starts loading and shows a progress dialog. The back key first walks the WebView's
 * history; when none is left it closes either this screen or every activity, depending on
 * payResult and payStatus. Those two fields start empty and 0 here and are package-visible, so the
 * web clients built with this activity can change them.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.upload.AppManager;
import com.elnevio.mobile.hubin2.widget.TitleView;

public class OrderBankWebActivity extends BaseActivity {

    private String url = "";
    private WebView webView;
    String payResult = "";
    int payStatus = 0;
    private String title = "";

    /**
     * Must run after setContentView, because it looks up views, and after title is read, because
     * setTitle uses it.
     */
    private void initialize() {

        titleView = (TitleView) this.findViewById(R.id.title);
        webView = (WebView) this.findViewById(R.id.webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginsEnabled(true);
        webView.requestFocus();
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new OrderWebViewClient(this));
        webView.setWebChromeClient(new WebTitleChromeClient(this));
        titleView.setBackButton("", new WebBackListener(this));
        titleView.setTitle(title);

    }

    private void loadPage() {

        webView.loadUrl(url);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Intent intent = getIntent();
        url = intent.getStringExtra("product");
        title = intent.getStringExtra("title");
        initialize();
        loadPage();
        // loadUrl returns before the page finishes, so the dialog is shown while loading goes on.
        showProgress(0,"正在加载中,请稍等...",httpClient);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press with history is consumed by going back one page and returning true.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {

            // A payResult containing "TRADE_SUCCESS" or a payStatus of 1 closes all activities
            // through AppManager.finishAll; any other state closes only this screen.
            if (payResult.contains("TRADE_SUCCESS") || payStatus == 1) {
                AppManager.finishAll();
            }

            else {

                finish();

            }
        }
        // Every key other than a history-back, including the back press that finishes, returns
        // false.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers pauses timers for all WebViews in the process, and resumeTimers in onResume
        // restarts them.
        webView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.resumeTimers();
    }

}
