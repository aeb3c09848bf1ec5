/*
 * Shows the user's saved products as a paged list that is refreshed by pulling down and extended
 * by a load-more footer. Each page request is built by buildListParams from pageIndex and
 * pageSize, signed, and posted by loadCollects, and parseResponse appends the returned items to
 * products, which the adapter displays. Deleting goes through deleteCollect, which shows a
 * progress display and posts a separately signed request with its own response handler. The
 * Handler fields, listeners and response handlers all receive this activity as their context.
 */
package com.elnevio.mobile.hubin2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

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

/**
 * 收藏夹
 * 
 */
public class JMZX_CollectMActivity extends BaseActivity{


	TitleView collectTitleView;
	int deletePosition=0;

	List<Product>products=new ArrayList<Product>();
	ProductListAdapter adapter;
	boolean editMode=false;

	Handler listHandler=new CollectListHandler(this);
	Handler deleteHandler=new CollectDeleteHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_listview_title);

		initViews();

		// Runs after initViews, which creates listView and attaches the refresh listener, so the
		// screen starts through the same drop-down path as a manual pull.
		listView.onDropDown();
	}

	private void initViews(){
		listView=(DropDownListView)findViewById(R.id.listview);
		collectTitleView=(TitleView)findViewById(R.id.title);
		collectTitleView.setTitle("我的收藏");
		collectTitleView.setBackButton("返回", new CollectBackListener(this));
		collectTitleView.setRightButton("编辑", new CollectEditListener(this));
		// The footer is added before setAdapter, the order older ListView versions require;
		// moreButton is used on the next line, so buildLoadMoreLayout must leave it set.
		listView.addFooterView(buildLoadMoreLayout());
		moreButton.setOnClickListener(new CollectLoadMoreListener(this));
		adapter=new ProductListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnDropDownListener(new CollectRefreshListener(this));
	}

	/**
	 * A new timestamp is taken on every call, so each page request is signed afresh; page_no and
	 * page_size come from pageIndex and pageSize, which must be set before loadCollects runs.
	 */
	public RequestParams buildListParams(){
		// the array is larger than the pairs filled in; unused slots stay null
		NameValuePair[] pairs=new NameValuePair[20];
		pairs[0]=new BasicNameValuePair("method","mall.collect.list");
		String timestamp=TimestampUtil.getTimestamp();
		pairs[1]=new BasicNameValuePair("appid","YOUR_APP_ID");
		pairs[2]=new BasicNameValuePair("timestamp",timestamp);
		pairs[3]=new BasicNameValuePair("uid",PrefsUtil.getString(this, "uid"));
		pairs[4]=new BasicNameValuePair("page_no",String.valueOf(pageIndex));
		pairs[5]=new BasicNameValuePair("page_size",String.valueOf(pageSize));
		return RequestSigner.buildSignedParams(pairs);
	}

	/**
	 * id is sent as collect_id; parseResponse stores each item's collect_id through setName, so
	 * that is the value to pass here.
	 */
	public RequestParams buildDeleteParams(String id){
		// the array is larger than the pairs filled in; unused slots stay null
		NameValuePair[] pairs=new NameValuePair[20];
		pairs[0]=new BasicNameValuePair("method","mall.collect.del");
		String timestamp=TimestampUtil.getTimestamp();
		pairs[1]=new BasicNameValuePair("appid","YOUR_APP_ID");
		pairs[2]=new BasicNameValuePair("timestamp",timestamp);
		pairs[3]=new BasicNameValuePair("collect_id",id);
		pairs[4]=new BasicNameValuePair("uid",PrefsUtil.getString(this, "uid"));
		return RequestSigner.buildSignedParams(pairs);
	}

	final void loadCollects(){
		httpClient.post("http://api.shop.example/api/mall",buildListParams(),new CollectListResponseHandler(this));
	}


	void deleteCollect(String id){

		// The progress display starts before the post so that it covers the whole delete round
		// trip.
		showProgressForTaskAndClient(0, "正在加载中,请稍等...", httpTask, httpClient);
		httpClient.post("http://api.shop.example/api/mall",buildDeleteParams(id),new CollectDeleteResponseHandler(this));

	}

	/**
	 * Items are appended and never replace earlier ones, so a refresh that should start over must
	 * clear products first. The footer is hidden once the list holds total_results items or more:
	 * with total 25 and pages of 20 it stays after the first page (20 < 25) and goes after the
	 * second (25 >= 25).
	 */
	void parseResponse(JSONObject result){
		try {
			JSONObject collects=result.getJSONObject("collects");
			 
			JSONArray array=collects.getJSONArray("listinfo");
			int len=array.length();
			for (int i = 0; i<len; i++) {
				Product product=new Product();
				JSONObject item=array.getJSONObject(i);
				// Values go into setters whose names differ from the keys: collect_id into name,
				// product_id into brand, the picture URL into the detail URL and the unit into
				// image, so readers of Product must follow this mapping.
				product.setName(item.getString("collect_id"));//collect_id
				product.setBrand(item.getString("product_id"));//product_id
				product.setModel(item.getString("productname"));
				product.setPrice(item.getDouble("price"));
				product.setSoldCount(item.getInt("sales"));
				product.setDetailUrl(item.getString("picture"));//图片url
				product.setImage(item.getString("danwei"));//单位
				products.add(product);
			}
			itemCount = result.getInt("total_results");
			 
			if(products.size()>=itemCount){
				moreButton.setVisibility(View.GONE);
			}
			adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
