/*
 * Lists demand posts page by page for the signed-in user. onCreate wires the list and its
 * load-more footer and starts the first load through listView.onDropDown(). requestDemandList
 * posts buildListParams to the mall endpoint. parseDemandList takes the raw response text, reads
 * items from result.mall_demand_list.listinfo into Product objects in demands, and shows or hides
 * the more button against result.total_results. A response_code of "0" shows the server's sub_msg
 * in an alert instead.
 */
package com.elnevio.mobile.hubin2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.trinea.android.common.view.DropDownListView;

import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.model.Product;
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

public class JMZX_demandListActivity extends BaseActivity{
	/**
	 * Untyped list of Product objects that backs DemandListAdapter; parseDemandList only appends
	 * to it.
	 */
	List demands = new ArrayList();
	String userId = "";

	DemandListAdapter adapter = new DemandListAdapter(this);

	private TextView infoText;

	Handler handler = new DemandMessageHandler(this);
	
	/* *
	 * 解析响应数据
	 */
	void parseDemandList(String content) {
		try {
			// The text is parsed here, so malformed content goes straight to the JSONException
			// catch with nothing changed.
			JSONObject response = new JSONObject(content);
			// result is read before response_code is checked, so a reply without it throws even
			// when the code is "0".
			JSONObject result=response.getJSONObject("result");
			// JSONObject.get returns the stored value, so this matches only when response_code is
			// the JSON string "1"; a numeric 1 does not match, and codes other than "1" and "0" do
			// nothing.
			if(response.get("response_code").equals("1")){
				JSONArray demandArray =result.getJSONObject("mall_demand_list").getJSONArray("listinfo");

				int count = demandArray.length();

				for (int i = 0; i < count; i++) {
					JSONObject demandJson = demandArray.getJSONObject(i);
					// Product holds each demand; the id goes through setBrand and the image
					// through setDetailUrl, so readers must use the matching getters.
					Product demand = new Product();

					demand.setBrand(demandJson.getString("id"));								//id
					demand.setTitle(demandJson.getString("title"));								//标题
					demand.setCategoryId(demandJson.getString("classid"));						//分类id
					demand.setCategoryName(demandJson.getString("classname"));					//分类名称
					demand.setDetailUrl(demandJson.getString("img"));								//图片
					demand.setServiceHours(demandJson.getString("servicehours"));					//时间
					demand.setSubCategoryId(demandJson.getString("class2id"));					//子分类id
					demand.setSubCategoryName(demandJson.getString("class2name"));				//子分类名称
					demand.setContent(demandJson.getString("content"));							//内容
					demand.setDeliveryInfo(demandJson.getString("addtime"));						//时间
					
					demands.add(demand);
				}
				adapter.notifyDataSetChanged();

				// Here the button is also shown again when more remain: 20 loaded of 45 keeps it
				// visible, and 45 of 45 hides it.
				if (demands.size() >= result.getInt("total_results")) {
					moreButton.setVisibility(View.GONE);
				}else{
					moreButton.setVisibility(View.VISIBLE);
				}


			}else if(response.get("response_code").equals("0")){
			
				// sub_msg is read from result, not from the top level.
				showAlertDialog("温馨提示！", result.getString("sub_msg"));
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* *
	 * 初始化视图组件
	 */
	private void initViews() {
		listView = (DropDownListView) findViewById(R.id.listview);
		infoText=(TextView)findViewById(R.id.tv_info);
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("需求列表");
		setupTitleView();
		
		userId = PrefsUtil.getString(this, "uid");

		listView.addFooterView(buildLoadMoreLayout());
		listView.setAdapter(adapter);
		moreButton.setOnClickListener(new DemandNextPageClickListener(this));
		listView.setOnDropDownListener(new DemandRefreshListener(this));
	}
	
	final void requestDemandList() {
		httpClient.post("http://api.shop.example/api/mall", buildListParams(), new DemandResponseHandler(this));
	}
	
    public RequestParams buildListParams() {
		String timestamp = TimestampUtil.getTimestamp();
		// Six slots are filled and the rest stay null; page_no and page_size come from inherited
		// paging fields.
		NameValuePair[] pairs = new NameValuePair[20];
		pairs[0] = new BasicNameValuePair("method", "mall.demand.list");
		pairs[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		pairs[2] = new BasicNameValuePair("timestamp", timestamp);
		pairs[3] = new BasicNameValuePair("uid", userId);
		pairs[4] = new BasicNameValuePair("page_no", pageIndex + "");
		pairs[5] = new BasicNameValuePair("page_size", pageSize + "");
		return RequestSigner.buildSignedParams(pairs);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview_title);
		initViews();
		// Triggers the drop-down refresh, which is handled by the DemandRefreshListener set in
		// initViews.
		listView.onDropDown();
	}
}
