/*
 * Shows the signed-in buyer's orders page by page and lets the buyer confirm receipt of an order.
 * onCreate reads ORDER_TYPE, wires the list and its load-more footer in initViews, and turns the
 * type into a flag or time range in applyOrderTypeFilter. It then starts the first load through
 * listView.onDropDown(). requestOrderList posts buildListParams to the mall endpoint, and
 * parseOrderList appends the returned orders and their products to orders, which backs the
 * adapter. Confirmation runs from the dialog with request code 40 through onDialogAction and
 * confirmOrder, and ratings returned from another screen are written back in onActivityResult.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.trinea.android.common.view.DropDownListView;

import com.loopj.android.http.RequestParams;
import com.elnevio.common.AppSettings;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.model.Order;
import com.elnevio.mobile.hubin2.model.Product;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.widget.TitleView;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JMZX_OrderListActivity extends BaseActivity{

	/**
	 * Backing list for the adapter; it grows with each parsed page and is indexed by
	 * selectedOrderIndex in onActivityResult.
	 */
	List<Order> orders = new ArrayList<Order>();
	String userId = "";
	String startTime = "";
	String endTime = "";
	String flag = "";

	/**
	 * Comes from the ORDER_TYPE extra (default 0) and is turned into flag or a time range by
	 * applyOrderTypeFilter.
	 */
	int orderType=0;

	OrderListAdapter adapter = new OrderListAdapter(this);

	private TextView infoText;
	String orderNo="";

	/**
	 * Position in orders that onActivityResult updates; it must point at the order whose products
	 * were sent to be rated.
	 */
	int selectedOrderIndex;

	Handler listHandler = new OrderListMessageHandler(this);
	Handler confirmReceiptHandler = new ConfirmReceiptMessageHandler(this);

	/**
	 * Static, so every instance shares it and other screens can set it; onResume reloads once when
	 * it is true and then clears it.
	 */
	public static boolean refreshOnResume = false;

	/* *
	 * 解析响应数据
	 */
	void parseOrderList(JSONObject response) {
		// A JSONException stops parsing at that point: orders added so far stay in the list, but
		// itemCount, the more button and the adapter are left as they were.
		try {
			JSONArray orderArray = response.getJSONArray("orders");

			List additionalOrders = new ArrayList();
			int count = orderArray.length();

			for (int i = 0; i < count; i++) {
				Order order = new Order();
				List products = new ArrayList();
				JSONObject orderJson = orderArray.getJSONObject(i);

				// Several keys land in setters with other names: addtime goes to paymentId, seller
				// to shippingAddress and pay_type to quantity.
				order.setOrderId(orderJson.getString("orderno"));
				order.setTotalPrice(orderJson.getDouble("amount"));
				order.setPaymentId(orderJson.getString("addtime"));
				order.setStatus(orderJson.getInt("flag"));
				order.setShippingAddress(orderJson.getString("seller"));
				order.setDiscount(orderJson.getDouble("offer"));
				order.setFreight(orderJson.getDouble("freight"));

				order.setCategory(orderJson.getInt("tflag"));
				// amount is built from totalPrice, then freight, then discount, combined pairwise
				// through TimestampUtil.add.
				order.setAmount(TimestampUtil.add(TimestampUtil.add(order.getTotalPrice(), order.getFreight()), order.getDiscount()));
				order.setQuantity(orderJson.getInt("pay_type"));

				JSONArray productArray = orderJson.getJSONArray("order_products");
				int len = productArray.length();
				for (int j = 0; j < len; j++) {
					JSONObject productObject = productArray.getJSONObject(j);
					Product product = new Product();

					product.setBrand(productObject.getString("product_id"));
					product.setModel(productObject.getString("productname"));
					product.setDetailUrl(productObject.getString("picture"));
					product.setPrice(productObject.getDouble("price"));
					product.setSortOrder(productObject.getInt("quantity"));
					// israting is kept in stockLimit; onActivityResult treats 0 there as unrated
					// and sets 1 once rated. The line item's id is kept in maxBuy.
					product.setStockLimit(productObject.getInt("israting"));
					product.setMaxBuy(productObject.getInt("id"));

					products.add(product);
				}
				order.setProducts(products);
				orders.add(order);
			}

			// itemCount is the inherited total across all pages.
			itemCount = response.getInt("total_results");
			orders.addAll(additionalOrders);

			// Hides the footer button once everything is loaded, e.g. total_results 25 with 20 + 5
			// orders in the list; nothing in this class shows it again.
			if (orders.size() >= itemCount) {
				moreButton.setVisibility(View.GONE);
			}

			adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* *
	 * 初始化视图组件
	 */
	private void initViews() {
		listView = (DropDownListView) findViewById(R.id.listview);
		infoText=(TextView)findViewById(R.id.tv_info);
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("订单列表");
		setupTitleView();

		userId = PrefsUtil.getString(this, "uid");

		// moreButton exists only after buildLoadMoreLayout runs, so its listener is set after this
		// call.
		listView.addFooterView(buildLoadMoreLayout());
		listView.setAdapter(adapter);
		moreButton.setOnClickListener(new OrderListNextPageClickListener(this));
		listView.setOnDropDownListener(new OrderListRefreshListener(this));
	}

	private void confirmOrder(String orderNo) {
		// Shows a progress indicator tied to httpClient before the confirmation request is posted.
		showProgress(0, "正在加载中,请稍等...", httpClient);
		httpClient.post("http://api.shop.example/api/get", buildConfirmParams(orderNo), new ConfirmReceiptResponseHandler(this));
	}

	private void applyOrderTypeFilter() {
		// flag is cleared first so no earlier filter carries over. Type 1 sends flag 2 and type 2
		// sends flag 5. Type 0 sends an empty flag with a range from
		// TimestampUtil.getStartTimestamp to now. Other types leave startTime and endTime as they
		// were.
		flag = "";
		switch (orderType) {
			case 1:
				flag = "2";
				break;
			case 2:
				flag = "5";
				break;
			case 0:
				startTime = TimestampUtil.getStartTimestamp();
				endTime = TimestampUtil.getTimestamp();
				break;
			default:
		}
	}
	
	final void requestOrderList() {
		httpClient.post("http://api.shop.example/api/mall", buildListParams(), new OrderListResponseHandler(this));
	}
	
	final void showConfirmReceiptDialog() {
		// The dialog appears only while the inherited resumed flag is true, and any exception from
		// showing it is dropped; its request code 40 is what onDialogAction checks.
		if (resumed) {
			try {
				SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setTitle("确认收货")
														   .setMessage("货到付款，是否确认收货")
														   .setPositiveButtonText("确认").setNegativeButtonText("取消").setRequestCode(40)
														   .setTag("custom-tag")
														   .setCancelableOnTouchOutside(false)
														   .useDarkTheme(false)
														   .show();
			} catch (Exception e) {}
		}
	}
	
    public RequestParams buildListParams() {
		String timestamp = TimestampUtil.getTimestamp();
		// Only the first nine slots are filled, the rest stay null, and the whole array goes to
		// RequestSigner.buildSignedParams; page_no and page_size come from inherited paging
		// fields.
		NameValuePair[] pairs = new NameValuePair[20];
		pairs[0] = new BasicNameValuePair("method", "mall.orders.buyer.list");
		pairs[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		pairs[2] = new BasicNameValuePair("timestamp", timestamp);
		pairs[3] = new BasicNameValuePair("uid", userId);
		pairs[4] = new BasicNameValuePair("page_no", pageIndex + "");
		pairs[5] = new BasicNameValuePair("page_size", pageSize + "");
		pairs[6] = new BasicNameValuePair("start_time", startTime);
		pairs[7] = new BasicNameValuePair("end_time", endTime);
		pairs[8] = new BasicNameValuePair("flag", flag);
		return RequestSigner.buildSignedParams(pairs);
	}

	/* *
	 * 构建获取确认数据
	 */
	public RequestParams buildConfirmParams(String orderNo) {
		String timestamp = TimestampUtil.getTimestamp();
		NameValuePair[] pairs = new NameValuePair[20];
		pairs[0] = new BasicNameValuePair("method", "elnevio.order.confirm");
		pairs[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		pairs[2] = new BasicNameValuePair("timestamp", timestamp);
		pairs[3] = new BasicNameValuePair("uid", PrefsUtil.getString(this, "uid"));
		pairs[4] = new BasicNameValuePair("orderno", this.orderNo);

		new AppSettings();
		String paypass = "";
		pairs[5] = new BasicNameValuePair("paypass", paypass);
		return RequestSigner.buildSignedParams(pairs);
	}

	@Override
	public void onDialogAction(int actionCode) {
		// 40 is the request code of the confirm-receipt dialog
		if (actionCode == 40) {
			confirmOrder(orderNo);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode 6 is handled; its data must carry a "product" string list of positions.
		switch(resultCode) {
		case 6:
			List commentedProducts = data.getStringArrayListExtra("product");
			Order order = (Order)orders.get(selectedOrderIndex);
			List products = order.getProducts();
			// the returned positions index the order's unrated products, as the comment screen listed them
			List unrated = new ArrayList();
			// Rebuilds the unrated subset in product order so the positions line up: with
			// stockLimit values [1, 0, 0], unrated is [p1, p2] and a returned "1" marks p2.
			for (int i=0; i<products.size(); i++) {
				if (((Product)products.get(i)).getStockLimit() == 0) {
					unrated.add(products.get(i));
				}
			}
			for (int i=0; i<commentedProducts.size(); i++) {
				// Integer.parseInt throws on a non-numeric entry, and unrated.get throws on a
				// position outside the subset.
				int currentIndex = Integer.parseInt((String)commentedProducts.get(i));
				Product product = (Product)unrated.get(currentIndex);
				product.setStockLimit(1);
			}
			// The Product objects were changed in place; notifyDataSetChanged makes the list
			// redraw them.
			order.setProducts(products);
			orders.set(selectedOrderIndex, order);
			adapter.notifyDataSetChanged();
			break;
		default:
            break;	
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order4_list);

		orderType = getIntent().getIntExtra("ORDER_TYPE", 0);
		initViews();

		// Must run before the first load so that buildListParams sends the chosen flag or time
		// range.
		applyOrderTypeFilter();

		// Triggers the list's drop-down refresh, which is handled by the OrderListRefreshListener
		// set in initViews.
		listView.onDropDown();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (refreshOnResume) {
			listView.onDropDown();
		}
		// Cleared on every resume, even when no reload ran.
		refreshOnResume = false;
	}
}
