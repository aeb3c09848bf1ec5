/*
 * Lets a signed-in user post a consultation message about one product. onCreate reads the product
 * id and bindViews wires the views, fills the type spinner and caches the uid. A click on the
 * publish button checks that the text is not blank, then runs a new HTTP task with the signed
 * pairs from buildPublishParams and the shared callback, which hands the outcome to
 * ReferCallbackBridge.
 */
package com.elnevio.mobile.hubin2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.upload.UploadCallback;
import com.elnevio.mobile.hubin2.widget.TitleView;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 发布留言
 */
public class Product_referPubilcActivity extends BaseActivity implements View.OnClickListener{
	Spinner typeSpinner;// 留言类别
	EditText contentEdit;//咨询内容
	Button referButton;//发布
	String productId;
	String uid;
	Handler publishHandler=new ReferPublishHandler(this);
	Handler errorHandler=new ReferErrorHandler(this);
	UploadCallback callback=new ReferCallbackBridge(this);


	private void bindViews() {
		typeSpinner = (Spinner) findViewById(R.id.spinner_type);
		contentEdit = (EditText) findViewById(R.id.et_refercontent);
		referButton = (Button) findViewById(R.id.bt_refer);
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("发布订购咨询");
		setupTitleView();
		referButton.setOnClickListener(this);
		setupSpinner();
		

		// The uid is read once here, so a sign-in made while this screen is open is not seen by
		// buildPublishParams.
		uid = PrefsUtil.getString(this, "uid");
	}

	private void setupSpinner() {
		// Spinner entries come from the refer_type array resource and are sent as the message
		// title.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(this, R.array.refer_type,
						android.R.layout.simple_spinner_item);
		// 设置下拉显示样式
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// spinner关联适配器
		typeSpinner.setAdapter(adapter);

	}

	// 发布留言计算签名
	public List buildPublishParams() {
		// Only the first seven of the twenty slots are filled before signing.
		NameValuePair[] params = new NameValuePair[20];
		params[0] = new BasicNameValuePair("method","elnevio.product.message.add");
		String timestamp = TimestampUtil.getTimestamp();
		params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		params[2] = new BasicNameValuePair("timestamp",timestamp);
		params[3] = new BasicNameValuePair("uid", uid);
		params[4] = new BasicNameValuePair("product_id", productId);
		params[5] = new BasicNameValuePair("title", typeSpinner.getSelectedItem()
				.toString());
		// The message is trimmed, matching the blank check in onClick.
		params[6] = new BasicNameValuePair("message", contentEdit.getText()
				.toString().trim());
		
		return RequestSigner.buildSignedPairs(params);
	}

	@Override
	public void onClick(View v) {
		if (v == referButton) {
			// A blank or spaces-only text shows an alert and sends nothing.
			if (contentEdit.getText().toString().trim().equals("")) {
				showAlertDialog("温馨提示！", "咨询内容不为空");
			} else {
				// A fresh task is built on each click because an Android AsyncTask can run only
				// once.
				httpTask=createHttpTask();
				showProgressForTaskAndClient(0, "正在加载中,请稍等...", httpTask, httpClient);
				// The arguments are the signed pairs, the endpoint and the callback that receives
				// the outcome.
				httpTask.execute(buildPublishParams(),"http://api.mall.example/api/get", callback);
			
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refer_publish);
		productId=getIntent().getStringExtra("product_id");
		bindViews();

	}

}
