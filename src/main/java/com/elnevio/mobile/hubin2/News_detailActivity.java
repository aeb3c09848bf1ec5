/*
 * Shows one news article whose id comes from the newsid extra. onCreate shows a progress dialog
 * and calls loadNews, which posts a signed request. On success, the item_news object is passed to
 * handler as msg.obj, and handler closes the dialog and fills in the title, time and HTML content.
 * Response code "0" and connection failures close the dialog and show an alert.
 */
package com.elnevio.mobile.hubin2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.widget.TitleView;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class News_detailActivity extends BaseActivity {
	TextView titleText, timeText;
	WebView webView;
	private String newsId;

	/**
	 * The dialog is closed before parsing, so it closes even if a field is missing. A missing
	 * field stops the filling at that point: with no addtime, the time text and the web view are
	 * left unset.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				dismissLoadingDialog();
				JSONObject item = (JSONObject) msg.obj;
				try {
					titleText.setText(item.getString("title"));
					timeText.setText(item.getString("addtime"));
					// Wraps the content in a page that links wap.css and sets images to 100%
					// width, so they fit the width of the view.
					String data = "<html><link rel='stylesheet' href='wap.css' type='text/css' /><style type='text/css'>img{width:100%;}</style><body>"
							+ item.getString("content") + "</body></html>";
					webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8",
							null);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_d);
		// Read before loadNews, because buildNewsParams sends it as id.
		newsId = getIntent().getStringExtra("newsid");
		initViews();
		showProgressForTaskAndClient(0, "正在加载中,请稍等...", httpTask, httpClient);
		loadNews();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.tv_news_title);
		timeText = (TextView) findViewById(R.id.tv_addtime);
		webView = (WebView) findViewById(R.id.webView1);

		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("新闻详情");
		// Colour 0 is fully transparent, so the layout background shows through the web view.
		webView.setBackgroundColor(0); 
		setupTitleView();
	}

	private void loadNews() {
		httpClient.post("http://api.shop.example/api/mall", buildNewsParams(),
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(String data) {
						try {
							JSONObject json = new JSONObject(data);
							JSONObject result = json.getJSONObject("result");

							if (json.get("response_code").equals("1")) {
								handler.sendMessage(handler.obtainMessage(1,
										result.getJSONObject("item_news")));
							} else if (json.get("response_code").equals("0")) {
								dismissLoadingDialog();
								showAlertDialog("温馨提示！",
										result.getString("sub_msg"));
							}
						} catch (JSONException e) {
							// A parse error is only logged, and the progress dialog is not closed
							// on this path.
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						dismissLoadingDialog();
						showAlertDialog("温馨提示！", "无法连接服务器");
					}
				});
	}

    //--------------------------接口文档--------------------------
    //查看新闻详情：参数：method=mall.news.get
    //id：新闻id
    public RequestParams buildNewsParams() {
        NameValuePair[] params = new NameValuePair[20];
        params[0] = new BasicNameValuePair("method", "mall.news.get");
        String timestamp = TimestampUtil.getTimestamp();
        params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
        params[2] = new BasicNameValuePair("timestamp", timestamp);
        params[3] = new BasicNameValuePair("id", newsId);
        return RequestSigner.buildSignedParams(params);
    }
}
