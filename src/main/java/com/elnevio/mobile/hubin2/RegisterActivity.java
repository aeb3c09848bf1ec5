/*
 * Registers a user by mobile number in two round trips. requestSmsCode checks the number, stores
 * it in a field and posts a signed request for an SMS code; submitRegister checks the code and
 * that the two passwords match, then posts a signed registration that reuses the stored number.
 * onRegisterResult reads a reply, with flag 1 meaning the code request and 2 meaning registration,
 * and a successful code request starts a countdown timer that ticks once a second.
 */
package com.elnevio.mobile.hubin2;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.upload.Validator;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.widget.TitleView;

import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
	private TextView mobileText;
	private TextView smsText;
	
	private EditText pwdEdit;
	private EditText pwdConfirmEdit;
	private EditText codeEdit;
	private EditText mobileEdit;
	
	Button sendSmsButton;
	Button submitButton;
	
	/**
	 * Only requestSmsCode sets this, and buildRegisterParams reads it, so a code must be requested
	 * first or the registration carries an empty number.
	 */
	private String mobile = "";
	Timer countdownTimer;
	/**
	 * Because it is static, one count is shared by every instance of this activity and outlives
	 * any single one; startCountdown sets it back to 0 before each run.
	 */
	static int elapsedSeconds = 0;

	
	Handler countdownHandler = new RegisterCountdownHandler(this);
	
	/**
	 * 初始化所有控件
	 */
	private void initialize() {
		mobileText = (TextView) findViewById(R.id.tv_register_mobile);
		smsText = (TextView) findViewById(R.id.tv_register_SMS);
		
		sendSmsButton = (Button) findViewById(R.id.bt_send_sms);
		submitButton = (Button) findViewById(R.id.bt_submit);
		
		codeEdit =   (EditText) findViewById(R.id.et_code);
		mobileEdit =  (EditText) findViewById(R.id.et_mobile);
		pwdEdit =  (EditText) findViewById(R.id.et_pwd);
		pwdConfirmEdit =   (EditText) findViewById(R.id.et_pwd_confirm);
		
		titleView = (TitleView) findViewById(R.id.title);
		setupTitleView();
		titleView.setTitle("快速登录");
		titleView.setRightButton("普通注册", new RegisterNextClickListener(this));

	    sendSmsButton.setOnClickListener(new RegisterClickListener(this)); 
	    submitButton.setOnClickListener(new RegisterClickListener(this)); 
   
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initialize();
	}
	

	/**
	 * 请求成功后的操作
	 * @param flag 1为smscode，2为注册
	 */
	void onRegisterResult(String content,int flag){
		try {
			JSONObject root = new JSONObject(content);
			// "result" is read before response_code is checked, so a reply without it throws and
			// goes to the catch even when the code is "1".
			JSONObject result = root.getJSONObject("result");
			if(root.get("response_code").equals("1")){
				if(flag == 2){
					showAlertDialog("温馨提示！", "注册成功");
				}				
				// Only a successful code request starts the countdown. A "0" reply shows sub_msg
				// and leaves any running timer alone.
				if(flag == 1){
					showAlertDialog("温馨提示！", "正在发送短信验证码");
					smsText.setText("正在发送中...");
					startCountdown();
				}				
			}else if(root.get("response_code").equals("0")){
				showAlertDialog("温馨提示！",result.getString("sub_msg"));
			}			
		} catch (JSONException e) {			
			e.printStackTrace();
		}	
		
	}

	/**
	 * 获取短信验证码
	 */
	final void requestSmsCode(){
		mobile = mobileEdit.getText().toString();		
		// The empty check comes before the format check, so blank input gets its own prompt
		// instead of the invalid-number message.
		if(mobile.equals("")){			
			showAlertDialog("温馨提示！", "请输入手机号码");			
		} else if(!Validator.isMobile(mobile)){
			mobileText.setText(R.string.register_mobile_nousable);
			showAlertDialog("温馨提示！", "请正确的手机号码");
		}else{
			mobileText.setText(R.string.register_mobile_usable);
			// The number is saved in the field before this call, so a later submitRegister uses it
			// even if the input box is edited afterwards.
			sendSmsRequest(mobile);
		}
	}
	/**
	 * 发送短信验证码
	 */
	private void sendSmsRequest(final String mobile) {
		showProgress(0, "正在加载中,请稍等...", httpClient);
		RequestParams params = buildSmsParams(mobile);
		httpClient.post("https://api.shop.example/api/mall",params , new RegisterCodeResponseHandler(this));
	}
	
	/**
	 * 提交注册
	 */
	final void submitRegister(){
		String code = codeEdit.getText().toString();
		String pwd = pwdEdit.getText().toString();
		
		if(code.equals("")){
			showAlertDialog("温馨提示！", "请输入收到的短信密码");
		}else if(pwd.equals("")){
			showAlertDialog("温馨提示！", "请输入密码");
		}else if(!pwd.equals(pwdConfirmEdit.getText().toString())){
			showAlertDialog("温馨提示！", "输入的密码不一致");
		}else{
			sendRegisterRequest(pwd,code);
		}
	}

	/**
	 * 发送注册请求
	 */
	private void sendRegisterRequest(final String pwd,final String code) {
		showProgress(0, "正在加载中,请稍等...", httpClient);
		RequestParams params = buildRegisterParams(pwd,code);
		httpClient.post("https://api.shop.example/api/mall",params , new RegisterSubmitResponseHandler(this));
	}

	/**
	 * 发送验证码时计时
	 */
	private void startCountdown() {
		// Any earlier timer is cancelled first, so a second successful request restarts the
		// countdown instead of leaving two timers scheduling tasks at once.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		elapsedSeconds = 0;
		countdownTimer = new Timer();
		// The first run has no delay and later runs follow every 1000 ms; java.util.Timer runs its
		// tasks on its own background thread, not the UI thread.
		countdownTimer.schedule(new RegisterCountdownTask(this), 0, 1000);
	}

	/**
	 * 构建获取短信验证码请求
	 */
	public RequestParams buildSmsParams(final String mobile) {   
		// The array has 20 slots, but only indexes 0 to 3 are filled here, and the rest stay null
		// when passed to RequestSigner.
		NameValuePair[] params = new NameValuePair[20];
		params[0] = new BasicNameValuePair("method", "mall.user.reg.mobile.send");
		// A new timestamp is taken on each call, so every request is signed with its own time.
		String timestamp = TimestampUtil.getTimestamp();
		params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		params[2] = new BasicNameValuePair("timestamp", timestamp);
		params[3] = new BasicNameValuePair("mobile", mobile);
		return RequestSigner.buildSignedParams(params);
	}
	
	/**
	 * 构建注册请求
	 */
	public RequestParams buildRegisterParams(final String pwd,final String code) {   
		// Indexes 0 to 5 are filled. The mobile value comes from the field set by requestSmsCode,
		// not from a parameter.
		NameValuePair[] params = new NameValuePair[20];
		params[0] = new BasicNameValuePair("method", "mall.user.reg.mobile");
		String timestamp = TimestampUtil.getTimestamp();
		params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		params[2] = new BasicNameValuePair("timestamp", timestamp);
		params[3] = new BasicNameValuePair("mobile", mobile);
		params[4] = new BasicNameValuePair("pass", pwd);
		params[5] = new BasicNameValuePair("code", code);
		return RequestSigner.buildSignedParams(params);
	}


}
