/*
 * Checkout screen that turns the cart list passed in the launch intent into an order. onCreate
 * reads the cart and a pay mode, builds the views, fills the province, city and district spinners
 * from a local database, and then loads either the area list for guests or the signed-in user's
 * saved address. A new address, chosen here or loaded from the server, triggers a signed price
 * request, and the freight it returns is merged into the shared order totals by updateTotals.
 * submitOrder checks the address and cart, then posts the signed order parameters. The order reply
 * either opens online payment or shows a success page.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.trinea.android.common.view.DropDownListView;

import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.adapter.AddressItemAdapter;
import com.elnevio.mobile.hubin2.adapter.RegionAdapter;
import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.upload.CartHelper;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.upload.UploadCallback;
import com.elnevio.mobile.hubin2.model.KeyValue;
import com.elnevio.mobile.hubin2.model.Order;
import com.elnevio.mobile.hubin2.model.Product;
import com.elnevio.mobile.hubin2.model.SetAddress;
import com.elnevio.mobile.hubin2.model.Statistic;
import com.elnevio.mobile.hubin2.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我要下单页面
 */
public class Order1Activity extends BaseActivity implements View.OnClickListener {
	/**
	 * 订单提交按钮
	 */
	private Button affirmButton;
	/**
	 * 订单总价格，运费，商品详情
	 */
	private TextView orderInfoText;
	/**
	 * 地址
	 */
	private TextView addressText;

	/**
	 * Tapping this row opens the address list; it is hidden for guests, who fill in addressLine
	 * instead.
	 */
	private RelativeLayout addressLayout;

	/**
	 * Shows the cart lines through orderAdapter; its height is reset after data or address
	 * changes.
	 */
	private DropDownListView orderListView;
	/**
	 * 支付方式单选框
	 */
	private RadioButton unionpayRadio, goodRadio;
	/**
	 * 收货地址填写
	 */
	private LinearLayout addressLine;
	/**
	 * Guest-only inputs; submitOrder copies them into address before validating.
	 */
	EditText addressEdit, phoneEdit, nameEdit, postcodeEdit;

	private Spinner provinceSpinner, citySpinner, areaSpinner;
	/**
	 * Street and community pickers, filled from the server rather than the local region database.
	 */
	Spinner streetSpinner, communitySpinner;

	/**
	 * Its visibility acts as a mode switch: while hidden, orders send street and community and a
	 * fixed postcode, and the postcode is not required.
	 */
	LinearLayout postcodeLine;
	/**
	 * Read from the CBUYSendGood extra, 0 if absent; refreshPayOptions gives 1 and 2 their
	 * meaning.
	 */
	int payMode;

	/**
	 * 购买的产品
	 */
	List<Product> cartProducts = new ArrayList<Product>();

	/**
	 * Local region database queried by loadProvinces, loadCities and loadDistricts; it is
	 * recreated if found null.
	 */
	private CartHelper database = new CartHelper(this);
	/**
	 * Province sent in price requests when the address has none.
	 */
	String fallbackProvince = "";
	/**
	 * Rows of whichever region level was loaded last; each load replaces it.
	 */
	private List currentAreas;
	int streetId, communityId;
	/**
	 * Defaults are matched by substring against region names, so a partial name selects the first
	 * row that contains it.
	 */
	String selectedCity = "", selectedCounty = "", defaultProvince = "", defaultCity = "",
			defaultDistrict = "";
	/**
	 * isFirstLoad decides whether the next area reply fills streets (true) or communities (false).
	 */
	private boolean isFirstLoad = true, isLoaded;

	/**
	 * Each Statistic keeps a server area id in count and its name in status.
	 */
	List<Statistic> streetItems = new ArrayList<Statistic>(), communityItems = new ArrayList<Statistic>();

	/**
	 * 地址字典id
	 */
	String areaRootId = "1458";
	/**
	 * Separate database helper, created only for the guest cart cleanup after a successful order.
	 */
	CartHelper dbCache = null;
	/**
	 * 填充数据
	 */
	CartProductAdapter orderAdapter = new CartProductAdapter(this);
	/**
	 * 默认支付方式
	 */
	private String payType = "1";

	/**
	 * totalQuantity sums item quantities; orderCount ends as the number of cart lines and is sent
	 * as num.
	 */
	int totalQuantity = 0, orderCount = 1;
	/**
	 * 订单详情
	 */
	private Order order = new Order();

	/**
	 * 收货地址
	 */
	SetAddress address = new SetAddress();

	/**
	 * Handlers and callbacks built with this activity so the network layer can reach it.
	 */
	Handler submitReplyHandler = new Order1SubmitReplyHandler(this);
	Handler submitErrorHandler = new Order1SubmitErrorHandler(this);
	// 提交订单回调
	UploadCallback submitCallback = new Order1SubmitCallback(this);

	Handler addressReplyHandler = new Order1AddressReplyHandler(this);
	UploadCallback priceCallback = new Order1PriceCallback(this);

	Handler priceReplyHandler = new Order1PriceReplyHandler(this);
	Handler priceErrorHandler = new Order1PriceErrorHandler(this);
	Handler streetsReplyHandler = new Order1StreetsReplyHandler(this);

	/**
	 * 处理服务端返回的街道或社区信息
	 */
	void handleStreetsResponse(Message msg) {
		// A first successful reply fills the street spinner and clears the flag, so every later
		// reply replaces the community list. Example: two entries on first load give two street
		// items and later replies go to communities.
		try {
			if (msg.obj != null) {
				JSONObject json = new JSONObject(msg.obj.toString());
				JSONObject result = json.getJSONObject("result");
				// Replies coded 0 show the server's message; any other code except 1 is ignored.
				if (json.get("response_code").equals("1")) {
					JSONArray list = result.getJSONArray("listinfo");
					// Streets are only added, never cleared, because this branch runs once per
					// activity.
					if (!isFirstLoad)
						communityItems.clear();
					int size = list.length();
					for (int i = 0; i < size; i++) {
						JSONObject subJson = list.getJSONObject(i);
						Statistic p = new Statistic();
						p.setCount(subJson.getInt("id"));
						p.setStatus(subJson.getString("name"));
						if (isFirstLoad)
							streetItems.add(p);
						else
							communityItems.add(p);
					}
					if (isFirstLoad) {
						AddressItemAdapter adapter = new AddressItemAdapter(
								this, streetItems);
						streetSpinner.setAdapter(adapter);

					} else {
						AddressItemAdapter adapter = new AddressItemAdapter(
								this, communityItems);
						communitySpinner.setAdapter(adapter);
					}
					// Set only after success, so a failed first load will fill streets on the next
					// reply.
					isFirstLoad = false;
				} else {
					if (json.get("response_code").equals("0"))
						showAlertDialog("温馨提示！", result.getString("sub_msg"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 刷新最近使用的地址,并同步运费信息
	 */
	void applyAddress(JSONObject jsonData) {
		// The field is swapped for a fresh object before parsing, so a missing key leaves a partly
		// filled address and skips the display and price refresh.
		try {
			JSONObject subJson = jsonData.getJSONObject("address");
			address = new SetAddress();
			address.setId(subJson.getInt("id"));
			address.setAddress(TimestampUtil.nullToEmpty(subJson.getString("address")));
			address.setName(TimestampUtil.nullToEmpty(subJson.getString("name")));
			address.setProvince(subJson.getString("province"));
			address.setCity(TimestampUtil.nullToEmpty(subJson.getString("city")));
			address.setCounty(TimestampUtil.nullToEmpty(subJson.getString("county")));
			address.setPost(TimestampUtil.nullToEmpty(subJson.getString("post").trim()));
			address.setPhone(TimestampUtil.nullToEmpty(subJson.getString("phone")));
			address.setMobile(TimestampUtil.nullToEmpty(subJson.getString("mobile")));
			address.setEmail(TimestampUtil.nullToEmpty(subJson.getString("email")));
			address.setStreet(TimestampUtil.toInt(subJson.getString("street")));
			address.setCommunity(TimestampUtil.toInt(subJson.getString("community")));
			// Shows the address first, then asks for prices so freight follows the new province,
			// street and community.
			showAddress();
			requestPrices();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 处理服务端返回的订单信息
	 */
	void handleOrderResponse(String jsonData) {
		// Dismissed before parsing so the dialog closes on failure and bad JSON too.
		dismissLoadingDialog();
		double totalFreight = 0, totalOffer = 0, totalAmount = 0;
		try {
			JSONObject json = new JSONObject(jsonData);
			JSONObject result = json.getJSONObject("result");
			if (json.get("response_code").equals("1")) {
				if (isNotLoggedIn()) {
					dbCache = new CartHelper(this);
					// Cart cleanup for logged-out users runs on a background thread with its own
					// helper.
					new Thread(new Order1CartCleanupTask(this)).start();
				}
				// The cart view is emptied at once because the order now exists on the server.
				cartProducts.clear();
				orderAdapter.notifyDataSetChanged();

				JSONArray orderArray = result.getJSONArray("order");
				StringBuffer sb = new StringBuffer("");
				int size = orderArray.length();
				// Sums freight, offer and amount across the split orders and joins their numbers,
				// e.g. two orders give "A1,A2".
				for (int i = 0; i < size; i++) {
					Order p = new Order();
					JSONObject subJson = orderArray.getJSONObject(i);

					totalFreight += subJson.getDouble("freight");
					totalOffer += subJson.getDouble("offer");
					totalAmount += subJson.getDouble("amount");
					sb.append(subJson.getString("orderno"));
					if (i < size - 1)
						sb.append(",");
				}

				// Local order handed to the next screen; the field order stays unchanged.
				Order order = new Order();
				order.setOrderId(sb.toString());
				order.setCount(result.getInt("num"));
				order.setFreight(totalFreight);
				order.setTotalPrice(totalAmount);
				order.setDiscount(totalOffer);
				order.setAmount(result.getDouble("pay_amount"));
				order.setQuantity(0);
				// Description for the payment page, built from the stored username.
				order.setCustomerName(PrefsUtil.getString(this, "username")
						+ "用户在湖滨便民服务系统购买产品");

				// Online payment continues to the payment screen with the order; otherwise
				// delivery payment ends on a success page.
				if (unionpayRadio.isChecked()) {
					Intent intent = new Intent(Order1Activity.this,
							Order6_UnionpayActivity.class);
					intent.putExtra("Order", order);
					startActivity(intent);
					finish();
				} else {
					Intent intent = new Intent(Order1Activity.this,
							SucessActivity.class);
					intent.putExtra(SucessActivity.titleKey, "下单结果");
					intent.putExtra(
							SucessActivity.infoKey,
							"下单成功,货到付款！请您保持湖滨365开启状态！谢谢！");
					startActivity(intent);
					finish();
				}

				// 更新效果
				updateTotals();
				AppState.needRefresh = true;
				return;
			}
			if (json.get("response_code").equals("0"))
				showAlertDialog("温馨提示！", result.getString("sub_msg"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Description: 初始化视图
	 * @return void
	 */
	private void initViews() {
		// 初始化页面控件
		orderInfoText = (TextView) findViewById(R.id.tv_order_info);
		addressText = (TextView) findViewById(R.id.tv_address);
		affirmButton = (Button) findViewById(R.id.bt_affirm);
		addressLayout = (RelativeLayout) findViewById(R.id.relative_Address);
		// titleView is looked up twice and titled twice; the later title, 订单, is what shows.
		titleView = (TitleView) findViewById(R.id.title);

		unionpayRadio = (RadioButton) findViewById(R.id.radio_unionpay);
		goodRadio = (RadioButton) findViewById(R.id.radio_good);
		// 收货地址填写
		addressLine = (LinearLayout) findViewById(R.id.line_address);
		addressEdit = (EditText) findViewById(R.id.et_address);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		nameEdit = (EditText) findViewById(R.id.et_name);
		postcodeEdit = (EditText) findViewById(R.id.et_postcode);

		provinceSpinner = (Spinner) findViewById(R.id.sp_province);
		citySpinner = (Spinner) findViewById(R.id.sp_city);
		areaSpinner = (Spinner) findViewById(R.id.sp_area);
		streetSpinner = (Spinner) findViewById(R.id.sp_street);
		communitySpinner = (Spinner) findViewById(R.id.sp_community);

		postcodeLine = (LinearLayout) findViewById(R.id.line_postcode);
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("添加收货地址");
		setupTitleView();
		provinceSpinner.setPrompt("省");
		citySpinner.setPrompt("城市");
		areaSpinner.setPrompt("地区");
		streetSpinner.setPrompt("镇");
		communitySpinner.setPrompt("社区");

		// Street and community listeners are set here; province, city and district listeners are
		// attached after each list loads.
		streetSpinner.setOnItemSelectedListener(new StreetSelectListener(this));
		communitySpinner.setOnItemSelectedListener(new CommunitySelectListener(this));
		titleView.setTitle("订单");

		setupTitleView();
		// 订单提交
		affirmButton.setOnClickListener(this);
		addressLayout.setOnClickListener(this);

		orderListView = (DropDownListView) findViewById(R.id.listview);
		orderListView.setAdapter(orderAdapter); // set adapter to listview
		orderAdapter.notifyDataSetChanged();
		// The list height is set to fit its rows.
		TimestampUtil.setListViewHeight(orderListView);
		// 加载显示页面数据
		updateTotals();
	}

	/**
	 * 处理服务端返回的运费信息
	 */
	final void handleFreightResponse(String msg) {
		// Sums freight and amount over all entries in the reply.
		double amount = 0, freight = 0;
		try {
			JSONObject json = new JSONObject(msg);
			JSONObject result = json.getJSONObject("result");
			if (json.get("response_code").equals("1")) {
				JSONArray list = result.getJSONArray("freight");
				int size = list.length();
				for (int i = 0; i < size; i++) {
					JSONObject subJson = list.getJSONObject(i);
					freight += subJson.getDouble("freight");
					amount += subJson.getDouble("amount");
				}
				order.setTotalPrice(amount);
				order.setFreight(freight);
				// updateTotals then sets the total price again from the cart, so the server amount
				// is replaced and only its freight survives into the shown totals.
				order.setAmount(amount + freight);
				updateTotals();
				return;
			}
			if (json.get("response_code").equals("0"))
				showAlertDialog("温馨提示！", result.getString("sub_msg"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Preselects a fixed province, city and district and hides the postcode row, then loads
	 * provinces, which cascades to the lower levels through the spinner listeners.
	 */
	private void setDefaultRegion() {
		defaultProvince = "福建";
		defaultCity = "泉州";
		defaultDistrict = "石狮";
		postcodeLine.setVisibility(View.GONE);
		loadProvinces();
	}

	/**
	 * Recomputes totals from the cart. Example: quantity 2 at 3.5 and quantity 1 at 10 give
	 * quantity 3, total 17.0 and orderCount 2. Nothing happens until the views exist.
	 */
	final void updateTotals() {
		if (orderInfoText != null) {
			totalQuantity = 0;
			double totalAmount = 0;
			int size = cartProducts.size();
			for (int i = 0; i < size; i++) {
				Product p = cartProducts.get(i);
				totalQuantity += p.getSortOrder();
				totalAmount += p.getSortOrder() * p.getPrice();
				// Ends at the last index, so the +1 below turns it into the line count.
				orderCount = i;
			}
			orderCount += 1;
			order.setCount(totalQuantity);
			// Rounded to the fen, so 3 × 3.3 shows 9.9, not the double's residue.
			order.setTotalPrice(Math.round(totalAmount * 100) / 100.0);
			order.setAmount(Math.round((order.getTotalPrice() + order.getFreight()) * 100) / 100.0);
			String totalPrice = "" + order.getTotalPrice();
			String totalAmountText = ""+order.getAmount();
			// A zero goods total is shown as negotiable and online payment is hidden, since there
			// is nothing to charge; otherwise it shows again, except for guests and service bookings.
			if (order.getTotalPrice() == 0){
				totalPrice = "面议";
				unionpayRadio.setVisibility(View.GONE);
			}
			else if (!uid.equals("") && payMode != 2)
				unionpayRadio.setVisibility(View.VISIBLE);

			// Order total is shown as negotiable only when goods and freight are both zero.
			if (order.getAmount() == 0){
				totalAmountText = "面议";
			}

			String orderText = "<font face='HelveticaNeue-CondensedBold'size=16 color='#000000'>商品金额:￥</font> "
					+ "<font face='HelveticaNeue-CondensedBold' size=16 color='#FF0000'>"
					+ totalPrice
					+ "</font>"
					+ "<font face='HelveticaNeue-CondensedBold' size=16 color='#000000'>   产品个数:</font> "
					+ "<font face='HelveticaNeue-CondensedBold' size=16 color='#000000'>"
					+ order.getCount()
					+ "</font> "
					+ "<br></br>"
					+ "<font face='HelveticaNeue-CondensedBold' size=16 color='#000000'>总运费:￥</font> "
					+ "<font face='HelveticaNeue-CondensedBold' size=18 color='#FF0000'>"
					+ order.getFreight()
					+ "</font> "
					+ "<br></br>"
					+ "<font face='HelveticaNeue-CondensedBold' size=16 color='#000000'>订单总价:￥</font> "
					+ "<font face='HelveticaNeue-CondensedBold' size=16 color='#FF0000'>"
					+ totalAmountText + "</font> ";
			orderInfoText.setText(Html.fromHtml(orderText));
		}
	}

	/**
	 * @Description: 显示查询到的地址信息
	 * @return void
	 */
	private void showAddress() {
		// Mobile is preferred; phone is shown only when mobile is empty.
		if (address != null) {
			String name = address.getName();
			String contact = address.getMobile();
			if (contact.equals(""))
				contact = address.getPhone();

			String show = name + "\t" + contact + "\n" + address.getProvince()
					+ address.getCity() + address.getCounty() + "\n" + address.getAddress();
			addressText.setText(show);
			// An empty name replaces the whole text with a prompt to pick or create an address.
			if (name.equals(""))
				addressText.setText("请您去选择地址或者创建新地址");
			// 设置listview高度
			TimestampUtil.setListViewHeight(orderListView);
		}
	}

	private void refreshPayOptions() {
		// Guests get the inline address form and a quick-login button, and are limited to payment
		// on delivery.
		if (uid.equals("")) {
			// 无法使用在线支付
			addressLine.setVisibility(View.VISIBLE);
			addressLayout.setVisibility(View.GONE);
			// 直接登陆
			titleView.setRightButton("快速登录", new Order1LoginClickListener(this));
			unionpayRadio.setVisibility(View.GONE);
			goodRadio.setChecked(true);
		} else {
			// 有网上支付
			unionpayRadio.setVisibility(View.VISIBLE);
			addressLine.setVisibility(View.GONE);
			addressLayout.setVisibility(View.VISIBLE);
		}
		// payMode 1 forces delivery payment, 2 turns the page into a service booking with no
		// online payment, and any other value shows online payment to logged-in users.
		if (payMode == 1) {
			goodRadio.setChecked(true);
		} else if (payMode == 2) {
			unionpayRadio.setVisibility(View.GONE);
			goodRadio.setChecked(true);
			goodRadio.setText("服务预定");
			affirmButton.setText("服务预定");
		} else if (!uid.equals("")) {
			unionpayRadio.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 提交订单
	 */
	private void submitOrder() {
		// Guests' typed fields overwrite the address; province, city and county must already be on
		// it for the checks below.
		if (TimestampUtil.isEmpty(uid)) {
			address.setName(TimestampUtil.getText(nameEdit));
			address.setMobile(TimestampUtil.getText(phoneEdit));
			address.setAddress(TimestampUtil.getText(addressEdit));
			address.setPost(TimestampUtil.getText(postcodeEdit));
		}

		// Checks run in order and only the first failure is shown; the postcode is required only
		// while both the postcode row and the guest form are visible.
		if (address == null)
			showAlertDialog("温馨提示！", "请先填写收货地址");
		else if (TimestampUtil.isEmpty(address.getName()))
			showAlertDialog("温馨提示！", "请先填写收货地址");
		else if (TimestampUtil.isEmpty(address.getProvince()))
			showAlertDialog("温馨提示！", "请先完善收货地址");
		else if (TimestampUtil.isEmpty(address.getCity()))
			showAlertDialog("温馨提示！", "请先完善收货地址");
		else if (TimestampUtil.isEmpty(address.getCounty()))
			showAlertDialog("温馨提示！", "请先完善收货地址");
		else if (TimestampUtil.isEmpty(address.getAddress()))
			showAlertDialog("温馨提示！", "请先完善收货地址");
		else if (TimestampUtil.isEmpty(address.getMobile()))
			showAlertDialog("温馨提示！", "请先完善收货地址");
		else if (postcodeLine.isShown() && addressLine.isShown()
				&& TimestampUtil.isEmpty(address.getPost()))
			showAlertDialog("温馨提示！", "邮编不为空");
		else if (cartProducts.size() < 1)
			showAlertDialog("温馨提示！", "请去购物");
		else {
			// A new task is made for each submission and its reply goes to submitCallback.
			httpTask = createHttpTask();
			showProgressForTaskAndClient(0, "正在加载中,请稍等...", httpTask,
					httpClient);
			httpTask.execute(buildOrderParams(), "http://api.shop.example/api/mall",
					submitCallback);
		}
	}

	/**
	 * 封装提交订单的请求参数
	 */
	private List buildOrderParams() {
		// Twenty slots with sixteen used; the array is passed to RequestSigner to build the signed
		// list.
		NameValuePair[] params = new NameValuePair[20];
		params[0] = new BasicNameValuePair("method", "mall.order.add");
		String epoch = TimestampUtil.getTimestamp();
		params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		params[2] = new BasicNameValuePair("timestamp", epoch);

		// Guests are sent as uid 0.
		if (uid.equals(""))
			params[3] = new BasicNameValuePair("uid", "0");
		else
			params[3] = new BasicNameValuePair("uid", uid);

		StringBuffer ids = new StringBuffer("");
		StringBuffer quantities = new StringBuffer("");
		StringBuffer skuid = new StringBuffer("");
		int size = cartProducts.size();
		// 设置提交的数据
		for (int i = 0; i < size; i++) {
			Product p = cartProducts.get(i);
			if (p.getRemark() == null)
				p.setRemark("");
			if (p.getSpec() == null)
				p.setSpec("");

			ids.append(p.getBrand() + ",");
			quantities.append(p.getSortOrder() + ",");
			if (p.getSpecification() == null)
				p.setSpecification("");
			if (!p.getSpecification().equals(""))
				skuid.append(p.getSpecification() + ",");
		}
		// 除去末尾的,
		ids.deleteCharAt(ids.length() - 1);
		quantities.deleteCharAt(quantities.length() - 1);
		// A single character is never trimmed, so skuid trimming applies only to longer strings.
		if (skuid.length() > 1)
			skuid.deleteCharAt(skuid.length() - 1);
		// 提交的数量
		params[4] = new BasicNameValuePair("product_id", ids.toString());
		params[5] = new BasicNameValuePair("quantity", quantities.toString());
		params[6] = new BasicNameValuePair("num", "" + orderCount);

		params[7] = new BasicNameValuePair("province", address.getProvince());
		params[8] = new BasicNameValuePair("city", address.getCity());
		params[9] = new BasicNameValuePair("county", address.getCounty());

		// Guests send the typed postcode while its row is visible, or a fixed default while it is
		// hidden; logged-in users send the saved postcode.
		if (uid.equals(""))
		{
			// 获取输入的邮编
			if(postcodeLine.isShown()){
				params[10] = new BasicNameValuePair("post",
					postcodeEdit.getText().toString().trim());
			}
			else
				params[10] = new BasicNameValuePair("post", "362000");
		}
		else
			params[10] = new BasicNameValuePair("post", address.getPost());

		params[11] = new BasicNameValuePair("address", address.getAddress());
		// 联系人
		params[12] = new BasicNameValuePair("name", address.getName());

		params[13] = new BasicNameValuePair("phone", TimestampUtil.nullToEmpty(address.getPhone()));
		params[14] = new BasicNameValuePair("mobile", TimestampUtil.nullToEmpty(address.getMobile()));
		params[15] = new BasicNameValuePair("email", "");

		// The remaining fields are appended to the list after it is built by buildSignedPairs.
		List formData = RequestSigner.buildSignedPairs(params);

		// Delivery payment sends 5, online payment sends 1.
		if (goodRadio.isChecked())
			payType = "5";
		else
			payType = "1";
		formData.add(new BasicNameValuePair("pay_type", payType));
		// 配送方式
		formData.add(new BasicNameValuePair("delivery", "0"));
		// Street and community are sent only in the region-spinner mode, where the postcode row is
		// hidden.
		if (!postcodeLine.isShown())
		{
			formData.add(new BasicNameValuePair("street", address.getStreet()+""));
			formData.add(new BasicNameValuePair("community", address.getCommunity()+""));
		}

		formData.add(new BasicNameValuePair("skuid", "" + skuid.toString()));
		return formData;
	}

	/**
	 * 获取用户的收货地址
	 */
	private void fetchUserAddress() {
		// The dialog is shown before the uid check, so no request is sent when no uid is stored.
		showProgressForTaskAndClient(0, "正在加载中,请稍等...", httpTask, httpClient);
		// Read fresh from preferences rather than from the inherited uid field.
		String uid = PrefsUtil.getString(this, "uid");
		if (!uid.equals("")) {
			httpClient.post("http://api.shop.example/api/get", buildAddressParams(),
					new Order1AddressResponseHandler(this));
		}
	}

	/**
	 * A new task is made for each price request; the reply goes to priceCallback.
	 */
	final void requestPrices() {
		httpTask = createHttpTask();
		showProgressForTaskAndClient(0, "正在加载中,请稍等...", httpTask, httpClient);

		httpTask.execute(buildPriceParams(), "http://api.shop.example/api/mall",
				priceCallback);
	}

	/**
	 * 封装产品价格计算的请求参数
	 */
	private List buildPriceParams() {
		// Cart ids and quantities are joined the same way as for orders, but quantities go under
		// num here; an empty cart would fail on the trim.
		NameValuePair[] params = new NameValuePair[20];
		params[0] = new BasicNameValuePair("method", "mall.product.prices");
		String epoch = TimestampUtil.getTimestamp();
		params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		params[2] = new BasicNameValuePair("timestamp", epoch);

		StringBuffer ids = new StringBuffer("");
		StringBuffer quantities = new StringBuffer("");
		int size = cartProducts.size();
		// 设置提交的数据
		for (int i = 0; i < size; i++) {
			Product p = cartProducts.get(i);

			ids.append(p.getBrand() + ",");
			quantities.append(p.getSortOrder() + ",");
		}
		// 除去末尾的,
		ids.deleteCharAt(ids.length() - 1);
		quantities.deleteCharAt(quantities.length() - 1);
		// 提交的数量
		params[3] = new BasicNameValuePair("product_id", ids.toString());
		params[4] = new BasicNameValuePair("num", quantities.toString());

		String province = address.getProvince();
		if (TimestampUtil.isEmpty(province))
			params[5] = new BasicNameValuePair("province", fallbackProvince);
		else
			params[5] = new BasicNameValuePair("province", province);

		List formData = RequestSigner.buildSignedPairs(params);
		// Street and community are always sent, as 0 or whatever the address holds.
		formData.add(new BasicNameValuePair("street", ""+address.getStreet()));
		formData.add(new BasicNameValuePair("community", ""+address.getCommunity()));
		
		return formData;
	}

	/**
	 * 获取区域名称
	 */
	final void loadAreaList() {
		// Asks the server for the children of areaRootId; the reply is read by
		// handleStreetsResponse.
		showProgressForTaskAndClient(0, "正在加载中,请稍等...", httpTask, httpClient);
		httpClient.post("http://api.shop.example/api/get", buildAreaParams(),
				new Order1StreetsResponseHandler(this));
	}

	// 获取收货地址的请求参数
	public RequestParams buildAddressParams() {
		// Asks for the stored user's receiving address with a signed request.
		NameValuePair[] params = new NameValuePair[20];

		params[0] = new BasicNameValuePair("method",
				"elnevio.address.receive.get");
		String epoch = TimestampUtil.getTimestamp();
		params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		params[2] = new BasicNameValuePair("timestamp", epoch);
		params[3] = new BasicNameValuePair("uid", PrefsUtil.getString(this, "uid"));
		return RequestSigner.buildSignedParams(params);
	}

	/**
	 * Single quotes in the id are doubled so they stay inside the SQL string literal.
	 */
	public void loadCities(String parentID) {
		String sql = "select * from city where pcode='"
				+ String.valueOf(parentID).replace("'", "''") + "'";
		if (database == null)
			database = new CartHelper(this);
		currentAreas = database.query(sql);
		RegionAdapter adapter = new RegionAdapter(this, currentAreas);
		citySpinner.setAdapter(adapter);
		// The first city containing defaultCity is selected before the listener is attached.
		if (!defaultCity.equals("")) {
			int cityTotal = currentAreas.size();
			for (int k = 0; k < cityTotal; k++) {
				KeyValue kv = (KeyValue) currentAreas.get(k);
				if (kv.getKey().contains(defaultCity)) {
					citySpinner.setSelection(k);
					break;
				}
			}
		}
		citySpinner.setOnItemSelectedListener(new CitySelectListener(this));
	}

	/**
	 * 加载省份列表
	 */
	public void loadProvinces() {
		// Entry point of the region cascade; the selection made here drives the city and district
		// loads through the listeners.
		if (database == null)
			database = new CartHelper(this);
		String sql = "select * from province";
		currentAreas = database.query(sql);

		RegionAdapter adapter = new RegionAdapter(this, currentAreas);
		provinceSpinner.setAdapter(adapter);
		provinceSpinner.setAdapter(adapter);

		if (!defaultProvince.equals("")) {
			int provinceTotal = currentAreas.size();
			for (int k = 0; k < provinceTotal; k++) {
				KeyValue kv = (KeyValue) currentAreas.get(k);
				if (kv.getKey().contains(defaultProvince)) {
					provinceSpinner.setSelection(k);
					break;
				}
			}
		}
		provinceSpinner
				.setOnItemSelectedListener(new ProvinceSelectListener(this));
	}

	/**
	 * Same lookup as loadCities, one level down, matched against defaultDistrict.
	 */
	public void loadDistricts(String parentID) {
		String sql = "select * from district where pcode='"
				+ String.valueOf(parentID).replace("'", "''") + "'";
		if (database == null)
			database = new CartHelper(this);
		currentAreas = database.query(sql);

		RegionAdapter adapter = new RegionAdapter(this, currentAreas);
		areaSpinner.setAdapter(adapter);

		if (!defaultDistrict.equals("")) {
			int districtTotal = currentAreas.size();
			for (int k = 0; k < districtTotal; k++) {
				KeyValue kv = (KeyValue) currentAreas.get(k);
				if (kv.getKey().contains(defaultDistrict)) {
					areaSpinner.setSelection(k);
					break;
				}
			}
		}
		areaSpinner.setOnItemSelectedListener(new RegionSelectListener(this));
	}

	/**
	 * 封装区域列表的请求参数
	 */
	public RequestParams buildAreaParams() {
		NameValuePair[] params = new NameValuePair[20];

		params[0] = new BasicNameValuePair("method", "elnevio.area.list");
		String epoch = TimestampUtil.getTimestamp();
		params[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
		params[2] = new BasicNameValuePair("timestamp", epoch);
		params[3] = new BasicNameValuePair("fatherid", areaRootId);
		return RequestSigner.buildSignedParams(params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on the result code, not the request code: 2 refreshes pay options, OK takes the
		// chosen address and asks for prices.
		switch (resultCode) {
			case 2 : //返回界面
				refreshPayOptions();

				break;

			case RESULT_OK : // 选择地址
				address = (SetAddress) data.getParcelableExtra("address");
				showAddress();
				requestPrices();
				break;
			default:
				break;
		}
	}

	/**
	 * 选择收货地址和提交订单
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		// Checks the cart before submitOrder runs its own address checks.
		if (affirmButton == v) // 确认下单
		{
			// 请先选择要购买的产品
			if (cartProducts == null || cartProducts.size() < 1)
				showAlertDialog("温馨提示！", "请您去购买产品");
			else
				// 提交订单
				submitOrder();
		}
		if (addressLayout == v) {
			// The address list returns its choice through onActivityResult under the address
			// extra.
			intent = new Intent(this, JMZX_AddressListActivity.class);
			intent.putExtra("CORDER_Address", 1);
			startActivityForResult(intent, 0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order1);

		// Extras must be present; the cart list replaces the field's empty default.
		Bundle extras = getIntent().getExtras();
		cartProducts = extras.getParcelableArrayList("cart_to_order");
		payMode = extras.getInt("CBUYSendGood", 0);
		// Views must exist before the region defaults and pay options are applied.
		initViews();
		orderListView.setDropDownStyle(false);
		setDefaultRegion();
		refreshPayOptions();

		isLoaded = true;
		// Guests need the street list for the inline form; logged-in users load their saved
		// address instead.
		if (uid.equals(""))
			loadAreaList();
		else
			fetchUserAddress();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the C_product_service preference to 0 whenever this screen is destroyed.
		PrefsUtil.putInt(this, "C_product_service", 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
