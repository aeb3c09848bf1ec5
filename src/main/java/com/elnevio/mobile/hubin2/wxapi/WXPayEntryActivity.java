/*
 * Shows the outcome of a WeChat payment. onCreate inflates the result layout, wires the go-to
 * button and the title back button to the two listeners in this package, then creates the SDK API
 * object and hands it the launching intent. onNewIntent does the same for an intent delivered to a
 * running instance. The SDK calls back into onResp, which writes a success or failure message into
 * resultText.
 */
package com.elnevio.mobile.hubin2.wxapi;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.R;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.widget.TitleView;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    private TextView resultText;
    /**
     * goToButton and the two radios are package-private so GoToMainClickListener can compare
     * against and read them.
     */
    Button goToButton; // 返回主页
    RadioButton shopRadio;
    RadioButton elnevioRadio;

    private void initialize() {
        goToButton = (Button) findViewById(R.id.go_shopping_bt_goto);
        shopRadio = (RadioButton) findViewById(R.id.go_shopping_rashop);
        elnevioRadio = (RadioButton) findViewById(R.id.go_shop_raElnevio);
        titleView = (TitleView) findViewById(R.id.title);
        setupTitleView();
        goToButton.setOnClickListener(new GoToMainClickListener(this));
        // 支付结果
        resultText = (TextView) findViewById(R.id.tv1);
        // titleView is looked up before setTitle and setBackButton are called on it.
        titleView.setTitle("支付结果");
        titleView.setBackButton(" 返回", new ReturnToMainListener(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order7payresult);
        // 初始化
        initialize();

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newer intent instead of the one that
        // created the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode + "errStr="
                + resp.errStr + "openId=" + resp.openId + "=" + resp.toString());
        // Only errCode 0 counts as success; every other code takes the failure branch.
        if (resp.errCode == 0) {
            resultText.setText("您支付成功");
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.fail);
            // setCompoundDrawables draws with the bounds already set on the drawable, so the
            // bounds are sized to its minimum dimensions first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            resultText.setCompoundDrawables(drawable, null, null, null);

            resultText.setText("您支付失败");
            finish();
        }
    }
}
