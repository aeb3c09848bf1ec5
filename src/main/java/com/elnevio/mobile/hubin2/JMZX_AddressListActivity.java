/*
 * Paged list of the user's saved addresses, shown in a pull-down list with a load-more footer.
 * Each request sends "elnevio.address.list.get" with the uid copy, the inherited pageIndex and
 * pageSize. The "CORDER_Address" extra picks the title's right button. onCreate starts the first
 * load through the drop-down refresh. A RESULT_OK return resets to page 1 and reloads.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.trinea.android.common.view.DropDownListView;

import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.model.SetAddress;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class JMZX_AddressListActivity extends BaseActivity {
	
	List<SetAddress> addressList = new ArrayList<SetAddress>();

	AddressListAdapter addressAdapter = new AddressListAdapter(JMZX_AddressListActivity.this);
	
	String userId = "";
	
	/**
	 * 0 is also the default when the extra is absent and shows "添加新地址"; any other value shows
	 * "地址管理".
	 */
	int fromOrder = 0;

	Handler listHandler = new AddressListResultHandler(JMZX_AddressListActivity.this);
	
	/**
	 * @Title: initViews
	 * @Description: 初始化视图
	 * void
	 */
	private void initViews() {
		listView = (DropDownListView) findViewById(R.id.listview);
		
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("地址列表");

		setupTitleView();
		
		listView.setAdapter(addressAdapter);
		
		listView.addFooterView(this.buildLoadMoreLayout());
		moreButton.setOnClickListener(new AddressListLoadMoreListener(JMZX_AddressListActivity.this));	
		
		// Read once here. buildListParams uses this copy, so a login change while the page is open is
		// not seen.
		userId = PrefsUtil.getString(JMZX_AddressListActivity.this,
				"uid");
		
		if(fromOrder==0) {
			titleView.setRightButton("添加新地址",
					new AddAddressClickListener(JMZX_AddressListActivity.this));
		}
		else {
			titleView.setRightButton("地址管理",
					new BackToListClickListener(JMZX_AddressListActivity.this));
		}
		
		listView.setOnDropDownListener(new AddressListRefreshListener(JMZX_AddressListActivity.this));
	}

	final void loadAddresses() {
		this.httpClient.post("http://api.example/api/get", buildListParams(),
				new AddressListHttpHandler(this));
	}

	/**
	 * 
	 * 功能描述:获取请求参数
	 * 
	 * 参数
	 * 
	 * @return
	 * 
	 * 返回值 RequestParams
	 * 
	 */
	public RequestParams buildListParams() {
		// 请求方法名
		String method = "elnevio.address.list.get";
		// 时间戳
		String timestamp= TimestampUtil.getTimestamp();
				
		// 构造参数表
		NameValuePair[] pairs = new NameValuePair[20];
		pairs[0] = new BasicNameValuePair("method", method);
		pairs[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		pairs[2] = new BasicNameValuePair("timestamp", timestamp);
		pairs[3] = new BasicNameValuePair("uid", userId);
		// Page numbers start at 1, the value onActivityResult resets to.
		pairs[4] = new BasicNameValuePair("page_no", pageIndex+"");
		pairs[5] = new BasicNameValuePair("page_size", pageSize+"");
		return RequestSigner.buildSignedParams(pairs);
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK) {
			// Resetting the page and clearing the list first makes the reloaded first page replace
			// the old rows instead of being added after them.
			pageIndex = 1;
			addressList.clear();
			addressAdapter.notifyDataSetChanged();
			
			// 加载地址
			showProgress(0, "正在加载中,请稍等...", httpClient);	
			this.loadAddresses();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview_title);
		
		// 传递的参数
		Intent intent = getIntent();
		// This must be read before initViews, which uses it to choose the right button.
		fromOrder = intent.getIntExtra("CORDER_Address", 0);
		
		// 初始化视图
		initViews();
		// The load starts through the drop-down path, so initViews must have set the drop-down
		// listener before this call.
		listView.onDropDown();
	}

	
}
