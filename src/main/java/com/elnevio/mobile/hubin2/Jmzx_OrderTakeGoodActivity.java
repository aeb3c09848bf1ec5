/*
 * Confirms receipt of an order by sending the order number and the encrypted payment password to
 * the mall API. onCreate reads the order number from the "orderno" intent extra before the views
 * are built. onClick checks that the password is non-empty and matches its confirmation, then
 * submitOrder posts the signed request, with TakeGoodResponseHandler receiving the reply.
 */
package com.elnevio.mobile.hubin2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.elnevio.common.AppSettings;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.widget.TitleView;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Jmzx_OrderTakeGoodActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText passwordEdit;
	private EditText confirmPasswordEdit;
	private Button submitButton;
	/**
	 * Null when the launching intent has no "orderno" extra; it is sent as it is.
	 */
	String orderNo;

	Handler handler = new PayResultHandler(this);

	private void initViews() {
		passwordEdit = (EditText) findViewById(R.id.et_pwd);
		confirmPasswordEdit = (EditText) findViewById(R.id.et_confirmpwd);
		submitButton = (Button) findViewById(R.id.bt_submit);

		titleView = (TitleView) findViewById(R.id.title);
		setupTitleView();
		submitButton.setOnClickListener(this);
	}

	private void submitOrder() {
		showProgress(0, "正在加载中,请稍等...", httpClient);
		httpClient.post("http://api.mall.example/api/get", buildConfirmParams(),
				new TakeGoodResponseHandler(this));
	}

	/**
	 * Six of the twenty slots are filled. The confirmation entry is only compared in onClick and
	 * is never sent. The password is trimmed and then passed through AppSettings.encrypt.
	 */
	public RequestParams buildConfirmParams() {

		NameValuePair[] params = new NameValuePair[20];
		params[0] = new BasicNameValuePair("method", "elnevio.order.confirm");
		String timestamp = TimestampUtil.getTimestamp();
		params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		params[2] = new BasicNameValuePair("timestamp", timestamp);
		params[3] = new BasicNameValuePair("uid", PrefsUtil.getString(
				Jmzx_OrderTakeGoodActivity.this, "uid"));
		params[4] = new BasicNameValuePair("orderno", orderNo);

		AppSettings settings = new AppSettings();

		params[5] = new BasicNameValuePair("paypass", settings.encrypt(passwordEdit
				.getText().toString().trim()));
		return RequestSigner.buildSignedParams(params);
	}

	@Override
	public void onClick(View view) {
		String password = passwordEdit.getText().toString().trim();
		String confirmPassword = confirmPasswordEdit.getText().toString().trim();
		if (password.equals("")) {
			showAlertDialog("温馨提示！", "请输入支付密码");
		} else if (!password.equals(confirmPassword)) {
			showAlertDialog("温馨提示！", "支付密码与确认支付密码要一致");
		} else {
			submitOrder();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jmzx_order_takegood);
		orderNo = getIntent().getStringExtra("orderno");
		initViews();
		titleView.setTitle("确认收货");
	}

}
