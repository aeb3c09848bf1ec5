/*
 * Search screen whose list shows either class names fetched from the server or the user's saved
 * search history, with two tab labels switching between them. onCreate fires the list's drop-down
 * once, and handleSearchResult turns a reply into classNames and classInfos and copies the names
 * into displayedItems, which the adapter shows. A non-blank query is recorded in the history and
 * opens ProductsActivity.
 */
package com.elnevio.mobile.hubin2;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.trinea.android.common.view.DropDownListView;

import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.upload.CartHelper;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.model.Badge;
import com.elnevio.mobile.hubin2.model.Statistic;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * classNames and classInfos grow together, one entry per parsed item, so index i is the same
	 * class in both.
	 */
	List<String> classNames = new ArrayList<String>();
	List<Statistic> classInfos = new ArrayList<Statistic>();
	/**
	 * Backing list for the adapter. It holds either all class names or the search history,
	 * depending on the selected tab.
	 */
	List<String> displayedItems = new ArrayList<String>();
	List<String> searchResults = new ArrayList<String>();

	SearchHistoryAdapter listAdapter = new SearchHistoryAdapter(this);
	/**
	 * True while the class tab is selected and false on the history tab.
	 */
	boolean showingAll = true;

	Button searchButton;
	EditText searchEdit;
	TextView firstTabText, secondTabText;

	CartHelper searchHistory = new CartHelper(this);

	Handler messageHandler = new SearchMessageHandler(this);

	/**
	 * 显示资料库中的分类数据
	 */
	void handleSearchResult(Message msg) {
		// A null message skips parsing but still refreshes the update time.
		if (msg.obj != null) {
			try {
				JSONObject root = new JSONObject(msg.obj.toString());
				JSONObject response = root.getJSONObject("result");
				if (root.get("response_code").equals("1")) {
					JSONArray list = response.getJSONObject("class_list")
							.getJSONArray("listinfo");
					int size = list.length();
					// Nothing here clears classNames, classInfos or displayedItems, so each
					// successful reply appends to what earlier replies added.
					for (int i = 0; i < size; i++) {
						JSONObject item = list.getJSONObject(i);
						Statistic info = new Statistic();
						// The Statistic fields are used as they are: id goes into count, classname
						// into status and picture into label, and status is the name added to the
						// list.
						info.setCount(item.getInt("id"));
						info.setStatus(item.getString("classname"));
						info.setLabel(item.getString("picture"));

						classNames.add(info.getStatus());
						Log.e("", info.getStatus());
						classInfos.add(info);
					}
					// The names are appended whichever tab is active, because showingAll is not
					// checked here.
					displayedItems.addAll(classNames);
					listAdapter.notifyDataSetChanged();
				} else if (root.get("response_code").equals("0")) {
					showAlertDialog("温馨提示！", response.getString("sub_msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				showAlertDialog("温馨提示！", "解析错误");
			}
		}
		showLastUpdateTime();
	}

	private void initViews() {
		listView = (DropDownListView) findViewById(R.id.listview);

		searchButton = (Button) findViewById(R.id.bt_right);
		searchEdit = (EditText) findViewById(R.id.et_search);
		firstTabText = (TextView) findViewById(R.id.tv_search1);
		secondTabText = (TextView) findViewById(R.id.tv_search2);

		searchButton.setOnClickListener(this);
		firstTabText.setOnClickListener(this);
		secondTabText.setOnClickListener(this);

		listView.setAdapter(listAdapter);
		// 刷新
		listView.setOnDropDownListener(new SearchRefreshListener(this));

	}

	/**
	 * 加载资料库中的分类
	 */
	final void loadClassList() {
		httpClient.post("http://api.shop.example/api/mall", buildClassListParams(), new SearchResponseHandler(
				this));
	}

	/**
	 * Asks for up to 100 classes on page pageIndex; for example, pageIndex 1 becomes page_no "1".
	 * Only indexes 0 to 4 of the 20 slots are filled.
	 */
	public RequestParams buildClassListParams() {
		NameValuePair[] params = new NameValuePair[20];
		params[0] = new BasicNameValuePair("method", "mall.class.list");
		String timestamp = TimestampUtil.getTimestamp();
		params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		params[2] = new BasicNameValuePair("timestamp", timestamp);
		params[3] = new BasicNameValuePair("page_no", pageIndex + "");
		params[4] = new BasicNameValuePair("page_size", "100");
		return RequestSigner.buildSignedParams(params);
	}

	@Override
	public void onClick(View v) {
		if (v == searchButton) {
			// The text is trimmed first, so input made only of spaces counts as empty and is
			// refused.
			String content = searchEdit.getText().toString().trim();
			if (content.equals("")) {
				showAlertDialog("温馨提示！", "不能为空");
				return;
			}

			Badge entry = new Badge();
			entry.setLabel(content);
			searchHistory.addSearchHistory(entry);
			Intent intent = new Intent(SearchActivity.this,
					ProductsActivity.class);
			intent.putExtra("title", content);
			// The extra key is spelled "seach", and the activity that reads it must use the same
			// spelling.
			intent.putExtra("seach", true);
			startActivity(intent);
		}

		// These are separate if checks, not else-ifs; since the three views are different objects,
		// one click matches at most one branch.
		if (v == firstTabText) {
			showingAll = true;
			displayedItems.clear();
			displayedItems.addAll(classNames);
			listAdapter.notifyDataSetChanged();
			firstTabText.setTextColor(greenColor);
			firstTabText.setBackgroundResource(R.color.greytint1);
			secondTabText.setTextColor(blackColor);
			secondTabText.setBackgroundResource(R.color.greytint);
		}

		if (v == secondTabText) {
			showingAll = false;
			// Turns off the pull-down style on the history tab; switching back to the first tab
			// does not turn it on again here.
			listView.setDropDownStyle(false);
			secondTabText.setTextColor(greenColor);
			secondTabText.setBackgroundResource(R.color.greytint1);
			firstTabText.setTextColor(blackColor);
			firstTabText.setBackgroundResource(R.color.greytint);

			// Replaces searchResults with the list returned for argument true, and displayedItems
			// is rebuilt from it.
			searchResults = searchHistory.getSearchHistory(true);
			displayedItems.clear();
			displayedItems.addAll(searchResults);
			listAdapter.notifyDataSetChanged();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search);
		initViews();
		// Triggers the drop-down in code so the first load starts without the user pulling the
		// list.
		listView.onDropDown();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens a confirmation dialog, and its listeners decide whether to leave.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确认退出吗？");
			builder.setTitle("提示");
			builder.setPositiveButton("确定",
					new SearchExitDialogListener(
							SearchActivity.this));
			builder.setNegativeButton("取消",
					new SearchExitCancelListener(this));
			builder.create().show();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		((Hubin2Application) getApplicationContext()).setTabIndex(1);
	}

}
