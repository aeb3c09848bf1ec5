/*
 * Pays an already created order that arrives as the Order parcelable extra. bankId starts as
 * "10029" and is replaced by the product_id of any RESULT_OK that comes back to onActivityResult.
 * The pay button's PayButtonClickListener is handed this activity. submitPayment posts a signed
 * pay request with the stored uid, the order id and bankId. handleOrderResult then routes
 * payresult by bankId: "10029" and "10026" open OrderBankWebActivity with a string, and any other
 * id treats payresult as an object and sends a WeChat SDK PayReq.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.model.Order;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.ResponseXmlParser;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.widget.TitleView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class Order6_UnionpayActivity extends BaseActivity {
    private TextView promptText;
    Order order;
    private TextView amountText, feightText, usernameText, orderNumText, bankNameText;
    JSONObject payResult;
    private Button submitButton;
    ResponseXmlParser xmlHandler;
    String unionpayResult = "", alipayResult = "";
    private boolean isPaying = false;
    /**
     * Created with this activity while fields are initialised, before onCreate runs. initWxPay
     * registers the app on it and launchWxPay sends requests through it.
     */
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    String bankId = "";

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (isPaying) {
                        Intent intent = new Intent(Order6_UnionpayActivity.this,
                                Order7_PayResultActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderunionpay);
        // A count below 1, including an unset 0, is changed to 1 before it is displayed.
        order = getIntent().getParcelableExtra("Order");
        if (order.getCount() < 1) {
            order.setCount(1);
        }
        initViews();
        titleView.setTitle("已生成订单");
        initWxPay();
        showOrder();
    }

    private void initViews() {
        promptText = (TextView) findViewById(R.id.tv_order_prompt);
        amountText = (TextView) findViewById(R.id.tv_amount);
        orderNumText = (TextView) findViewById(R.id.tv_ordernum);
        feightText = (TextView) findViewById(R.id.tv_feight);
        submitButton = (Button) findViewById(R.id.bt_submit);
        usernameText = (TextView) findViewById(R.id.tv_username);
        bankNameText = (TextView) findViewById(R.id.tv_bankName);

        titleView = (TitleView) findViewById(R.id.title);
        setupTitleView();
        setupBankClick();

        submitButton.setOnClickListener(new PayButtonClickListener(this));
    }

    /**
     * Parses xml with SAX into a new ResponseXmlParser kept in xmlHandler. Every exception is
     * swallowed, so callers cannot rely on xmlHandler being fresh or complete: if the failure
     * happens before the new parser is created, the old one stays.
     */
    void parseXml(String xml) {
        StringReader is = new StringReader(xml);
        InputSource isource = new InputSource(is);
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            XMLReader xmlReader = parser.getXMLReader();
            // Do not resolve external entities from the server response
            try {
                xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException e) {
                // parser does not support these features
            }
            xmlHandler = new ResponseXmlParser();
            xmlReader.setContentHandler(xmlHandler);
            xmlReader.parse(isource);
        } catch (Exception e) {

        }
    }

    private void initWxPay() {
        String promptResource = getResources().getString(
                R.string.order_prompt);
        promptText.setText(Html.fromHtml(promptResource));
        // The default method is "10029", the id that onActivityResult labels 手机银联. The app is
        // registered with the WeChat API here, before any PayReq can be sent.
        bankId = "10029";
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void showOrder() {
        amountText.setText("￥" + order.getAmount());
        // Freight above 0 shows the amount, and zero or less shows the free-shipping text. Both
        // get the same suffix, so a freight of 8 displays "￥8，更优惠".
        StringBuffer feightString = new StringBuffer("");
        if (order.getFreight() > 0) {
            feightString.append("￥" + order.getFreight());
        } else {
            feightString.append("免运费");
        }
        feightText.setText(feightString.append("，更优惠").toString());
        usernameText.setText("支付账户:" + PrefsUtil.getString(this, "username"));
        orderNumText.setText(order.getCount() + "");
    }

    private void setupBankClick() {
        bankNameText.setOnClickListener(new BankListClickListener(this));
    }

    /**
     * Closes the loading dialog on both outcomes before doing anything else. On success the raw
     * body goes to handleOrderResult.
     */
    final void submitPayment() {
        showProgress(0, "正在加载中,请稍等...", httpClient);
        httpClient.post("https://api.pay.example/api/shpay", buildPayParams(),
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(String data) {
                        dismissLoadingDialog();
                        handleOrderResult(data);
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        dismissLoadingDialog();
                        showAlertDialog("温馨提示！", "连接错误");
                    }
                });
    }

    /**
     * type is always "0". bankid is whatever bankId holds when the request is built, so a
     * selection made through onActivityResult changes the payment route.
     */
    public RequestParams buildPayParams() {
        NameValuePair[] params = new NameValuePair[20];
        params[0] = new BasicNameValuePair("method", "bosspay.elnevio.pay");
        String timestamp = TimestampUtil.getTimestamp();
        params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
        params[2] = new BasicNameValuePair("timestamp", timestamp);
        params[3] = new BasicNameValuePair("uid",
                PrefsUtil.getString(this, "uid"));
        params[4] = new BasicNameValuePair("orderno", order.getOrderId());
        params[5] = new BasicNameValuePair("type", "0");
        params[6] = new BasicNameValuePair("bankid", bankId);
        return RequestSigner.buildSignedParams(params);
    }

    /**
     * Branches on the current bankId. For "10029" and "10026", payresult is read as a string and
     * kept in unionpayResult or alipayResult. For any other id, getJSONObject is used, so a string
     * value there throws and shows the request-error alert.
     */
    void handleOrderResult(String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONObject result = json.getJSONObject("result");
            if (json.get("response_code").equals("1")) {
                if (bankId.equals("10029")) {
                    unionpayResult = result.getString("payresult");
                    openBankWeb(unionpayResult, "手机银联");
                } else if (bankId.equals("10026")) {
                    alipayResult = result.getString("payresult");
                    openBankWeb(alipayResult, "支付宝");
                } else {
                    payResult = result.getJSONObject("payresult");
                    launchWxPay(payResult);
                }
            } else if (json.get("response_code").equals("0")) {
                showAlertDialog("温馨提示！", result.getString("sub_msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showAlertDialog("温馨提示！", "请求出错");
        }
    }

    /**
     * Starts OrderBankWebActivity for a result with request code 0, passing the pay string as
     * product and the method name as title. Its result comes back through onActivityResult.
     */
    final void openBankWeb(String product, String bankName) {
        Intent intent = new Intent(this, OrderBankWebActivity.class);
        intent.putExtra("product", product);
        intent.putExtra("title", bankName);
        startActivityForResult(intent, 0);
    }

    /**
     * appId and packageValue are fixed, and the other five fields come from the server's
     * payresult. A missing field throws before sendReq, so nothing is sent and the error is only
     * logged.
     */
    void launchWxPay(JSONObject value) {
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        try {
            req.partnerId = value.getString("partnerid");
            req.prepayId = value.getString("prepayid");
            req.packageValue = "Sign=WXPay";
            req.nonceStr = value.getString("noncestr");
            req.timeStamp = value.getString("timestamp");
            req.sign = value.getString("sign");
            wxApi.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 回调函数
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any child started here that finishes with RESULT_OK has
        // its product_id read into bankId. Ids other than "10029" and "10026" are labelled as
        // WeChat pay, which matches the else branch of handleOrderResult.
        switch (resultCode) {
            case RESULT_OK:
                bankId = data.getStringExtra("product_id");
                // 会随着付款方式的改变而改变
                if (bankId.equals("10029")) {
                    bankNameText.setText("选择支付方式:(手机银联)");
                } else if (bankId.equals("10026")) {
                    bankNameText.setText("选择支付方式:(支付宝)");
                } else {
                    bankNameText.setText("选择支付方式:(微信支付)");
                }
                break;
            default:
                break;
        }

    }

}
