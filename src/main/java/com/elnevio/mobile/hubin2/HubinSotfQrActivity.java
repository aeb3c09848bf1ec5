/*
 * Shows a QR-code picture fetched from the server. onCreate binds the image view and title, then
 * loadQr shows a progress dialog and posts a signed "mall.soft.qr" request. showQr turns the JSON
 * reply text into either an image load into qrImage or an alert that carries the server's message.
 */
package com.elnevio.mobile.hubin2;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.widget.TitleView;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
* @Description: 二维码
*/
public class HubinSotfQrActivity extends BaseActivity {


	
	ImageView qrImage;
	
	/**
	 * The "result" object is read before response_code is checked, so a reply without it throws
	 * JSONException, which is caught and printed. get returns an Object, so only a String "1" or
	 * "0" matches; a numeric code, or any other code, leaves the screen unchanged.
	 */
	void showQr(String text) {
		Log.e("", text);
		try {
			JSONObject jsonObject = new JSONObject(text);
			JSONObject resultObject = jsonObject.getJSONObject("result");
			if(jsonObject.get("response_code").equals("1")) {
				UrlImageViewHelper.setUrlDrawable(qrImage, resultObject.getString("picture"));
			}
			else if(jsonObject.get("response_code").equals("0")) {
				showAlertDialog("温馨提示！", resultObject.getString("sub_msg"));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	private void loadQr() {
		showProgress(0, "正在加载中,请稍等...", httpClient);
		String url = "http://api.example/api/mall";
		httpClient.post(url, buildParams(), new QrResponseHandler(HubinSotfQrActivity.this));
	}
	
	/**
	 * 
	 * @Title: buildParams
	 * @Description: 构建验签参数
	 * @return RequestParams
	 */
	public RequestParams buildParams() {			
		// Only the first three of the 20 slots are filled. "type" is added to the object returned
		// by buildSignedParams, so it is not among the pairs handed to the signer.
		String method = "mall.soft.qr";
		// 时间戳
		String timestamp= TimestampUtil.getTimestamp();
		// 构造参数表
		NameValuePair[] pairs = new NameValuePair[20];
		pairs[0] = new BasicNameValuePair("method", method);
		pairs[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		pairs[2] = new BasicNameValuePair("timestamp", timestamp);
		RequestParams params =  RequestSigner.buildSignedParams(pairs);
		params.put("type", "Android");
		return params;

	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_soft_qr);

		// qrImage must be bound before loadQr runs, since the reply is drawn into it.
		qrImage = (ImageView) findViewById(R.id.imageView);
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("湖滨365手机版二维码");
		setupTitleView();
		
		loadQr();
	}
	
	
}
