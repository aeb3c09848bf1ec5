/*
 * Lists the news in one category, taken from the classid extra, with pull-to-refresh and a
 * load-more footer. loadNews posts a signed, paged request, maps each item_news entry to an Option
 * holding the newsid, title and addtime, and signals handler to refresh the adapter. A page
 * shorter than pageSize also tells handler to hide the more button. The refresh and load-more
 * listeners are handed this activity, and on a connection failure giveBackFailedPage is called
 * before the alert.
 */
package com.elnevio.mobile.hubin2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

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

public class News_ListActivity extends BaseActivity {
	/**
	 * Cleared only when pageIndex is below 2, so load-more pages append to it.
	 */
	List<Option> items = new ArrayList<Option>();
	NewsListAdapter adapter = new NewsListAdapter(this);
	private String classId;

	/**
	 * what=1 refreshes the adapter and the timestamp, and what=2 hides moreButton. Messages run in
	 * the order they are sent, so in loadNews the hide happens before the refresh.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				adapter.notifyDataSetChanged();
				showLastUpdateTime();
				break;
			case 2:
				moreButton.setVisibility(View.GONE);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview_title);
		initViews();
		// Read after initViews but before onDropDown, so the first request already carries it. If
		// the extra is missing, classId + "" sends the string "null".
		classId = getIntent().getStringExtra("classid");
		listView.onDropDown();
	}

	private void initViews() {
		listView = (DropDownListView) findViewById(R.id.listview);
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("新闻列表");
		setupTitleView();

		listView.setAdapter(adapter);
		listView.addFooterView(buildLoadMoreLayout());
		listView.setOnDropDownListener(new NewsListRefreshListener(this));
		moreButton.setOnClickListener(new NewsListLoadMoreListener(this));

	}

	final void loadNews() {
		httpClient.post("http://api.shop.example/api/mall", buildNewsListParams(),
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(String data) {
						try {
							JSONObject json = new JSONObject(data);
							JSONObject result = json.getJSONObject("result");

							if (json.get("response_code").equals("1")) {
								if (pageIndex < 2)
									items.clear();
								JSONArray jArray = result
										.getJSONArray("item_news");
								for (int i = 0; i < jArray.length(); i++) {
									Option option = new Option();
									option.setLabel(jArray.getJSONObject(i).getString("newsid"));
									option.setValue(jArray.getJSONObject(i).getString("title"));
									option.setHint(jArray.getJSONObject(i).getString("addtime"));
									items.add(option);
								}
								// Every successful page first hides the progress bar and shows the
								// more button. The short-page check below may then hide the button
								// again through the handler.
								progressBar.setVisibility(View.GONE);
								moreButton.setVisibility(View.VISIBLE);
								// With a pageSize of 10, a page of 7 items hides the button. A
								// full page of 10 keeps it visible even when nothing is left, and
								// the next tap then gets 0 items.
								if (jArray.length() < pageSize) {
									handler.sendEmptyMessage(2);
								}
								// An empty page after the first one shows the no-more-news alert,
								// but an empty first page does not.
								if (pageIndex > 1 && jArray.length() == 0) {
									showAlertDialog("温馨提示！", "已经是最新消息了");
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
                        // giveBackFailedPage is called only here, on connection errors, and not on
                        // parse errors or a response_code of "0".
                        giveBackFailedPage();
                        showLastUpdateTime();
                        showAlertDialog("温馨提示！", "连接错误");
                    }
				});
	}

    //--------------------------接口文档--------------------------
    //查看新闻列表：参数：method=mall.news.list
    //classid：新闻分类id
    //title：新闻关键字
    //page_no：页数
    //page_size：每页数量
    public RequestParams buildNewsListParams() {
        // title is always sent empty. classid and the paging values fill slots 3, 5 and 6.
        NameValuePair[] params = new NameValuePair[20];
        params[0] = new BasicNameValuePair("method", "mall.news.list");
        String timestamp = TimestampUtil.getTimestamp();
        params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
        params[2] = new BasicNameValuePair("timestamp", timestamp);
        params[3] = new BasicNameValuePair("classid", classId + "");
        params[4] = new BasicNameValuePair("title", "");
        params[5] = new BasicNameValuePair("page_no", pageIndex + "");
        params[6] = new BasicNameValuePair("page_size", pageSize + "");
        return RequestSigner.buildSignedParams(params);
    }

}
