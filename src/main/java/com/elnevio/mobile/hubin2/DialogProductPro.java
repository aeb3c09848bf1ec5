/*
 * Lets the user choose a SKU and a quantity for the product passed in the intent, then either
 * hands the choice back to the product detail screen or goes straight to ordering. fillData shows
 * the product and its SKU rows, and picks on those rows come back through SkuPickCallback. The add
 * and cut buttons step the quantity counter. On submit, the CBUY and CBUYSendGood extras decide
 * the route: with neither set, the choice becomes an activity result; otherwise Order1Activity is
 * started with this single product.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.trinea.android.common.view.DropDownListView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.elnevio.mobile.hubin2.adapter.SkuPropertyAdapter;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.config.CodeMessageCallback;
import com.elnevio.mobile.hubin2.model.Product;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogProductPro extends BaseActivity implements View.OnClickListener {

	Product product;
	TextView productPrice, productSpec;
	private ImageView productImage;

	private DropDownListView skuListView;
	private ImageView addButton, cutButton, closeButton;
	private Button submitButton;

	EditText numberEdit;
	private TextView productName;

	private Boolean buyOnly;

	/**
	 * quantity starts at 1 and is the value that submit sends; the add and cut buttons here change
	 * it.
	 */
	private int quantity = 1, cbuySendGood;

	private CodeMessageCallback selectListener = new SkuPickCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// product must be present, because fillData and both submit paths dereference it without a
		// check.
		product = (Product) intent.getParcelableExtra("product");
		buyOnly = intent.getBooleanExtra("CBUY", false);
		cbuySendGood = intent.getIntExtra("CBUYSendGood", 0);

		setContentView(R.layout.dialog_product_pro);

		initialize();
		// Turns off the pull-down header so the SKU list acts as a plain list.
		skuListView.setDropDownStyle(false);
	}

	private void initialize() {
		productImage = (ImageView) findViewById(R.id.imageView);
		productName = (TextView) findViewById(R.id.tv_productname);
		productPrice = (TextView) findViewById(R.id.tv_price);
		productSpec = (TextView) findViewById(R.id.tv_productPro);
		skuListView = (DropDownListView) findViewById(R.id.listview);

		submitButton = (Button) findViewById(R.id.bt_submit);
		addButton = (ImageView) findViewById(R.id.imageView_add);
		cutButton = (ImageView) findViewById(R.id.imageView_cut);
		closeButton = (ImageView) findViewById(R.id.imageView_close);
		numberEdit = (EditText) findViewById(R.id.et_num);

		bindClickListeners();

		fillData();

	}

	private void bindClickListeners() {
		addButton.setOnClickListener(this);
		cutButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

	}

	private void fillData() {
		productName.setText(product.getModel());
		productPrice.setText("\uffe5" + product.getPrice());
		UrlImageViewHelper.setUrlDrawable(productImage, product.getDetailUrl());
		SkuPropertyAdapter skuAdapter = new SkuPropertyAdapter(product.getSkus(), this, selectListener);
		skuListView.setAdapter(skuAdapter);
		skuAdapter.notifyDataSetChanged();

		TimestampUtil.setListViewHeight(skuListView);

		// With no SKUs, the spec line tells the user there is nothing to choose.
		if (product.getSkus().size() < 1) {
			productSpec.setText("不用选择要求");
		}

	}

	@Override
	public void onClick(View v) {

		if (addButton == v) {
			quantity++;
			numberEdit.setText(quantity + "");
		}

		if (cutButton == v) {
			// Keeps the count at 1 or more, so a cut at 1 does nothing.
			if (quantity > 1) {
				quantity--;
				numberEdit.setText(quantity + "");
			}
		}
		if (submitButton == v) {

			// Return the selection to the product detail screen.
			if (!buyOnly && cbuySendGood <= 0)

			{
				// Reached only when CBUY is false and CBUYSendGood is 0 or less; result code 1
				// carries the quantity together with the product's specification and unit.
				Intent resultIntent;
				resultIntent = new Intent(this, Product_detailActivity.class);
				resultIntent.putExtra(Product_detailActivity.EXTRA_CART_NUM, quantity);
				resultIntent.putExtra(Product_detailActivity.EXTRA_SKU_ID, TimestampUtil.nullToEmpty(product.getSpecification()));
				resultIntent.putExtra(Product_detailActivity.EXTRA_SKU_TEXT, TimestampUtil.nullToEmpty(product.getUnit()));
				setResult(1, resultIntent);
				finish();

			} else {
				// For example, CBUY true or CBUYSendGood 2 lands here, and both values are passed
				// on to the order screen.
				Intent orderIntent = new Intent(this, Order1Activity.class);
				Bundle bundle = new Bundle();
				// The quantity travels as the product's sort order inside the one-item list.
				product.setSortOrder(quantity);
				List orderList = new ArrayList();
				orderList.add(product);
				bundle.putParcelableArrayList("cart_to_order", (ArrayList) orderList);
				bundle.putBoolean("CBUY", buyOnly);
				bundle.putInt("CBUYSendGood", cbuySendGood);
				orderIntent.putExtras(bundle);
				startActivity(orderIntent);
				finish();
			}
		}
		if (v == closeButton) {
			finish();
		}

	}

}
