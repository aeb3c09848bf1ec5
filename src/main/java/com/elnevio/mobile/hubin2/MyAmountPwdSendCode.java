/*
 * Runs a two-step SMS check: the user enters a mobile number, which is validated and sent in a
 * signed request asking the server to send a code (step 1), then enters the received code, which
 * is sent with the saved number in a second signed request (step 2). Responses go to
 * SendCodeSmsResultHandler and SendCodeVerifyResultHandler, which are handed this activity, and
 * handleResponse interprets a body for step 1 or step 2. Step 1 success starts a 120-second
 * countdown that keeps the resend button disabled. Step 2 success opens MyAmountEditPwd with the
 * number and code. The mobile field set in submitMobile is what buildVerifyParams later sends, so
 * step 1 must run first in the same activity.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.upload.Validator;
import com.elnevio.mobile.hubin2.widget.TitleView;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAmountPwdSendCode extends BaseActivity {

	Button sendSmsButton, submitButton;
	private EditText codeInput, mobileInput;
	private String mobile = "";
	/**
	 * Seconds left before a resend is allowed. It is static, so it is shared by every instance of
	 * this activity. startCountdown sets it to 120 and the handler lowers it by one on each timer
	 * tick.
	 */
	static int countdown = 0;
	private TextView mobileText, smsText;
	Timer timer;
	/**
	 * Built while the activity is constructed, so its messages run on that thread and can touch
	 * the buttons even though the Timer thread sends them. While countdown is above 0, each what=1
	 * lowers it and shows it: the first, immediate tick turns 120 into 119. At 0 it clears the
	 * sending text, re-enables resend and cancels the timer so the ticks stop.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (countdown > 0) {
					countdown--;
					sendSmsButton.setText("重发(" + countdown + ")");
					sendSmsButton.setEnabled(false);
				} else {
					smsText.setText("");
					sendSmsButton.setText("重发");
					sendSmsButton.setEnabled(true);
					timer.cancel();
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_jmzx_pwdcode);

		initViews();
	}

	private void initViews() {
		mobileText = (TextView) findViewById(R.id.tv_register_mobile);
		smsText = (TextView) findViewById(R.id.tv_register_SMS);
		sendSmsButton = (Button) findViewById(R.id.bt_send_sms);
		submitButton = (Button) findViewById(R.id.bt_submit);
		codeInput = (EditText) findViewById(R.id.et_code);
		mobileInput = (EditText) findViewById(R.id.et_mobile);

		titleView = (TitleView) findViewById(R.id.title);
		setupTitleView();
		titleView.setTitle("填写验证码");

		sendSmsButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				submitMobile();
			}
		});
		submitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				validateCode();
			}
		});
	}

	/**
	 * Shows a progress dialog tied to httpClient before posting the signed step-1 parameters. The
	 * result handler is given this activity.
	 */
	private void sendMobileRequest(String mobile) {
		showProgress(0, "正在加载中,请稍等...", httpClient);
		httpClient.post("https://api.shop.example/api/get",
				buildSmsParams(mobile), new SendCodeSmsResultHandler(this));
	}

	/**
	 * The number is stored in the mobile field before it is validated, so even a rejected value
	 * replaces the one that step 2 will send. Empty input only shows an alert. A number that
	 * Validator.isMobile rejects also updates the status text, and only a passing number sends the
	 * request.
	 */
	final void submitMobile() {
		mobile = mobileInput.getText().toString();
		if (mobile.equals("")) {
			showAlertDialog("温馨提示！", "请输入手机号码");
		} else if (!Validator.isMobile(mobile)) {
			mobileText.setText(R.string.register_mobile_nousable);
			showAlertDialog("温馨提示！", "请正确的手机号码");
		} else {
			mobileText.setText(R.string.register_mobile_usable);
			sendMobileRequest(mobile);
		}
	}

	/**
	 * Checks only that the code field is not empty. The code's format is left to the server.
	 */
	final void validateCode() {
		if (codeInput.getText().toString().equals("")){
			showAlertDialog("温馨提示！", "请输入收到的短信密码");
			}
		else {
			submitCode();
	    }
	}

	private void submitCode() {
		showProgress(0, "正在加载中,请稍等...", httpClient);
		httpClient.post("https://api.shop.example/api/get",
				buildVerifyParams(), new SendCodeVerifyResultHandler(this));
	}

	/**
	 * The result object is read before the code is checked, so a body without one throws
	 * JSONException, which is only logged. response_code is compared with the strings "1" and "0"
	 * using equals, so only a string value matches. "0" shows result.sub_msg, and any other value
	 * does nothing.
	 */
	final void handleResponse(String data, int step) {
		try {
			JSONObject json = new JSONObject(data);
			JSONObject result = json.getJSONObject("result");

            if (json.get("response_code").equals("1")) {
                if (step == 2) {
                    // Sends the trimmed text of both input fields, not the saved mobile field,
                    // then finishes so that Back skips this screen.
                    Intent intent = new Intent(MyAmountPwdSendCode.this,
                            MyAmountEditPwd.class);
                    intent.putExtra("CPwdMobile", mobileInput.getText().toString().trim());
                    intent.putExtra("CPwdCode", codeInput.getText().toString().trim());
                    startActivity(intent);
                    finish();
                }
				// On step-1 success, tells the user the code is being sent and starts the resend
				// countdown.
				if (step == 1) {
					showAlertDialog("温馨提示！", "正在发送短信验证码");
					smsText.setText("正在发送中...");
					startCountdown();
				}
			} else if (json.get("response_code").equals("0")) {
				showAlertDialog("温馨提示！", result.getString("sub_msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Resets countdown to 120 and creates a new Timer whose task fires at once and then every 1000
	 * ms. The task only posts what=1, so all UI changes happen in the handler.
	 */
	private void startCountdown() {
		countdown = 120;
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(1);
			}
		}, 0, 1000);
	}

    //--------------------------接口文档--------------------------
    //2、设置支付密码：参数：method=elnevio.user.mb.fpass.2
    //timestamp:时间戳
    //mobile：注册手机号
    //code：短信密码
    public RequestParams buildVerifyParams() {
        // Uses a 20-slot array with slots 0–4 filled and the rest null, and passes the whole array
        // to RequestSigner.buildSignedParams. The mobile value is the one saved by submitMobile,
        // while the code is read and trimmed fresh from the input.
        NameValuePair[] params = new NameValuePair[20];
        params[0] = new BasicNameValuePair("method", "elnevio.user.mb.fpass.2");
        String timestamp = TimestampUtil.getTimestamp();
        params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
        params[2] = new BasicNameValuePair("timestamp", timestamp);
        params[3] = new BasicNameValuePair("mobile", mobile);
        params[4] = new BasicNameValuePair("code", codeInput.getText().toString().trim());
        return RequestSigner.buildSignedParams(params);
    }

    //--------------------------接口文档--------------------------
    //1、设置支付密码：参数：method=elnevio.user.mb.fpass.1
    //timestamp:时间戳
    //mobile：注册手机号
    public RequestParams buildSmsParams(String mobile) {
        // Same layout as buildVerifyParams, without the code. It uses the number passed in, which
        // submitMobile has also saved to the field.
        NameValuePair[] params = new NameValuePair[20];
        params[0] = new BasicNameValuePair("method", "elnevio.user.mb.fpass.1");
        String timestamp = TimestampUtil.getTimestamp();
        params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
        params[2] = new BasicNameValuePair("timestamp", timestamp);
        params[3] = new BasicNameValuePair("mobile", mobile);
        return RequestSigner.buildSignedParams(params);
    }
}
