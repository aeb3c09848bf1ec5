/*
 * Shows and edits the signed-in user's account details: name, mobile, email and a form of address
 * picked with two radio buttons. onCreate binds the views, then posts a signed mall.user.get
 * request that uses the stored uid, shows a progress dialog and passes the reply to
 * AmountResponseHandler. validateInput checks the form; buildEditParams builds the signed
 * mall.user.edit pairs and adds the form of address afterwards. clearForm resets the shown fields
 * and the held password.
 */
package com.elnevio.mobile.hubin2;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.model.SetAddress;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.upload.UploadCallback;
import com.elnevio.mobile.hubin2.upload.Validator;
import com.elnevio.mobile.hubin2.widget.TitleView;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class JMZX_Amount extends BaseActivity {
    EditText usernameEdit;
    EditText phoneEdit;
    EditText emailEdit;
    RadioButton maleRadio; // 男
    RadioButton femaleRadio; // 女
    TextView usernameInfo;
    Button submitButton;
    /**
     * Reset to empty by clearForm together with the visible fields.
     */
    String password = "";
    SetAddress address;

    /**
     * Each handler and the callback receive this activity when they are built.
     */
    Handler editResultHandler = new AmountEditResultHandler(this);
    Handler editErrorHandler = new AmountErrorHandler(this);

    UploadCallback callback = new AmountCallback(this);

    Handler infoHandler = new AccountInfoHandler(this);

    /** 初始化控件 **/
    private void initViews() {
        usernameInfo = (TextView) findViewById(R.id.tv_username_info);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        usernameEdit = (EditText) findViewById(R.id.et_username);
        emailEdit = (EditText) findViewById(R.id.et_email);
        maleRadio = (RadioButton) findViewById(R.id.radio0_man);
        femaleRadio = (RadioButton) findViewById(R.id.radio1_girl);
        submitButton = (Button) findViewById(R.id.bt_submit);

        titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle("帐户信息");

        setupTitleView();
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * 验证表单
     * 
     * @return 是否通过验证
     */
    final boolean validateInput() {
        // Checks run in order and stop at the first failure with one alert; unlike the address
        // screen, the phone must pass isMobile, so a landline such as one with an area code is
        // rejected with 手机号码不规范.
        boolean valid = false;
        String username = usernameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String email = emailEdit.getText().toString();
        if (username.equals("")) {
            this.showAlertDialog("温馨提示！", "姓名不为空");
        } else if (phone.equals("")) {
            this.showAlertDialog("温馨提示！", "手机号码不为空");
        } else if (!Validator.isMobile(phone)) {
            this.showAlertDialog("温馨提示！", "手机号码不规范");
        } else if (email.equals("")) {
            this.showAlertDialog("温馨提示！", "邮箱不为空");
        } else if (!Validator.isEmail(email)) {
            this.showAlertDialog("温馨提示！", "邮箱不规范");
        } else {
            valid = true;
        }
        return valid;
    }

    /** 加载帐户数据 **/
    private void loadAccount() {
        // 显示提示框
        this.showProgressForTaskAndClient(0, "正在加载中,请稍等...",
                httpTask, httpClient);

        // 设置请求参数
        RequestParams params = buildGetParams();
        httpClient.post("http://api.mall.example/api/mall", params,
                new AmountResponseHandler(this));
    }

    /** 清空表单 **/
    final void clearForm() {
        usernameInfo.setText("");
        phoneEdit.setText("");
        usernameEdit.setText("");
        emailEdit.setText("");
        password = "";
    }

    /** 修改帐户信息的请求参数 **/
    public List buildEditParams() {

        // The phone is trimmed only when it is placed in the parameters.
        String phone = phoneEdit.getText().toString();
        // Only slots 0 to 6 are filled; the remaining slots stay null when the array is signed.
        NameValuePair[] params = new NameValuePair[20];
        params[0] = new BasicNameValuePair("method", "mall.user.edit");
        String timestamp = TimestampUtil.getTimestamp();
        params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
        params[2] = new BasicNameValuePair("timestamp", timestamp);
        params[3] = new BasicNameValuePair("uid", PrefsUtil.getString(this, "uid"));
        params[4] = new BasicNameValuePair("name", usernameEdit.getText()
                .toString().trim());
        params[5] = new BasicNameValuePair("mobile", phone.trim());
        params[6] = new BasicNameValuePair("email", emailEdit.getText()
                .toString().trim());

        List list = RequestSigner.buildSignedPairs(params);
        // The form of address is appended to the list the signer returns as ch: 先生 when the male
        // radio is checked and 女士 in every other case, including when neither radio is checked.
        String sex = "女士";
        if (maleRadio.isChecked()) {
            sex = "先生";
        } else {
            sex = "女士";
        }
        list.add(new BasicNameValuePair("ch", sex));
        return list;
    }

    /**
     * Fetching the account sends only method, appid, timestamp and the stored uid.
     */
    public RequestParams buildGetParams() {
        NameValuePair[] params = new NameValuePair[20];
        params[0] = new BasicNameValuePair("method", "mall.user.get");
        String timestamp = TimestampUtil.getTimestamp();
        params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
        params[2] = new BasicNameValuePair("timestamp", timestamp);
        params[3] = new BasicNameValuePair("uid", PrefsUtil.getString(this, "uid"));
        return RequestSigner.buildSignedParams(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jmzx_account);

        // The address extra is read before the views are bound; unlike the address screen, nothing
        // here fails when it is missing.
        address = (SetAddress) getIntent().getParcelableExtra("address");
        // 初始化控件
        initViews();

        // 加载帐户数据
        loadAccount();
    }

}
