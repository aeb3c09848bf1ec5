/*
 * Runs a registration form: tapping submit validates the inputs in a fixed order and stops at the
 * first failure with an alert. Once every check passes, register posts a signed mall.user.reg
 * request, and onRegisterResult shows the server's outcome.
 */
package com.elnevio.mobile.hubin2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.upload.Validator;
import com.elnevio.mobile.hubin2.widget.TitleView;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Register2Activity extends BaseActivity implements View.OnClickListener{
	EditText userNameInput;
	EditText passwordInput;
	EditText   confirmInput;
	EditText   phoneInput;
	EditText   emailInput;
    Button submitButton;		
	private void initialize() {
        userNameInput = (EditText) findViewById(R.id.et_username);
        passwordInput = (EditText) findViewById(R.id.et_pwd);
        confirmInput = (EditText) findViewById(R.id.et_pwd_confirm);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        emailInput = (EditText) findViewById(R.id.et_email);
        submitButton = (Button) findViewById(R.id.bt_submit);
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle("普通注册");
        setupTitleView();
        submitButton.setOnClickListener(this);
	}
	/**
	 * Code "1" reports success and code "0" shows the server's sub_msg; a body without a result
	 * object throws and is only logged.
	 */
	final void onRegisterResult(String data, int status) {
		try {
			JSONObject result = new JSONObject(data);
			JSONObject rs = result.getJSONObject("result");
			if (result.get("response_code").equals("1")) {
				showAlertDialog("温馨提示！", "注册成功");
			} else if (result.get("response_code").equals("0")) {
				showAlertDialog("温馨提示！", rs.getString("sub_msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Checks run in order and only the first failure is shown: an empty user name plus mismatched
	 * passwords yields only the user-name alert. Values are passed as typed, without trimming.
	 */
	private void validateAndSubmit() {
		String userName = userNameInput.getText().toString();
        String password = passwordInput.getText().toString();
		String confirm = confirmInput.getText().toString();
		String phone = phoneInput.getText().toString();
		String email = emailInput.getText().toString();
		if(userName.equals("")){
			showAlertDialog("温馨提示！","请输入用户名");
		}else if(!Validator.isValidUserName(userName)){
			showAlertDialog("温馨提示！","用户名不规范");
		}else if(password.equals("")){
			showAlertDialog("温馨提示！","请输入密码");
		}else if(!Validator.isValidPassword(password)){
			showAlertDialog("温馨提示！","密码不规范");
		}else if(!password.equals(confirm)){
			showAlertDialog("温馨提示！","密码和确认密码不一致");
		}else if(phone.equals("")){
			showAlertDialog("温馨提示！","请输入手机号码");
		}else if(!Validator.isMobile(phone)){
			showAlertDialog("温馨提示！","手机号码不规范");
		}else if(email.equals("")){
			showAlertDialog("温馨提示！","请输入邮箱");
		}else if(!Validator.isEmail(email)){
			showAlertDialog("温馨提示！","邮箱不规范");
		}else{
			// confirm is passed as the password; the preceding check has made it equal to
			// password.
			register(userName,confirm,phone,email);
		}
	}
	private void register(String userName,String password,String phone,String email) {
		showProgress(0, "正在加载中,请稍等...",httpClient);
		httpClient.post("https://api.shop.example/api/mall",buildRegisterParams(userName,password,phone,email),new Register2ResponseHandler(this));
	}
    /**
     * Fills 7 of the 20 slots before signing.
     */
    public RequestParams buildRegisterParams(String userName,String password,String phone,String email){
        NameValuePair[] pairs = new NameValuePair[20];
        pairs[0] = new BasicNameValuePair("method","mall.user.reg");
        String timestamp = TimestampUtil.getTimestamp();
        pairs[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
        pairs[2] = new BasicNameValuePair("timestamp", timestamp);
        pairs[3] = new BasicNameValuePair("username", userName);
        pairs[4] = new BasicNameValuePair("pass", password);
        pairs[5] = new BasicNameValuePair("mobile", phone);
        pairs[6] = new BasicNameValuePair("email", email);
        return RequestSigner.buildSignedParams(pairs);
    }

	@Override
	public void onClick(View v) {
		// Compares by reference, so only the submit button triggers validation.
		if(submitButton == v){
			validateAndSubmit();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register2);
		initialize();
	}
	
}
