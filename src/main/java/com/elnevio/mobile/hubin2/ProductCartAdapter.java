package com.elnevio.mobile.hubin2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.model.Product;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class ProductCartAdapter extends BaseAdapter {
	final OrderCartsActivity activity;

	ProductCartAdapter(OrderCartsActivity activity) {
		this.activity = activity;
	}

	final void handleCollectResponse(String paramString, int paramInt,
			Product product) {
		try {
			JSONObject localJSONObject1 = new JSONObject(paramString);
			JSONObject localJSONObject2 = localJSONObject1
					.getJSONObject("result");
			if (localJSONObject1.get("response_code").equals("1")) {
				if (paramInt == 1) {// 收藏
					activity.showAlertDialog("温馨提示！", "收藏成功");
				} else {
					activity.currentProduct = product;
					activity.handler.sendEmptyMessage(1);
				}
			}
			if (localJSONObject1.get("response_code").equals("0")) {
				activity.showAlertDialog("温馨提示！", localJSONObject2.getString("sub_msg"));
			}
			return;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final void collectProduct(Product product) {
		activity.showProgress(0, "正在加载中,请稍等...",
				activity.httpClient);
		activity.httpClient.post("http://api.mall.example/api/mall",
				buildCollectParams(product), new CollectResponseHandler(this, product));
	}

	final void deleteProduct(Product product) {
		activity.showProgress(0, "正在删除中，请稍等...",
				activity.httpClient);
		activity.httpClient.post(
				"http://api.mall.example/api/mall",
				buildDeleteParams(product),
				new DeleteResponseHandler(this, product));
	}

	public RequestParams buildCollectParams(Product product) {
		NameValuePair[] arrayOfNameValuePair = new NameValuePair[20];
		arrayOfNameValuePair[0] = new BasicNameValuePair("method",
				"mall.collect.add");
		String str = TimestampUtil.getTimestamp();
		arrayOfNameValuePair[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		arrayOfNameValuePair[2] = new BasicNameValuePair("timestamp", str);
		arrayOfNameValuePair[3] = new BasicNameValuePair("product_id",
				product.getBrand());
		arrayOfNameValuePair[4] = new BasicNameValuePair("uid",
				PrefsUtil.getString(activity, "uid"));
		return RequestSigner.buildSignedParams(arrayOfNameValuePair);
	}

	public RequestParams buildDeleteParams(Product product) {
		NameValuePair[] arrayOfNameValuePair = new NameValuePair[20];
		arrayOfNameValuePair[0] = new BasicNameValuePair("method",
				"mall.cart.del");
		String str = TimestampUtil.getTimestamp();
		arrayOfNameValuePair[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		arrayOfNameValuePair[2] = new BasicNameValuePair("timestamp", str);
		arrayOfNameValuePair[3] = new BasicNameValuePair("uid",
				PrefsUtil.getString(activity, "uid"));
		arrayOfNameValuePair[4] = new BasicNameValuePair("id",
				product.getName());
		return RequestSigner.buildSignedParams(arrayOfNameValuePair);
	}

	@Override
	public int getCount() {
		return activity.cartProducts.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return activity.cartProducts.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.item_carts, null);
		LinearLayout line1_R1 = (LinearLayout) view
				.findViewById(R.id.line1_R1);
		TextView localTextView1 = (TextView) view.findViewById(R.id.tv_price);
		TextView localTextView2 = (TextView) view
				.findViewById(R.id.tv_productname);
		ImageView localImageView = (ImageView) view
				.findViewById(R.id.imageView);
		TextView localTextView3 = (TextView) view
				.findViewById(R.id.tv_skutext);
		ImageButton localImageButton1 = (ImageButton) view
				.findViewById(R.id.imagebt_add);
		ImageButton localImageButton2 = (ImageButton) view
				.findViewById(R.id.imagebt_cut);
		EditText localEditText = (EditText) view
				.findViewById(R.id.et_cartnum);
		CheckBox localCheckBox = (CheckBox) view
				.findViewById(R.id.checkBox);
		Button localButton1 = (Button) view.findViewById(R.id.bt_collect);
		Button localButton2 = (Button) view.findViewById(R.id.bt_delete);
		RelativeLayout relative_edit = (RelativeLayout) view.findViewById(R.id.relative_edit);
		if(activity.editMode){
			relative_edit.setVisibility(View.VISIBLE);
		}else {
			relative_edit.setVisibility(View.GONE);
		}
		if(activity.selectAllBox.isChecked()){
			localCheckBox.setChecked(true);
		}else{
			localCheckBox.setChecked(false);		
		}
		if (activity.gsid!=null) {
			localCheckBox.setVisibility(View.GONE);
			line1_R1.setVisibility(View.GONE);
		}
		Product product = (Product) activity.cartProducts.get(paramInt);
		product.setSales(paramInt);
		if (product.getPrice() == 0.0D) {
			localTextView1.setText("￥面议X" + product.getSortOrder());
		} else {
			localTextView1.setText("￥" + product.getPrice() + "X"
					+ product.getSortOrder());
		}
		localTextView2.setText(product.getModel());
		UrlImageViewHelper.setUrlDrawable(localImageView,
				product.getDetailUrl(), R.drawable.to_load);
		localEditText.setText(product.getSortOrder()
				+ "");
		localCheckBox.setText(product.getTitle());
		localTextView3.setText(product.getUnit());
		if (activity.selectedIds.contains(product.getBrand())
				&& activity.selectedSkus.contains(product.getSpecification())) {
			localCheckBox.setChecked(true);
		} else {
			localCheckBox.setChecked(false);
		}
		localImageView.setOnClickListener(new ProductDetailClickListener2(
				this, product));
		localImageButton1.setOnClickListener(new QuantityIncreaseListener2(
				this, product, localEditText));
		localImageButton2.setOnClickListener(new QuantityDecreaseListener2(
				this, product, localEditText));
		localButton1.setOnClickListener(new ProductCartCollectClickListener(this,
				product));
		localButton2.setOnClickListener(new DeleteClickListener2(this,
				product));
		localCheckBox
				.setOnCheckedChangeListener(new CartCheckChangeListener(
						this, paramInt));
		return view;
	}
}
