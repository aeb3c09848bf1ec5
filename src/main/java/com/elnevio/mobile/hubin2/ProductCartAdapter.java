/*
 * Binds each product in the activity's cartProducts to a cart row and wires that row's buttons and
 * checkbox to listeners. Collect and delete send signed POST requests through the activity's
 * httpClient. Their response handlers call back into handleCartResponse, which reports the outcome
 * and, for deletes, hands the product to the activity's deletedHandler. All cart, selection and
 * mode state is read from the activity, not held here.
 */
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
	/**
	 * Owns every piece of state this adapter reads: cartProducts, selectedIds and selectedSkus,
	 * editMode, gsid, httpClient and the handlers.
	 */
	final OrderCartsActivity activity;

	ProductCartAdapter(OrderCartsActivity activity) {
		this.activity = activity;
	}

	/**
	 * requestType 1 means collect; any other value is treated as delete. A code of "1" is success
	 * and "0" shows result's sub_msg. JSON errors are only printed, and callers have already
	 * closed the loading dialog.
	 */
	final void handleCartResponse(String content, int requestType,
			Product product) {
		try {
			JSONObject json = new JSONObject(content);
			JSONObject result = json
					.getJSONObject("result");
			if (json.get("response_code").equals("1")) {
				if (requestType == 1) {// 收藏
					activity.showAlertDialog("温馨提示！", "收藏成功");
				} else {
					// Set before the message is sent, so whatever handles message 1 on
					// deletedHandler can read which product was removed.
					activity.currentProduct = product;
					activity.deletedHandler.sendEmptyMessage(1);
				}
			}
			if (json.get("response_code").equals("0")) {
				activity.showAlertDialog("温馨提示！", result.getString("sub_msg"));
			}
			return;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final void collectProduct(Product product) {
		// The loading dialog opens before the post. Both outcomes of the response handler close
		// it.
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
		// Only indexes 0 to 4 are filled. The other slots stay null and are passed to
		// RequestSigner.buildSignedParams as they are.
		NameValuePair[] params = new NameValuePair[20];
		params[0] = new BasicNameValuePair("method",
				"mall.collect.add");
		// A single timestamp value is read and sent with the request.
		String timestamp = TimestampUtil.getTimestamp();
		params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		params[2] = new BasicNameValuePair("timestamp", timestamp);
		// The product_id sent for collect comes from getBrand(), not from getName(), which the
		// delete request uses.
		params[3] = new BasicNameValuePair("product_id",
				product.getBrand());
		params[4] = new BasicNameValuePair("uid",
				PrefsUtil.getString(activity, "uid"));
		return RequestSigner.buildSignedParams(params);
	}

	public RequestParams buildDeleteParams(Product product) {
		NameValuePair[] params = new NameValuePair[20];
		params[0] = new BasicNameValuePair("method",
				"mall.cart.del");
		String timestamp = TimestampUtil.getTimestamp();
		params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		params[2] = new BasicNameValuePair("timestamp", timestamp);
		params[3] = new BasicNameValuePair("uid",
				PrefsUtil.getString(activity, "uid"));
		// The cart entry id comes from getName().
		params[4] = new BasicNameValuePair("id",
				product.getName());
		return RequestSigner.buildSignedParams(params);
	}

	@Override
	public int getCount() {
		return activity.cartProducts.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.cartProducts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, so they shift whenever a product is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so each row gets new
		// widgets with no leftover listeners. That is why setChecked below can run without firing
		// a CartCheckChangeListener.
		View view = LayoutInflater.from(activity).inflate(
				R.layout.item_carts, null);
		LinearLayout line1_R1 = (LinearLayout) view
				.findViewById(R.id.line1_R1);
		TextView priceText = (TextView) view.findViewById(R.id.tv_price);
		TextView nameText = (TextView) view
				.findViewById(R.id.tv_productname);
		ImageView productImage = (ImageView) view
				.findViewById(R.id.imageView);
		TextView skuText = (TextView) view
				.findViewById(R.id.tv_skutext);
		ImageButton addButton = (ImageButton) view
				.findViewById(R.id.imagebt_add);
		ImageButton cutButton = (ImageButton) view
				.findViewById(R.id.imagebt_cut);
		EditText quantityEdit = (EditText) view
				.findViewById(R.id.et_cartnum);
		CheckBox checkBox = (CheckBox) view
				.findViewById(R.id.checkBox);
		Button collectButton = (Button) view.findViewById(R.id.bt_collect);
		Button deleteButton = (Button) view.findViewById(R.id.bt_delete);
		RelativeLayout editLayout = (RelativeLayout) view.findViewById(R.id.relative_edit);
		if(activity.editMode){
			editLayout.setVisibility(View.VISIBLE);
		}else {
			editLayout.setVisibility(View.GONE);
		}
		// This state is always overwritten by the selectedIds/selectedSkus test further down,
		// which decides the final check.
		if(activity.selectAllBox.isChecked()){
			checkBox.setChecked(true);
		}else{
			checkBox.setChecked(false);		
		}
		// When gsid is set, the checkbox and line1_R1 are hidden for every row.
		if (activity.gsid!=null) {
			checkBox.setVisibility(View.GONE);
			line1_R1.setVisibility(View.GONE);
		}
		Product product = (Product) activity.cartProducts.get(position);
		// Writes the row position into the product through setSales.
		product.setSales(position);
		// A price of exactly 0.0 shows fixed text in place of the amount. For example, price 12.5
		// with getSortOrder() 3 shows "￥12.5X3".
		if (product.getPrice() == 0.0D) {
			priceText.setText("￥面议X" + product.getSortOrder());
		} else {
			priceText.setText("￥" + product.getPrice() + "X"
					+ product.getSortOrder());
		}
		nameText.setText(product.getModel());
		UrlImageViewHelper.setUrlDrawable(productImage,
				product.getDetailUrl(), R.drawable.to_load);
		// The quantity field shows getSortOrder(), the same number shown after the X in the price.
		quantityEdit.setText(product.getSortOrder()
				+ "");
		checkBox.setText(product.getTitle());
		skuText.setText(product.getUnit());
		// The two sets are tested separately, not as a pair. A row is checked when its brand is in
		// selectedIds and its specification is in selectedSkus, even if they came from different
		// selected entries.
		if (activity.selectedIds.contains(product.getBrand())
				&& activity.selectedSkus.contains(product.getSpecification())) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}
		productImage.setOnClickListener(new CartItemDetailClickListener(
				this, product));
		// The increase and decrease listeners get the quantity field so they can update it in
		// place.
		addButton.setOnClickListener(new CartItemIncreaseListener(
				this, product, quantityEdit));
		cutButton.setOnClickListener(new CartItemDecreaseListener(
				this, product, quantityEdit));
		collectButton.setOnClickListener(new ProductCartCollectClickListener(this,
				product));
		deleteButton.setOnClickListener(new CartItemDeleteListener(this,
				product));
		// Attached last, so none of the setChecked calls above reach it. The position it gets
		// matches this row's index in cartProducts.
		checkBox
				.setOnCheckedChangeListener(new CartCheckChangeListener(
						this, position));
		return view;
	}
}
