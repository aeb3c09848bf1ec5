/*
 * Lists companies for one product class from the "mall.company.tj.list" method, page by page, in a
 * pull-to-refresh list with a load-more footer. onCreate reads only product_classid from the
 * intent, builds the list through initialize and starts the first load by calling the list's
 * drop-down. buildParams assembles the request fields. parseCompanyList appends each returned
 * company to companies, refreshes the adapter, and sets the more button's visibility by comparing
 * the loaded count with the server's total. The handler and callback fields hold a reference to
 * this activity from construction.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.trinea.android.common.view.DropDownListView;

import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.model.Record;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.upload.UploadCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HubinCompanyTjListActivity extends BaseActivity {
	/**
	 * This is 0 when the "product_classid" extra is absent, and is then sent as classid "0".
	 */
	int productClassId;
	HubinCompanyTjListAdapter listAdapter;
	/**
	 * Accumulates every loaded page, because its whole size is what parseCompanyList compares with
	 * total_results.
	 */
	List companies = new ArrayList();
	Handler dataHandler = new HubinCompanyTjListHandler(this);
	Handler failureHandler = new HubinCompanyTjErrorHandler(this);
	UploadCallback callback = new HubinCompanyTjCallback(this);

	private void initialize() {

		this.listView = (DropDownListView) findViewById(R.id.listview);
		this.listView.addFooterView(buildLoadMoreLayout());
		this.listView.setOnDropDownListener(new HubinCompanyTjRefreshListener(this));
		this.moreButton.setOnClickListener(new HubinCompanyTjLoadMoreListener(
				this));
		this.listAdapter = new HubinCompanyTjListAdapter(this);
		this.listView.setAdapter(this.listAdapter);
	}

	final List buildParams() {
		// Fixed-size array; slots after the first four stay null
		NameValuePair[] pairs = new NameValuePair[20];
		pairs[0] = new BasicNameValuePair("method", "mall.company.tj.list");
		pairs[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		pairs[2] = new BasicNameValuePair("timestamp", TimestampUtil.getTimestamp());
		pairs[3] = new BasicNameValuePair("classid", this.productClassId + "");
		// Only the four pairs above go to RequestSigner. The returned list must accept add,
		// because the paging fields are appended after signing and are not among the pairs handed
		// to the signer.
		List params = RequestSigner.buildSignedPairs(pairs);

		params.add(new BasicNameValuePair("page_no", this.pageIndex + ""));
		params.add(new BasicNameValuePair("page_size", this.pageSize + ""));
		return params;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		this.productClassId = intent.getIntExtra("product_classid", 0);
		setContentView(R.layout.activity_listview);

		initialize();

		// initialize must run first, because it assigns listView and sets the drop-down listener
		// this call goes through.
		this.listView.onDropDown();
	}

	/**
	 * A JSONException stops parsing partway. Records already added stay and are shown; the progress
	 * bar is hidden and the button left unchanged.
	 */
	void parseCompanyList(JSONObject jsonData) {
		try {
			// Expects {"list":{"listinfo":[...]},"total_results":n}; any missing key or wrong type
			// throws JSONException.
			JSONObject listObject = jsonData.getJSONObject("list");
			JSONArray jsonArray = listObject.getJSONArray("listinfo");
			int len = jsonArray.length();
			for (int i = 0; i < len; i++) {
				Record record = new Record();
				JSONObject item = jsonArray.getJSONObject(i);
				// In each entry, gsid becomes the title, qymc the body and picture the code.
				record.setTitle(item.getString("gsid"));
				record.setBody(item.getString("qymc"));
				record.setCode(item.getString("picture"));

				this.companies.add(record);
			}
			this.itemCount = jsonData.getInt("total_results");
			// The more button is hidden once the loaded count reaches total_results.
			// For example, 20 of 45 loaded shows it.
			if (this.companies.size() >= this.itemCount) {
				// With 45 of 45 loaded the button is hidden here, and the same happens for an
				// empty list with total_results 0.
				this.moreButton.setVisibility(View.GONE);
			} else {
				this.moreButton.setVisibility(View.VISIBLE);
			}

			this.progressBar.setVisibility(View.GONE);
			this.listAdapter.notifyDataSetChanged();
			showLastUpdateTime();
		} catch (JSONException e) {
			e.printStackTrace();
			this.progressBar.setVisibility(View.GONE);
			this.listAdapter.notifyDataSetChanged();
		}
	}
}
