/*
 * User-center home screen: it shows a welcome or a login prompt, offers an expandable menu that
 * opens order, account, tip and demand pages, and reloads user info from the server. Login state
 * is read from the "uid" preference on each check, and an empty uid counts as logged out.
 * redirectIfNotLoggedIn then starts LoginActivity for a result, and a RESULT_OK return reloads and
 * refreshes the info. onResume also reloads when the application's data-changed or login-changed
 * flag is set.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.adapter.MenuListAdapter;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.widget.TitleView;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class JMZXActivity extends BaseActivity implements
		ExpandableListView.OnChildClickListener {
	TextView infoText;
	private ExpandableListView expandList;
	ImageView logoView;

	MenuListAdapter menuAdapter;
	
	Handler userInfoHandler = new UserInfoHandler(JMZXActivity.this);

	@Override
	protected void onResume() {
		super.onResume();
		// Tab index 3 is claimed only when no tab index has been set yet.
		if (!application.isTabIndexSet()) {
			application.setTabIndex(3);
		}
		if (application.isDataChanged() || application.isLoginChanged()) {
			// Both flags are cleared before the reload, so a change triggers one reload rather
			// than one on every later resume.
			application.setDataChanged(false);
			application.setLoginChanged(false);
			// 重新加载用户个人信息
			loadUserInfo();
		}
		
		refreshUserInfo();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK) {
			loadUserInfo();
			
			refreshUserInfo();
		}
	}

	private void initViews() {
		infoText = (TextView) findViewById(R.id.tv_jmzx_info);
		logoView = (ImageView) findViewById(R.id.imageview_logo);
		
		expandList = (ExpandableListView) findViewById(R.id.expand_list);
		
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("居民中心");
		
		expandList.setDescendantFocusability(ExpandableListView.FOCUS_AFTER_DESCENDANTS);

		menuAdapter = new MenuListAdapter(
				JMZXActivity.this);
		expandList.setAdapter(menuAdapter);
		expandList.setOnChildClickListener(JMZXActivity.this);

		refreshUserInfo();
	}

	/**
	 * @Description: 刷新用户信息
	 * void
	 */
	private void refreshUserInfo() {
		
		// equals is called on userID, so this value must not be null. When it is empty, the
		// welcome text set just below is replaced by the login prompt.
		String userID = PrefsUtil.getString(this, "uid");
		String displayName = PrefsUtil.getString(this, "username");
		// infoText stays null until initViews runs, and this guard skips both the text and the
		// title button until then.
		if(infoText!=null) {
			infoText.setText(displayName + "用户，欢迎您登录！");
	
			if(userID.equals("")) {
				infoText.setText("您还没有登录，请去登录或者注册");
				// The right title button toggles with login state: "登录" opens login when logged
				// out, "注销" logs out when logged in.
				titleView.setRightButton("登录", new LoginNavListener(JMZXActivity.this));
			}
			else {
				titleView.setRightButton("注销", new LogoutClickListener(JMZXActivity.this));
			}
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		
		String userId = PrefsUtil.getString(JMZXActivity.this, "uid");
		
		// A logged-out user who taps any child is sent to login instead of the chosen page; false
		// is returned in either case.
		if(redirectIfNotLoggedIn()) {
			return false;
		}
		
		// Groups map as follows: 0 orders, 1 account pages, 2 tips, 3 demands. Any other group
		// does nothing.
		switch (groupPosition) {
        // 订单
		case 0:
			openOrderPage(childPosition);
			break;
        // 我的账户(用户中心)
		case 1:
			openAccountPage(childPosition);
			break;
		case 2:
			Intent tipIntent = new Intent(JMZXActivity.this, JMZX_TipActivity.class);
			// Child 0 passes read="0" and every other child passes an empty string, so the tip
			// page gets one of two values.
			if (childPosition == 0) {
				tipIntent.putExtra("read", "0");
			} else {
				tipIntent.putExtra("read", "");
			}

			startActivity(tipIntent);
			break;
		case 3:
			openDemandPage(childPosition);
			break;
		default:
			break;

		}
		return false;
	}

	private void openOrderPage(int childPosition) {
		Intent intent = new Intent(JMZXActivity.this,
				JMZX_OrderListActivity.class);
		// The child index is passed through unchanged; for example, the third child sends
		// ORDER_TYPE 2.
		intent.putExtra("ORDER_TYPE", childPosition);
		startActivity(intent);
	}

	private void openDemandPage(int childPosition) {
		// Only children 0 (demand list) and 1 (publish demand) open a page.
		switch(childPosition) {
		case 0:
			Intent demandListIntent = new Intent(JMZXActivity.this, JMZX_demandListActivity.class);
			
			startActivity(demandListIntent);
			break;
		case 1:
			Intent demandPublicIntent = new Intent(JMZXActivity.this, JMZX_demandPublicActivity.class);
			
			startActivity(demandPublicIntent);
			break;
		default:
			break;
		}
	}

	private void openAccountPage(int childPosition) {
		// Children 0 to 3 open the balance, address list, collection and payment-password pages.
		switch(childPosition) {
		case 0:
			Intent intent = new Intent(JMZXActivity.this,
					JMZX_Amount.class);
			startActivity(intent);
			break;
		case 1:
			Intent address = new Intent(JMZXActivity.this,
					JMZX_AddressListActivity.class);
			startActivity(address);
			break;
		case 2:
			Intent collect = new Intent(JMZXActivity.this,
					JMZX_CollectMActivity.class);
			startActivity(collect);
			break;
		case 3:
			Intent pwdIntent = new Intent(JMZXActivity.this,
					MyAmountPwdSendCode.class);
			startActivity(pwdIntent);
		default:
			break;
		}
	}

	/**
	 * 
	 * @Title: buildUserInfoParams
	 * @Description: 构建验签参数
	 * @return RequestParams
	 */
	public RequestParams buildUserInfoParams() {

		// 请求方法名
		String method = "mall.user.get";
		// 时间戳
		String timestamp= TimestampUtil.getTimestamp();

		// 构造参数表
		NameValuePair[] pairs = new NameValuePair[20];
		pairs[0] = new BasicNameValuePair("method", method);
		pairs[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		pairs[2] = new BasicNameValuePair("timestamp", timestamp);
		// uid is read from preferences at build time rather than cached, so it reflects the latest
		// login.
		pairs[3] = new BasicNameValuePair("uid", PrefsUtil.getString(JMZXActivity.this, "uid"));
		return RequestSigner.buildSignedParams(pairs);

	}

	private void loadUserInfo() {
		
		// When logged out, login has already been started and no request is sent.
		if(redirectIfNotLoggedIn()) {
			return;
		}
		// 请求参数
		this.httpClient.post("http://api.example/api/mall", buildUserInfoParams(),
				new UserInfoResponseHandler(JMZXActivity.this));	
	}
	
	/**
	 * @Description: 未登录时跳转到登录页
	 * @return 是否已跳转
	 */
	private boolean redirectIfNotLoggedIn() {
		// Request code 0 is used; onActivityResult checks only resultCode, so any RESULT_OK return
		// reloads.
		boolean result = false;
		String userId = PrefsUtil.getString(JMZXActivity.this, "uid");
		if(userId.equals("")) {
			 Intent loginIntent = new Intent(JMZXActivity.this, LoginActivity.class);
			 startActivityForResult(loginIntent, 0);
			 result = true;
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jmzx_home);

		initViews();
		
		// initViews runs before this check so the views exist even when the user is sent to login.
		// It has also already called refreshUserInfo once.
		if(redirectIfNotLoggedIn()) {
			return;
		}
		
		loadUserInfo();
		
		refreshUserInfo();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key shows the exit confirmation; false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitConfirm();
		}
		return false;
	}


}
