/*
 * Logs a user in, pushes the local cart to the server and then leaves for whichever screen asked
 * for the login. postLogin sends the username and encrypted password. parseLoginResponse stores
 * uid, username and the returned pass in preferences, flags the application as changed and starts
 * LoginCartLoader on a background thread. addLocalCart posts productList only while a uid is
 * stored. parseCartAddResponse clears the local cart and, with flag 1, calls finishWithResult,
 * which picks the exit by loginType.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.elnevio.common.AppSettings;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.upload.CartHelper;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.model.Product;
import com.elnevio.mobile.hubin2.widget.TitleView;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

// ------ 登录页 -------
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	EditText usernameEdit;
	EditText passwordEdit;
	Button loginButton;
	Button registerButton;
	TextView forgetPwdText;
	IWXAPI wxApi;
	Button wxButton;

	/**
	 * Read from the "LoginType" extra in onCreate, with a default of 1. finishWithResult branches
	 * on 1 to 4 and treats any other value as the cart case.
	 */
	private int loginType = 0;

	/**
	 * Replaced in onCreate by the "cart_to_order" extra, so it is null when the caller sends none.
	 * Only the loginType 2 path forwards it.
	 */
	private List cartItems = new ArrayList();
	List productList = new ArrayList();

	Handler cartLoadedHandler = new LoginCartLoadedHandler(this);

	/**
	 * The preference writes happen before the cart loader thread starts, and addLocalCart posts
	 * nothing while the stored uid is empty. response_code must be the string "1" or "0". A parse
	 * failure shows a generic alert.
	 */
	void parseLoginResponse(String jsonString) {

		try {
			JSONObject resp = new JSONObject(jsonString);
			JSONObject result = resp.getJSONObject("result");

			if (resp.get("response_code").equals("1")) {
				application.setLoginChanged(true);
				application.setDataChanged(true);

				JSONObject user = result.getJSONObject("user");
				PrefsUtil.putString(this, "uid", user.getString("id"));
				PrefsUtil.putString(this, "username", user.getString("username"));
				PrefsUtil.putString(this, "pwdmd5", user.getString("pass"));

				new Thread(new LoginCartLoader(this)).start();

			} else if (resp.get("response_code").equals("0")) {
				showAlertDialog("温馨提示！", result.getString("sub_msg"));
			}

		} catch (JSONException e) {

			e.printStackTrace();
			showAlertDialog("温馨提示！", "解析错误");
		}
	}

	/**
	 * Flag 1 ends the login flow through finishWithResult, while any other flag keeps the screen
	 * open and shows a success alert. The local cart is cleared only on code "1", so a rejected
	 * upload leaves it intact.
	 */
	void parseCartAddResponse(String jsonString, int flag) {

		try {
			JSONObject resp = new JSONObject(jsonString);
			JSONObject result = resp.getJSONObject("result");

			if (resp.get("response_code").equals("1")) {
				new CartHelper(this).clearCart();

				if (flag == 1) {
					finishWithResult();
				} else {
					showAlertDialog("温馨提示！", "关注中成功");
				}

			} else if (resp.get("response_code").equals("0")) {
				showAlertDialog("温馨提示！", result.getString("sub_msg"));
			}

		} catch (JSONException e) {

			e.printStackTrace();
			showAlertDialog("温馨提示！", "解析错误");
		}
	}

	private void initViews() {
		usernameEdit = (EditText) findViewById(R.id.et_username);
		passwordEdit = (EditText) findViewById(R.id.et_pwd);
		loginButton = (Button) findViewById(R.id.bt_login);
		registerButton = (Button) findViewById(R.id.bt_register);
		forgetPwdText = (TextView) findViewById(R.id.tv_forgetpwd);
		wxButton = (Button) findViewById(R.id.bt_Wx);

		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("登录");

		setupTitleView();
		forgetPwdText.setOnClickListener(new LoginClickListener(this));

		loginButton.setOnClickListener(new LoginClickListener(this));
		registerButton.setOnClickListener(new LoginClickListener(this));
		wxButton.setOnClickListener(new LoginClickListener(this));
		// 微信隐藏
		wxButton.setVisibility(View.GONE);
	}

	final void finishWithResult() {
		// A caller passing LoginType 3 gets result code 1, and one passing 4 gets result code 4.
		// Type 1 and unknown types both return RESULT_OK, but only type 1 also marks data as
		// changed.
		if (loginType == 1) {
			Intent intent = new Intent(this, JMZXActivity.class);
			application.setDataChanged(true);
			setResult(RESULT_OK, intent);
			finish();

		} else if (loginType == 2) {
			// Type 2 opens Order1Activity with the cart items it was given and then finishes,
			// without setting a result.
			Intent intent = new Intent(this, Order1Activity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("cart_to_order",
					(ArrayList) cartItems);
			bundle.putInt("CBUYSendGood", 1);// 表示选择是否送货
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		} else if (loginType == 3) {
			setResult(1, new Intent(this, Product_detailActivity.class));
			finish();
		} else if (loginType == 4) {
			setResult(4, new Intent(this, Product_detailActivity.class));
			finish();
		} else {
			setResult(RESULT_OK, new Intent(this, OrderCartsActivity.class));
			finish();
		}
	}

	final void postLogin(String username, String password) {
		// 登录
		showProgress(0, "正在加载中,请稍等...", httpClient);
		httpClient.post("https://api.mall.example/api/mall",
				buildLoginParams(username, password),
				new LoginResponseHandler(this));
	}

	final void addLocalCart() {
		// Without a stored uid, no progress dialog is shown and no request is sent.
		if (!PrefsUtil.getString(this, "uid").equals("")) {
			showProgressForTaskAndClient(0,
					"正在加载中,请稍等...", httpTask, httpClient);
			httpClient.post("http://api.mall.example/api/mall", buildCartAddParams(),
					new LoginCartAddResponseHandler(this));
		}
	}

	public RequestParams buildCartAddParams() {
		// Builds three parallel comma-joined lists in productList order, then removes each
		// trailing comma. For example, two products with ids 11 and 12 and quantities 1 and 3 give
		// product_id "11,12" and num "1,3". A null sku becomes "", so positions stay aligned: skus
		// null and 7 give ",7".
		StringBuffer productIds = new StringBuffer("");
		StringBuffer num = new StringBuffer("");
		StringBuffer skuIds = new StringBuffer("");
		int productCount = productList.size();
		for (int i = 0; i < productCount; i++) {
			Product product = (Product) productList.get(i);

			// 添加购物车商品
			productIds.append(product.getBrand() + ",");// 商品id
			num.append(product.getSortOrder() + ",");// 首页购物车数量
			skuIds.append(TimestampUtil.nullToEmpty(product.getSpecification()) + ",");// 商品skuid

		}
		productIds.deleteCharAt(productIds.length() - 1);
		num.deleteCharAt(num.length() - 1);
		skuIds.deleteCharAt(skuIds.length() - 1);

		NameValuePair[] params = new NameValuePair[20];
		params[0] = new BasicNameValuePair("method", "mall.cart.add");
		String timestamp = TimestampUtil.getTimestamp();
		params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		params[2] = new BasicNameValuePair("timestamp", timestamp);
		params[3] = new BasicNameValuePair("product_id", productIds.toString());
		params[4] = new BasicNameValuePair("uid", PrefsUtil.getString(
				LoginActivity.this, "uid"));
		params[5] = new BasicNameValuePair("num", num.toString());

		RequestParams requestParams = RequestSigner.buildSignedParams(params);
		// skuid is added after signing, so it is not among the pairs given to buildSignedParams.
		requestParams.put("skuid", skuIds.toString());
		return requestParams;
	}

	public RequestParams buildLoginParams(String username, String password) {

		NameValuePair[] params = new NameValuePair[20];
		params[0] = new BasicNameValuePair("method", "mall.user.login");
		String timestamp = TimestampUtil.getTimestamp();
		params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		params[2] = new BasicNameValuePair("timestamp", timestamp);
		params[3] = new BasicNameValuePair("username", username);
		AppSettings settings = new AppSettings();

		// Only the password is encrypted. The username is sent exactly as passed in.
		params[4] = new BasicNameValuePair("pass", settings.encrypt(password));

		return RequestSigner.buildSignedParams(params);
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		Intent intent = getIntent();// 获取传过来的意图
		loginType = intent.getIntExtra("LoginType", 1);
		cartItems = intent.getParcelableArrayListExtra("cart_to_order");// 获取购物车商品列表
		initViews();
	}

	// 如果login上面有singtask属性的话,会走此方法
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it. loginType and cartItems were
		// read only in onCreate and are not refreshed.
		this.setIntent(intent);
	}
}
