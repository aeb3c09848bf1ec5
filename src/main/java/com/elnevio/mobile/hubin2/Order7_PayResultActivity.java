/*
 * Shows the outcome of a payment. A pay_success extra of 1 shows the success text. Any other
 * value, including a missing extra that defaults to 0, shows the failure text with a fail icon.
 * The go-shopping button's PayResultClickListener is handed this activity.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.widget.TitleView;

public class Order7_PayResultActivity extends BaseActivity {
	Button goShoppingButton;
	RadioButton shopRadio, otherShopRadio;
	private TextView resultText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order7payresult);
		initialize();
		int paySuccess = getIntent().getIntExtra("pay_success", 0);
		if(paySuccess==1){
			resultText.setText("您支付成功");
		}
		else {
			// setCompoundDrawables draws only a drawable whose bounds are set, so the bounds are
			// first set to the drawable's minimum width and height.
			Drawable resultDrawable = getResources().getDrawable(R.drawable.fail);
			resultDrawable.setBounds(0, 0, resultDrawable.getMinimumWidth(),
					resultDrawable.getMinimumHeight());
			resultText.setCompoundDrawables(resultDrawable, null, null, null);
			resultText.setText("您支付失败");
		}
	}

	private void initialize() {
		goShoppingButton = (Button) findViewById(R.id.go_shopping_bt_goto);
		shopRadio = (RadioButton) findViewById(R.id.go_shopping_rashop);
		otherShopRadio = (RadioButton) findViewById(R.id.go_shop_raElnevio);

		titleView = (TitleView) findViewById(R.id.title);
		setupTitleView();

		goShoppingButton.setOnClickListener(new PayResultClickListener(this));
		// resultText is assigned here, so initialize must run before onCreate sets the result
		// text.
		resultText = (TextView) findViewById(R.id.tv1);

	}
}
