/*
 * Lists the consultation messages for one product and loads them a page at a time from the API.
 * onCreate reads the product id, bindViews sets the adapter, title and load-more footer, then
 * starts the first load through the list's drop-down refresh. loadPage posts the page request and
 * ProductReferRequestCallback receives the reply; parseMessages appends each entry to items, which
 * the adapter shares, and notifies the list.
 */
package com.elnevio.mobile.hubin2;

import android.os.Bundle;
import android.os.Handler;

import cn.trinea.android.common.view.DropDownListView;

import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.model.Profile;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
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

public class Product_referActivity extends BaseActivity {
	String productId;
	/**
	 * Shared with ReferListAdapter; parseMessages only ever appends, so pages build up in this
	 * list.
	 */
	List<Profile> items = new ArrayList<Profile>();
	ReferListAdapter adapter = new ReferListAdapter(this);
	Handler handler=new ProductReferHandler(this);


	/**
	 * Reads product_messages.listinfo into Profile entries. The adapter is notified on failure
	 * too, so entries appended before a bad item stay visible along with the error alert.
	 */
	void parseMessages(JSONObject json) {
		try {

			JSONArray messageArray = json.getJSONObject("product_messages")
					.getJSONArray("listinfo");
			int n = messageArray.length();
			for (int i = 0; i < n; i++) {
				Profile profile = new Profile();
				JSONObject item = messageArray.getJSONObject(i);
				profile.setId(item.getString("id"));// id
				profile.setTitle(item.getString("title"));// 标题
				profile.setMessage(item.getString("message"));// 留言内容
				profile.setAddTime(item.getString("addtime"));// 留言时间
				profile.setUserName(item.getString("username"));// 留言人
				profile.setReplyContent(item.getString("replycontent"));
				profile.setReplyTime(item.getString("replytime"));

				items.add(profile);
			}
			adapter.notifyDataSetChanged();

		} catch (JSONException e) {

			e.printStackTrace();
			adapter.notifyDataSetChanged();
			showAlertDialog("温馨提示！", "解析错误");
		}

	}

	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.title);
		listView = (DropDownListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);
		// A stored C_product_service value of 1 picks the service title; any other value,
		// including an absent one, picks the order title.
		if (PrefsUtil.getInt(this, "C_product_service") == 1) {
			titleView.setTitle("服务咨询");
		} else {
			titleView.setTitle("订购咨询");
		}
		setupTitleView();
		titleView.setRightButton("发布咨询", new ReferPublishClickListener(this));
		
		
		// 上拉加载更多
        listView.addFooterView(buildLoadMoreLayout());
		// The button comes from the footer built on the line above, so that footer must be added
		// before this listener is set.
		moreButton.setOnClickListener(new ReferLoadMoreClickListener(this));
		listView.setOnDropDownListener(new ReferRefreshListener(this));
	}

	/**
	 * Posts without showing a progress dialog; the page sent is whatever pageIndex holds when this
	 * runs.
	 */
	final void loadPage() {	
		
		
		httpClient.post("http://api.mall.example/api/get",buildMessageParams(), new ProductReferRequestCallback(this));
		}

	public RequestParams buildMessageParams() {
		NameValuePair[] params = new NameValuePair[20];
		params[0] = new BasicNameValuePair("method",
				"elnevio.product.messages.get");
		String timestamp = TimestampUtil.getTimestamp();
		params[1] = new BasicNameValuePair("appid",  "YOUR_APP_ID");
		params[2] = new BasicNameValuePair("timestamp", timestamp);
		params[3] = new BasicNameValuePair("product_id", productId);
		// For example pageIndex 2 and pageSize 10 ask the server for the second page of ten
		// messages.
		params[4] = new BasicNameValuePair("page_no", String.valueOf(pageIndex));
		params[5] = new BasicNameValuePair("page_size",String.valueOf(pageSize));
		
		return RequestSigner.buildSignedParams(params);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview_title);
		productId=getIntent().getStringExtra("product_id");
		bindViews();
		// Starts the first load through the drop-down refresh path, so the initial page and a pull
		// refresh share one listener.
		listView.onDropDown();
	}


}
