/*
 * Lets a user set a new password, using the mobile number and code that come as extras from the
 * launching intent. onClick checks the input in order, then posts a signed request. handleResponse
 * parses a JSON reply and shows either a success dialog that leads to LoginActivity or the
 * server's sub_msg.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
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

public class MyAmountEditPwd extends BaseActivity
  implements View.OnClickListener
{
  private Button submitButton;
  private EditText newPwdInput;
  private EditText confirmPwdInput;
  private String mobile;
  private String code;

  private void initialize()
  {
    this.titleView = (TitleView)findViewById(R.id.title);
    this.newPwdInput = (EditText)findViewById(R.id.et_newpwd);
    this.confirmPwdInput = (EditText)findViewById(R.id.et_confirmpwd);
    this.submitButton = (Button)findViewById(R.id.bt_submit);
    this.submitButton.setOnClickListener(this);
    this.titleView.setTitle("修改密码");
    setupTitleView();
  }

  void handleResponse(String response)
  {
    try {
      JSONObject jsonObject = new JSONObject(response);
      // "result" is read before response_code is checked, so a reply without it throws
      // JSONException, which is only printed, and no dialog appears.
      JSONObject result = jsonObject.getJSONObject("result");

      // The code must be the string "1" or "0". Any other value, including a JSON number, shows
      // nothing.
      if (jsonObject.get("response_code").equals("1"))
        showConfirmDialogWithIntent("温馨提示！", "密码修改成功", new Intent(this, LoginActivity.class));
      else if (jsonObject.get("response_code").equals("0"))
        showAlertDialog("温馨提示！", result.getString("sub_msg"));

    } catch (JSONException e) {
      e.printStackTrace();
	}
  }

  private void requestChangePwd()
  {
    showProgress(0, "正在加载中,请稍等...", this.httpClient);
    // Sends the signed parameters. The response handler receives this activity.
    this.httpClient.post("https://api.shop.example/api/get", buildChangePwdParams(), new MyAmountEditPwdResponseHandler(this));
  }

  private RequestParams buildChangePwdParams()
  {
    // Slots 0 to 5 are filled, and the rest of the array stays null when it goes to RequestSigner.
    NameValuePair[] pairs = new NameValuePair[20];
    pairs[0] = new BasicNameValuePair("method", "elnevio.user.mb.fpass.3");
    String timestamp = TimestampUtil.getTimestamp();
    pairs[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
    pairs[2] = new BasicNameValuePair("timestamp", timestamp);
    pairs[3] = new BasicNameValuePair("mobile", this.mobile);
    pairs[4] = new BasicNameValuePair("code", this.code);
    // Trimmed the same way as in onClick, so the value sent is the one that was validated.
    pairs[5] = new BasicNameValuePair("pass", this.newPwdInput.getText().toString().trim());
    return RequestSigner.buildSignedParams(pairs);
  }

  public void onClick(View v)
  {
    if (this.submitButton == v) {
      String newPwd = this.newPwdInput.getText().toString().trim();
      String confirmPwd = this.confirmPwdInput.getText().toString().trim();
      // Checks run in order and stop at the first failure. For example, empty input shows the
      // empty-password message without calling Validator. Only input that passes all three checks
      // sends a request.
      if (newPwd.equals(""))
        showAlertDialog("温馨提示！", "新密码不能为空");
      else if (!Validator.isValidPassword(newPwd))
        showAlertDialog("温馨提示！", "新密码不规范");
      else if (!newPwd.equals(confirmPwd))
        showAlertDialog("温馨提示！", "新密码和确认密码必须保持一致");
      else
        requestChangePwd();
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_jmzx_editpwd);
    Intent intent = getIntent();
    // mobile and code come from extras set by the caller and are sent unchanged in the request.
    this.mobile = intent.getStringExtra("CPwdMobile");
    this.code = intent.getStringExtra("CPwdCode");
    initialize();
  }
}
