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

	private DropDownListView listView2;
	private ImageView addButton, cutButton, closeButton;
	private Button submitButton;

	EditText numberEdit;
	private TextView productName;

	private Boolean buyOnly;

	/**
	 * quantity starts at 1. The minus button never takes it below 1, and the plus button has no
	 * upper limit.
	 */
	private int quantity = 1, cbuySendGood;

	private CodeMessageCallback selectListener = new SkuPickCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		product = (Product) intent.getParcelableExtra("product");
		buyOnly = intent.getBooleanExtra("CBUY", false);
		cbuySendGood = intent.getIntExtra("CBUYSendGood", 0);

		setContentView(R.layout.dialog_product_pro);

		initialize();
		listView2.setDropDownStyle(false);
	}

	private void initialize() {
		productImage = (ImageView) findViewById(R.id.imageView);
		productName = (TextView) findViewById(R.id.tv_productname);
		productPrice = (TextView) findViewById(R.id.tv_price);
		productSpec = (TextView) findViewById(R.id.tv_productPro);
		listView2 = (DropDownListView) findViewById(R.id.listview);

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
		// Prefixes the price with the fullwidth yen sign (U+FFE5).
		productPrice.setText("\uffe5" + product.getPrice());
		UrlImageViewHelper.setUrlDrawable(productImage, product.getDetailUrl());
		List SkuDataStructList = product.getSkus();

		SkuPropertyAdapter skuAdapter = new SkuPropertyAdapter(SkuDataStructList, this, selectListener);
		listView2.setAdapter(skuAdapter);
		skuAdapter.notifyDataSetChanged();

		TimestampUtil.setListViewHeight(listView2);

		// With no SKUs, the spec line shows fixed text instead of a selection.
		if (product.getSkus().size() < 1) {
			productSpec.setText("不用选择要求");
		}

	}

	@Override
	public void onClick(View v) {

		// These are separate checks; a view matches at most one of the four buttons.
		if (addButton == v) {
			quantity++;
			numberEdit.setText(quantity + "");
		}

		if (cutButton == v) {
			if (quantity > 1) {
				quantity--;
				numberEdit.setText(quantity + "");
			}
		}
		if (submitButton == v) {

			// Return the selection to the product detail screen.
			if (!buyOnly && cbuySendGood <= 0)

			{
				Intent intent2;
				intent2 = new Intent(this, Product_detailActivity.class);
				intent2.putExtra(Product_detailActivity.EXTRA_CART_NUM, quantity);
				intent2.putExtra(Product_detailActivity.EXTRA_SKU_ID, TimestampUtil.nullToEmpty(product.getSpecification()));
				intent2.putExtra(Product_detailActivity.EXTRA_SKU_TEXT, TimestampUtil.nullToEmpty(product.getUnit()));
				setResult(1, intent2);
				finish();

			} else {
				Intent intent1 = new Intent(this, Order1Activity.class);
				Bundle bundle2 = new Bundle();
				// The chosen quantity travels to the order screen in the product's sort-order
				// field, which changes the product object itself.
				product.setSortOrder(quantity);
				List orderList = new ArrayList();
				orderList.add(product);
				// The cast holds because orderList was created as an ArrayList, which
				// putParcelableArrayList requires.
				bundle2.putParcelableArrayList("cart_to_order", (ArrayList) orderList);
				bundle2.putBoolean("CBUY", buyOnly);
				bundle2.putInt("CBUYSendGood", cbuySendGood);
				intent1.putExtras(bundle2);
				startActivity(intent1);
				finish();
			}
		}
		if (v == closeButton) {
			finish();
		}

	}

}
