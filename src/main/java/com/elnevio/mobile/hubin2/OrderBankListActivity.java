/*
 * Shows the payment methods available for one order in a pull-to-refresh list. onCreate reads the
 * order number from the intent, then initViews reads the user id, wires the list, footer and
 * listeners, and starts a drop-down refresh. requestBankList posts a signed request built by
 * buildBankListParams from userId and orderNo. parseBankList turns a reply into entries of the
 * products list and tells the adapter to redraw, or shows the server's error text in a dialog.
 * Both userId and orderNo must be set before any request is built.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.trinea.android.common.view.DropDownListView;

import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.model.Product;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderBankListActivity extends  BaseActivity{

    /**
     * Entries shown by the list; parseBankList appends to it without clearing, so each further
     * successful reply adds its kept methods again.
     */
    List<Product> products = new ArrayList<Product>();
    BankAdapter      adapter  = new BankAdapter(this);
    /**
     * Stays empty until initViews copies the stored "uid" preference into it.
     */
    String userId="";
    private String orderNo;


    Handler handler = new BankListHandler(this);

    /**
     * Only a response_code of "1" fills the list and only "0" shows an error; any other code is
     * ignored. A JSONException is only printed, so a malformed reply leaves the list and the
     * footer as they were. Example: a result array holding ids "10026" and "99999" adds exactly
     * one entry.
     */
    void parseBankList(String response) {
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(response);
            // get returns the raw JSON value, so this matches only when response_code arrives as
            // the string "1"; a numeric 1 is an Integer and fails equals.
            if (jsonObj.get("response_code").equals("1")) {// 已连接到支付平台返回响应

                // 解析获取支付银行信息
                JSONArray array = jsonObj.getJSONArray("result");// 获取json数据列表
                int size = array.length();
                for (int i = 0; i < size; i++) {
                    Product product = new Product();
                    JSONObject item = array.getJSONObject(i);
                    // The Product fields are reused: brand holds the method id and model holds its
                    // display name.
                    product.setBrand(item.getString("id"));
                    product.setModel(item.getString("bank"));
                    // Only these three ids are kept; every other id is dropped. Each kept entry
                    // gets a description text in videoUrl and an icon resource in sales.
                    if (product.getBrand().equals("10029")) {
                        product.setVideoUrl("支持存蓄卡信用卡，无需开通网银");
                        product.setSales(R.drawable.order_bank_unionpay);
                        products.add(product);

                    } else if (product.getBrand().equals("10026")) {
                        product.setVideoUrl("推荐有支付宝账户的用户使用");
                        product.setSales(R.drawable.order_bank_alipay);
                        products.add(product);

                    } else if (product.getBrand().equals("10024")) {
                        product.setSales(R.drawable.order_bank_weixin);
                        product.setVideoUrl("推荐安装微信5.0及以上版本的使用");
                        product.setSales(R.drawable.order_bank_weixin);
                        products.add(product);

                    }
                }
                adapter.notifyDataSetChanged();
                // After a successful parse the load-more footer is hidden, so no further page is
                // offered.
                moreButton.setVisibility(View.GONE);

            } else if (jsonObj.get("response_code").equals("0")) {// 错误返回信息提示
                JSONObject result = jsonObj.getJSONObject("result");
                // On error, result must be an object carrying sub_msg; if either is missing the
                // JSONException below swallows it and no dialog appears.
                showAlertDialog("温馨提示", result.getString("sub_msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview_title);// 加载布局

        Intent intent =getIntent();
        // Read before initViews, because buildBankListParams() puts orderNo into the signed request.
        orderNo = intent.getStringExtra("orderno");

        initViews();
        // Fires the list's drop-down refresh at once, so the list fills without the user pulling.
        listView.onDropDown();

    }

    /**
     * Init listview, loadMoreButton and listeners
     */
    private void initViews() {

        listView = (DropDownListView) findViewById(R.id.listview);
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle("手机支付方式");
        setupTitleView();
        // userId must be set before any request is built, since buildBankListParams() reads it
        // rather than the stored preference.
        userId = PrefsUtil.getString(this, "uid");
        // The footer is added before setAdapter, which older ListView versions require for footers
        // to be shown.
        listView.addFooterView(buildLoadMoreLayout());// add footerview
        listView.setAdapter(adapter);// Set the adapter
        moreButton.setOnClickListener(new BankLoadMoreListener(this));
        // set on Ondrop listener
        listView.setOnDropDownListener(new BankRefreshListener(this));

    }

    /**
     * Http post request to get the bank list
     */
    final void requestBankList() {
        httpClient.post("https://api.pay.example/api/shpay", buildBankListParams(),
                new BankListResponseHandler(this));
    }
    /**
     * Builds a new timestamp on each call, so every request is signed afresh. The array has 20
     * slots but only the first six are filled, and type is always "0".
     */
    public RequestParams buildBankListParams() {

        String method = "bosspay.elnevio.pay.bank";// API调用的接口
        String timestamp = TimestampUtil.getTimestamp();// 时间戳
        String appid = "YOUR_APP_ID";// 应用ID


        String type = "0";

        // 除sign外的请求数据，其余位置为null
        NameValuePair[] params = new NameValuePair[20];
        params[0] = new BasicNameValuePair("method", method);
        params[1] = new BasicNameValuePair("appid", appid);
        params[2] = new BasicNameValuePair("timestamp", timestamp);
        params[3] = new BasicNameValuePair("uid",userId);
        params[4] = new BasicNameValuePair("orderno", orderNo);
        params[5] = new BasicNameValuePair("type",type);

        return RequestSigner.buildSignedParams(params);
    }

}
