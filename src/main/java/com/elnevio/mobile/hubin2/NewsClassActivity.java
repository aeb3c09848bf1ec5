/*
 * Shows a pull-to-refresh list of news categories. onCreate fires the list's drop-down once, and
 * its NewsClassRefreshListener is handed this activity. loadClasses posts a signed, paged request,
 * turns each item_class entry into an Option and adds it to categories. It then signals handler,
 * which notifies the adapter and updates the last-update time. pageIndex, pageSize, listView and
 * httpClient are inherited from BaseActivity.
 */
package com.elnevio.mobile.hubin2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.trinea.android.common.view.DropDownListView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.model.Option;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsClassActivity extends BaseActivity {
	/**
	 * Filled by loadClasses and cleared only when pageIndex is below 2, so later pages append to
	 * earlier ones.
	 */
	List<Option> categories = new ArrayList<Option>();
	NewsClassAdapter adapter = new NewsClassAdapter(this);

	/**
	 * what=1 is sent after categories has changed, so the adapter is notified through this handler
	 * rather than directly inside the network callback.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				adapter.notifyDataSetChanged();
				showLastUpdateTime();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview_title);
		initViews();
		// Fires the drop-down refresh once at start, so the screen loads without the user pulling.
		// It must follow initViews, which assigns listView and sets its listener.
		listView.onDropDown();
	}

	private void initViews() {
		listView = (DropDownListView) findViewById(R.id.listview);
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("新闻分类");
		setupTitleView();

		listView.setOnDropDownListener(new NewsClassRefreshListener(this));
		listView.setAdapter(adapter);
	}

	/**
	 * Error paths, whether a response_code of "0", a parse error or a connection failure, update
	 * the timestamp and show an alert but leave categories as it was.
	 */
	final void loadClasses() {
		httpClient.post("http://api.shop.example/api/mall", buildClassListParams(),
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(String data) {
						try {
							JSONObject json = new JSONObject(data);
							JSONObject result = json.getJSONObject("result");

							if (json.get("response_code").equals("1")) {
								if (pageIndex < 2)
									categories.clear();
								JSONArray jArray = result
										.getJSONArray("item_class");
								for (int i = 0; i < jArray.length(); i++) {
									Option option = new Option();
									// The Option's label holds the server id and its value holds
									// the classname.
									option.setLabel(jArray.getJSONObject(i).getString("id"));
									option.setValue(jArray.getJSONObject(i).getString("classname"));
									categories.add(option);
								}
								handler.sendEmptyMessage(1);
							} else if (json.get("response_code").equals("0")) {
								showLastUpdateTime();
								showAlertDialog("温馨提示！", result.getString("sub_msg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
                            showLastUpdateTime();
                            showAlertDialog("温馨提示！", "解析错误");
                        }
					}

					@Override
					public void onFailure(Throwable error, String content) {
                        showLastUpdateTime();
                        showAlertDialog("温馨提示！", "连接错误");
                    }
				});
	}

    //--------------------------接口文档--------------------------
    //分类列表：参数：method=mall.news.class.list
    public RequestParams buildClassListParams() {
        // Sends the current pageIndex and pageSize as strings in slots 3 and 4 of the 20-slot
        // array given to the signer.
        NameValuePair[] params = new NameValuePair[20];
        params[0] = new BasicNameValuePair("method", "mall.news.class.list");
        String timestamp = TimestampUtil.getTimestamp();
        params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
        params[2] = new BasicNameValuePair("timestamp", timestamp);
        params[3] = new BasicNameValuePair("page_no", pageIndex + "");
        params[4] = new BasicNameValuePair("page_size", pageSize + "");
        return RequestSigner.buildSignedParams(params);
    }
}
