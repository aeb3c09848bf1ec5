/*
 * Lists the subcategories of one product category, page by page. onCreate builds the views, reads
 * the category id, shows a progress indicator and then calls loadClasses. loadClasses posts the
 * signed parameters to the mall API with a ClassListRequestCallback, and the adapter shows the
 * shared classes list. The footer button's LoadMoreClickListener handles further pages.
 */
package com.elnevio.mobile.hubin2;

import android.os.Bundle;
import android.os.Handler;

import cn.trinea.android.common.view.DropDownListView;

import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Product_ClassActivity extends BaseActivity {
	
	private int classId;
	
	List classes = new ArrayList();
	
	/**
	 * Constructed with the field initializers, before onCreate runs, and bound to the list in
	 * initViews.
	 */
	ClassListAdapter adapter = new ClassListAdapter(this);
	
	Handler handler = new ClassListHandler(this);

	private void initViews() {
		
		listView = (DropDownListView) findViewById(R.id.listview);
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("产品分类");

		setupTitleView();

		listView.setAdapter(adapter);
		listView.addFooterView(buildLoadMoreLayout());
		moreButton.setOnClickListener(new LoadMoreClickListener(this));
	}
	
	final void loadClasses (){
		httpClient.post("http://api.shop.example/api/mall", buildClassListParams(),new ClassListRequestCallback(this));
	}

	public RequestParams buildClassListParams() {
		NameValuePair[] pairs = new NameValuePair[20];
		pairs[0] = new BasicNameValuePair("method", "mall.class2.list");
		String timestamp = TimestampUtil.getTimestamp();
		pairs[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		pairs[2] = new BasicNameValuePair("timestamp", timestamp);
		// Becomes "0" when the intent had no product_classid extra, because of the default in
		// onCreate.
		pairs[3] = new BasicNameValuePair("classid", classId + "");
		pairs[4] = new BasicNameValuePair("page_no", pageIndex + "");
		pairs[5] = new BasicNameValuePair("page_size", pageSize + "");
		// Unlike the comment screen, every parameter, including paging, is in the array before
		// signing.
		return RequestSigner.buildSignedParams(pairs);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview_title);
		initViews();
		// Set before loadClasses(), because buildClassListParams() reads classId when building the request.
		classId = getIntent().getIntExtra("product_classid",0);
		// Shown before the post so the indicator covers the whole request.
		showProgressForTaskAndClient(0, "正在加载中,请稍等...", httpTask,
				httpClient);
		loadClasses();
	}
}
