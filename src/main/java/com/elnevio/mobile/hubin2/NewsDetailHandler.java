/*
 * Parses the news-detail JSON in message.obj on the main thread. For response_code "1" it fills
 * the time and title views and loads the news content into the WebView as HTML; for "0" it shows
 * sub_msg in an alert.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class NewsDetailHandler extends Handler {
	final News_detailActivity activity;

	NewsDetailHandler(News_detailActivity detailActivity) {
		activity = detailActivity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.obj != null)
			try {
				JSONObject response = new JSONObject(message.obj.toString());
				JSONObject result = response.getJSONObject("result");
				if (response.get("response_code").equals("1")) {
					JSONObject news = result.getJSONObject("news");
					activity.timeText.setText(news.getString("addtime"));
					// These settings start the page at 30 percent scale with wide-viewport mode
					// on. They are applied before loadDataWithBaseURL, so the content is laid out
					// with them.
					activity.webView.setInitialScale(30);
					activity.webView.getSettings().setUseWideViewPort(true);
					activity.webView.getSettings().setDefaultTextEncodingName("UTF-8");
					activity.webView.loadDataWithBaseURL(null, news.getString("content"), "text/html",
							"utf-8", null);
					activity.titleText.setText(news.getString("title"));
				} else if (response.get("response_code").equals("0"))
					activity.showAlertDialog("温馨提示！", result.getString("sub_msg"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
}
