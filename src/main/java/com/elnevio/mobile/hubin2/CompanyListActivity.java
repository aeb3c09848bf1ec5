/*
 * Shows companies for the category ids passed in the intent, one page at a time, in a pull-down
 * list with a load-more footer. buildParams signs the method, app id, timestamp and class id, then
 * appends the second class id and the paging values. parseCompanies appends each returned record
 * to companyList and uses total_results to decide whether more pages remain. onCreate reads the
 * extras, builds the views and then pulls the list down once to start the first load.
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
import com.elnevio.mobile.hubin2.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyListActivity extends BaseActivity {

	CompanyGridAdapter listAdapter;

	int classId;
	private int class2Id;
	private String className;

	List companyList = new ArrayList();
	Handler successHandler = new CompanyListHandler(this);
	Handler errorHandler = new CompanyListMessageHandler(this);
	UploadCallback responseCallback = new CompanyListCallback(this);

	/**
	 * pageIndex and pageSize are inherited from BaseActivity, and their values when this runs
	 * decide which page is requested.
	 */
	final List buildParams() {
		// Fixed-size array; the unused slots stay null.
		NameValuePair[] pairs = new NameValuePair[20];
		pairs[0] = new BasicNameValuePair("method", "mall.company.list");
		pairs[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		pairs[2] = new BasicNameValuePair("timestamp", TimestampUtil.getTimestamp());
		pairs[3] = new BasicNameValuePair("classid", classId + "");
		// The signer receives only the pairs set in this array, so the class2id and paging pairs
		// added to the returned list below are not among them.
		List params = RequestSigner.buildSignedPairs(pairs);
		params.add(new BasicNameValuePair("class2id", class2Id + ""));
		params.add(new BasicNameValuePair("page_no", pageIndex + ""));
		params.add(new BasicNameValuePair("page_size", pageSize + ""));

		return params;

	}

	/**
	 * Expects result to hold list.listinfo and total_results; the gsid, qymc and picture of each
	 * entry fill a Record's title, body and code.
	 */
	void parseCompanies(JSONObject result) {
		try {

			JSONObject list = result.getJSONObject("list");
			JSONArray records = list.getJSONArray("listinfo");
			int recordsLength = records.length();
			for (int i = 0; i < recordsLength; i++) {
				Record record = new Record();
				JSONObject item = records.getJSONObject(i);
				record.setTitle(item.getString("gsid"));
				record.setBody(item.getString("qymc"));
				record.setCode(item.getString("picture"));
				companyList.add(record);
			}
			itemCount = result.getInt("total_results");

			// With total_results 25 and 10 records per page, the button shows after 10 and after
			// 20 records, and hides at 25.
			if (companyList.size() >= itemCount) {
				moreButton.setVisibility(View.GONE);
			} else {
				moreButton.setVisibility(View.VISIBLE);
			}

			progressBar.setVisibility(View.GONE);
			listAdapter.notifyDataSetChanged();
			showLastUpdateTime();
		} catch (JSONException e) {
			e.printStackTrace();
			progressBar.setVisibility(View.GONE);
			listAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		classId = i.getIntExtra("product_classid", 0);
		class2Id = i.getIntExtra("product_classid2", 0);
		className = i.getStringExtra("C_PRODUCTCLASSName");
		// Keeps the later setTitle from getting null when the extra is missing; missing int extras
		// default to 0.
		if(className == null) className = "";
		setContentView(R.layout.activity_listview_title);
		initialize();
		// Runs after initialize, so the drop-down listener is already set.
		listView.onDropDown();

	}

	private void initialize() {
		listView = (DropDownListView) findViewById(R.id.listview);
		titleView = (TitleView) findViewById(R.id.title);
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(buildLoadMoreLayout());
		setupTitleView();

		listView.setOnDropDownListener(new CompanyListRefreshListener(this));

		moreButton.setOnClickListener(new MallLoadMoreListener(this));

		listAdapter = new CompanyGridAdapter(this);
		listView.setAdapter(listAdapter);
		titleView.setTitle(className);

	}

}
