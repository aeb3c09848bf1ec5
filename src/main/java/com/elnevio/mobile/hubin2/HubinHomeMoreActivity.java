/*
 * Shows the service category grid. onCreate sets up the title bar and calls loadClasses, which
 * shows a progress dialog and posts a signed class-list request. The reply reaches
 * handleCategoryMessage, which appends the categories to classList and binds a fresh adapter.
 */
package com.elnevio.mobile.hubin2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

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

public class HubinHomeMoreActivity extends BaseActivity {
	List classList = new ArrayList();
	GridView gridView;
	Button leftButton, rightButton;
	private TextView titleText;
	
	Handler moreHandler = new MoreMessageHandler(this);
	
	/**
	 * Code "1" appends every listinfo entry to classList without clearing it, then sets a new
	 * MoreCategoryAdapter and resizes the grid. Code "0" shows sub_msg, and other codes or a null
	 * msg.obj do nothing. "result" is read first, so a reply without it ends in the catch, which
	 * only prints the stack trace.
	 */
	void handleCategoryMessage(Message msg) {
		if (msg.obj != null) {
			try {
				JSONObject jsonObject = new JSONObject(msg.obj.toString());
				JSONObject resObject = jsonObject.getJSONObject("result");
				if (jsonObject.get("response_code").equals("1")) {
					JSONArray array = resObject.getJSONObject("class_list")
							.getJSONArray("listinfo");
					int length = array.length();
					for (int i = 0; i < length; i++) {
						JSONObject object = array.getJSONObject(i);
						Statistic entity = new Statistic();
						entity.setCount(object.getInt("id"));
						entity.setStatus(object.getString("classname"));
						entity.setLabel(object.getString("picture"));
						classList.add(entity);
					}
					MoreCategoryAdapter adapter = new MoreCategoryAdapter(this);
					gridView.setAdapter(adapter);
					TimestampUtil.setGridViewHeight(gridView, 4, 0);

					adapter.notifyDataSetChanged();
				} else if (jsonObject.get("response_code").equals("0")) {
					showAlertDialog("温馨提示！", resObject.getString("sub_msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void loadClasses() {
		// Progress id 1 is shown with the task and client before the post goes out.
		showProgressForTaskAndClient(1, "正在加载中,请稍等...", httpTask, httpClient);
		httpClient.post("http://api.mall.example/api/mall", buildClassParams(),
				new MoreRequestHandler(this));
	}

	public RequestParams buildClassParams() {
		NameValuePair[] pairs = new NameValuePair[20];
		pairs[0] = new BasicNameValuePair("method",
				"mall.class.list");
		String timestamp = TimestampUtil.getTimestamp();
		pairs[1] = new BasicNameValuePair("appid",
				"YOUR_APP_ID");
		pairs[2] = new BasicNameValuePair("timestamp",
				timestamp);
		// page_no comes from pageIndex, and page_size 100 asks for up to a hundred classes in one
		// page.
		pairs[3] = new BasicNameValuePair("page_no",
				new StringBuilder(String.valueOf(pageIndex)).toString());
		pairs[4] = new BasicNameValuePair("page_size",
				"100");
		return RequestSigner.buildSignedParams(pairs);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gridview);
		gridView = (GridView) findViewById(R.id.gridview_home);
		leftButton = (Button) findViewById(R.id.bt_left);
		rightButton = (Button) findViewById(R.id.bt_right);
		titleText = (TextView) findViewById(R.id.tv_title);
		leftButton.setOnClickListener(new MoreClickListener(this));
		rightButton.setOnClickListener(new MoreClickListener(this));
		// The left button is hidden, so its text is set but not seen; the back key goes through
		// onKeyDown instead.
		leftButton.setVisibility(View.GONE);
		leftButton.setText(" 返回");
		titleText.setText("更多服务");
		loadClasses();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitConfirm();
		}
		return false;
	}
}
