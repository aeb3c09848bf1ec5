/*
 * Lists the second-level classes under the class id passed in the intent, one page at a time, in a
 * pull-down list with a load-more footer. loadClasses posts the signed request through httpClient
 * with CompanyClassResponseHandler. handleClassResult parses a reply held in a Message, appends
 * each class to classList, and shows or hides the load-more button by comparing against
 * total_results. A response_code of 0 shows the server's sub_msg instead.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.trinea.android.common.view.DropDownListView;

import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.model.Statistic;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HubinCompanyClassListActivity extends BaseActivity {
	CompanyClassListAdapter classAdapter;
	int classId;

	List classList = new ArrayList();
	// Callback Message Handler.
	Handler handler = new CompanyClassMessageHandler(this);

	final void loadClasses() {
		// buildParams() builds the signed request parameters; the views are set up in initView.
		httpClient.post("http://api.shop.example/api/mall", buildParams(), new CompanyClassResponseHandler(this));

	}

	public RequestParams buildParams() {

		// Fixed-size array; the unused slots stay null.
		NameValuePair[] pairs = new NameValuePair[20];
		pairs[0] = new BasicNameValuePair("method", "mall.class2.list");
		pairs[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		pairs[2] = new BasicNameValuePair("timestamp", TimestampUtil.getTimestamp());
		pairs[3] = new BasicNameValuePair("classid", classId + "");
		pairs[4] = new BasicNameValuePair("page_no", pageIndex + "");
		pairs[5] = new BasicNameValuePair("page_size", pageSize + "");
		// Unlike the company list, every pair here, paging included, is in the array passed to the
		// signer.
		return RequestSigner.buildSignedParams(pairs);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		classId = i.getIntExtra("product_classid", 0);
		setContentView(R.layout.activity_listview);
		initView();
		// Starts the first load by pulling the list down after initView has set the listener.
		listView.onDropDown();
	}

	private void initView() {

		listView = (DropDownListView) findViewById(R.id.listview);
		listView.addFooterView(buildLoadMoreLayout());

		listView.setOnDropDownListener(new CompanyClassRefreshListener(this));

		moreButton.setOnClickListener(new CompanyClassLoadMoreListener(this));

		classAdapter = new CompanyClassListAdapter(this);
		listView.setAdapter(classAdapter);

	}

	void handleClassResult(Message msg) {
		// A null reply skips parsing and leaves the progress bar as it was.
		if (msg.obj != null) {
			try {

				// Each page is appended; CompanyClassRefreshListener empties the list before page 1.
				JSONObject root = new JSONObject(msg.obj.toString());
				// result is read before response_code is checked, so a reply without it goes to
				// the catch block even when the code is 0.
				JSONObject response = root.getJSONObject("result");
				// Matches only the string "1"; a numeric code takes neither branch and nothing is
				// added.
				if (root.get("response_code").equals("1")) {
					JSONObject class2List = response.getJSONObject("class2_list");
					JSONArray classes = class2List.getJSONArray("listinfo");

					int classLength = classes.length();
					for (int i = 0; i < classLength; i++) {
						JSONObject item = classes.getJSONObject(i);
						Statistic statistic = new Statistic();
						// Each entry's id, classname and picture fill the Statistic's count,
						// status and label.
						statistic.setCount(item.getInt("id"));
						statistic.setStatus(item.getString("classname"));
						statistic.setLabel(item.getString("picture"));
						classList.add(statistic);
					}
					itemCount = response.getInt("total_results");
					// For example, total_results 12 with 10 per page shows the button after the
					// first page and hides it at 12.
					if (classList.size() >= itemCount) {
						moreButton.setVisibility(View.GONE);
					} else {
						moreButton.setVisibility(View.VISIBLE);
					}
					progressBar.setVisibility(View.GONE);
					classAdapter.notifyDataSetChanged();
				} else if (root.get("response_code").equals("0")) {
					showAlertDialog("温馨提示！", response.getString("sub_msg"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
				progressBar.setVisibility(View.GONE);
				classAdapter.notifyDataSetChanged();
			}

		}
		// Runs on every call, including null replies, error codes and parse failures.
		showLastUpdateTime();
	}

}
