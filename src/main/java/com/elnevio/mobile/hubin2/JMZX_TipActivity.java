/*
 * Lists order reminder messages for the signed-in user, page by page. onCreate copies the "read"
 * extra into readFlag, wires the list and its load-more footer, then starts the first load through
 * listView.onDropDown(). requestTipList posts buildListParams to the mall endpoint, and
 * parseTipList appends each entry of mall_order_tip_list.listinfo to tips, which backs TipAdapter.
 */
package com.elnevio.mobile.hubin2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.trinea.android.common.view.DropDownListView;

import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.model.TipItem;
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

public class JMZX_TipActivity extends BaseActivity{
	List<TipItem> tips = new ArrayList<TipItem>();
	String userId = "";
	String startTime = "";
	String endTime = "";
	String status = "";
	/**
	 * Sent as the read parameter; onCreate copies it from the intent, so it is null when that
	 * extra is missing.
	 */
	String readFlag="";

	TipAdapter adapter = new TipAdapter(this);

	Handler tipHandler = new TipMessageHandler(this);

	/* *
	 * 解析响应数据
	 */
	void parseTipList(JSONObject response) {
		// On a JSONException, tips parsed before the error stay in the list while itemCount, the
		// footer and the adapter are left as they were.
		try {
			JSONArray tipArray =response.getJSONObject("mall_order_tip_list").getJSONArray("listinfo");

			int count = tipArray.length();
			for (int i = 0; i < count; i++) {
				TipItem tipItem = new TipItem();
				JSONObject tipObject = tipArray.getJSONObject(i);
				
				tipItem.setId(tipObject.getInt("id"));
				tipItem.setType(tipObject.getString("type"));
				tipItem.setTitle(tipObject.getString("title"));
				tipItem.setTipTime(tipObject.getString("tiptime"));
				tipItem.setContent(tipObject.getString("content"));

				tips.add(tipItem);
			}

			// Unlike the list, the total sits at the top level of the response; the footer is
			// hidden once tips.size() reaches it, e.g. 10 tips against total_results 10.
			itemCount = response.getInt("total_results");

			if (tips.size() >= itemCount) {
				moreButton.setVisibility(View.GONE);
			}

			adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* *
	 * 初始化视图组件
	 */
	private void initViews() {
		listView = (DropDownListView) findViewById(R.id.listview);
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("订单提醒信息列表");
		setupTitleView();

		userId = PrefsUtil.getString(this, "uid");

		listView.addFooterView(buildLoadMoreLayout());
		listView.setAdapter(adapter);
		moreButton.setOnClickListener(new TipNextPageClickListener(this));
		listView.setOnDropDownListener(new TipRefreshListener(this));
	}
	
	final void requestTipList() {
		httpClient.post("http://api.shop.example/api/mall", buildListParams(), new TipResponseHandler(this));
	}
	
    public RequestParams buildListParams() {
		String timestamp = TimestampUtil.getTimestamp();
		// Seven slots are filled and the rest stay null; page_no and page_size come from inherited
		// paging fields.
		NameValuePair[] pairs = new NameValuePair[20];
		pairs[0] = new BasicNameValuePair("method", "mall.order.tip.list");
		pairs[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		pairs[2] = new BasicNameValuePair("timestamp", timestamp);
		pairs[3] = new BasicNameValuePair("uid", userId);
		pairs[4] = new BasicNameValuePair("page_no", pageIndex + "");
		pairs[5] = new BasicNameValuePair("page_size", pageSize + "");
		pairs[6] = new BasicNameValuePair("read", readFlag);
		return RequestSigner.buildSignedParams(pairs);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order4_list);
		// Must be read before the first load, since buildListParams sends readFlag.
		readFlag=getIntent().getStringExtra("read");
		initViews();
		listView.onDropDown();
	}
}
