/*
 * Robolectric tests that walk the cart, order, payment and pay-result screens against the
 * TestServer started in setUp. setUp empties the local cart table and the "uid" preference, so
 * every test starts as a guest; tests that need a login set uid "2". Each test builds screens with
 * Robolectric and clicks their views, then waits with await for replies to the asynchronous HTTP
 * calls. A later screen is built from the intent the previous one started, and activity results
 * are fed back by hand with receiveResult. product, addLocal, button and dialog are the shared
 * helpers.
 */
package com.elnevio.mobile.hubin2;

import static com.elnevio.mobile.hubin2.ProductsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.model.Order;
import com.elnevio.mobile.hubin2.model.Product;
import com.elnevio.mobile.hubin2.upload.CartHelper;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.wxapi.WXPayEntryActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Cart, order page, payment and pay result; the stand-in server's user 2 holds the logged-in data. */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {

	/**
	 * Application context used for CartHelper, PrefsUtil and intent building; set again for each
	 * test in setUp.
	 */
	private Context app;

	@Before
	public void setUp() {
		TestServer.start();
		app = RuntimeEnvironment.getApplication();
		// An empty uid is the guest state, in which the cart screens read the local table instead
		// of the server.
		new CartHelper(app).clearCart();
		PrefsUtil.putString(app, "uid", "");
	}

	/** Guest cart: the local Cart table fills the rows; select-all totals price × quantity. */
	@Test
	public void guestCartShowsLocalLinesAndTotal() {
		addLocal("104", "青菜", 3.5, 2, "", "");
		addLocal("101", "招牌炒面", 25.0, 1, "2", "大份");
		OrderCartsActivity a = Robolectric.buildActivity(OrderCartsActivity.class).setup().get();

		assertEquals(2, a.cartAdapter.getCount());
		// Row 1 holds the second line added.
		View row = a.cartAdapter.getView(1, null, a.listView);
		assertEquals("招牌炒面", text(row, R.id.tv_productname));
		assertEquals("大份", text(row, R.id.tv_skutext));
		// Worked total after select-all: 3.5 × 2 + 25.0 × 1 = 32.0, shown as "￥32.0".
		a.selectAllBox.performClick();
		assertEquals("￥32.0", text(a, R.id.tv_amount));
	}

	/** From a shop's products, "已点菜单" opens the guest cart with that shop's lines only. */
	@Test
	public void shopMenuShowsThatShopsLines() {
		addLocal("104", "青菜", 3.5, 2, "", "");
		addLocal("101", "招牌炒面", 25.0, 1, "2", "大份");
		// Shop 1001 owns only product 101 here. product() gives ids below "103" shop 1001 and the
		// others shop 1002, so 104 drops out and one row remains.
		ProductsActivity shop = Robolectric.buildActivity(ProductsActivity.class,
				new Intent(app, ProductsActivity.class).putExtra("C_ProductGsid", "1001")).setup().get();
		button(shop.titleView, "已点菜单").performClick();
		// The cart screen is built from the intent the shop screen started, so it gets the shop's
		// extras.
		OrderCartsActivity a = Robolectric.buildActivity(OrderCartsActivity.class,
				shadowOf(shop).getNextStartedActivity()).setup().get();
		assertEquals(1, a.cartAdapter.getCount());
		assertEquals("招牌炒面", text(a.cartAdapter.getView(0, null, a.listView), R.id.tv_productname));
	}

	/** Logged-in cart: mall.carts.list fills it; in edit mode a line is collected and deleted on the server. */
	@Test
	public void loggedInCartLoadsCollectsAndDeletes() {
		PrefsUtil.putString(app, "uid", "2");
		// With uid 2 the lines come from the server, so the count is awaited rather than read at
		// once.
		OrderCartsActivity a = Robolectric.buildActivity(OrderCartsActivity.class).setup().get();
		assertTrue(await(() -> a.cartAdapter.getCount() == 2));
		View row = a.cartAdapter.getView(0, null, a.listView);
		assertEquals("招牌炒面", text(row, R.id.tv_productname));
		assertEquals("￥25.0X1", text(row, R.id.tv_price));

		button(a.titleView, "编辑").performClick();
		// Rows are fetched again after 编辑 because getView builds them anew with the edit panel
		// shown.
		row = a.cartAdapter.getView(0, null, a.listView);
		assertEquals(View.VISIBLE, row.findViewById(R.id.relative_edit).getVisibility());
		row.findViewById(R.id.bt_collect).performClick();
		assertTrue(await(() -> "收藏成功".equals(dialog())));
		row.findViewById(R.id.bt_delete).performClick();
		assertTrue(await(() -> "删除成功".equals(dialog())));
		// The line leaves the adapter right after the delete. The pull-down reload below then
		// confirms that the server list also holds one line.
		assertEquals(1, a.cartAdapter.getCount());
		a.listView.onDropDown();
		assertTrue(await(() -> a.cartAdapter.getCount() == 1));
	}

	/** Settling: an empty cart and an empty selection are refused; a selection opens the order page. */
	@Test
	public void settleNeedsLinesAndASelection() {
		OrderCartsActivity a = Robolectric.buildActivity(OrderCartsActivity.class).setup().get();
		View submit = a.findViewById(R.id.bt_submit);
		submit.performClick();
		// With no lines at all, submit refuses before any selection is checked.
		assertEquals("购物车为空，请您去购物", dialog());

		addLocal("104", "青菜", 3.5, 2, "", "");
		// onDropDown reloads the cart, so the line added to the local table after setup appears.
		a.listView.onDropDown();
		submit.performClick();
		assertEquals("请选择您要结算的产品", dialog());

		// Ticking the row's checkbox makes the selection non-empty. The selected lines travel to
		// the order page as a parcelable list under "cart_to_order", where getBrand carries the
		// product id set by product().
		a.cartAdapter.getView(0, null, a.listView).findViewById(R.id.checkBox).performClick();
		submit.performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(Order1Activity.class.getName(), next.getComponent().getClassName());
		ArrayList<Product> lines = next.getExtras().getParcelableArrayList("cart_to_order");
		assertEquals("104", lines.get(0).getBrand());
	}

	/** Quantity rules and guest delete: − stops at 1, + raises the total, deleting removes the line from the local table. */
	@Test
	public void guestQuantityLimitsAndDelete() {
		addLocal("104", "青菜", 3.5, 1, "", "");
		addLocal("103", "龙眼", 12.5, 1, "3", "一斤装");
		OrderCartsActivity a = Robolectric.buildActivity(OrderCartsActivity.class).setup().get();
		a.selectAllBox.performClick();
		View row = a.cartAdapter.getView(0, null, a.listView);
		row.findViewById(R.id.imagebt_cut).performClick();
		assertEquals("1", text(row, R.id.et_cartnum));
		row.findViewById(R.id.imagebt_add).performClick();
		assertEquals("2", text(row, R.id.et_cartnum));
		// With both lines selected: 3.5 × 2 + 12.5 × 1 = 19.5.
		assertEquals("￥19.5", text(a, R.id.tv_amount));

		// Row 0 is fetched fresh for each delete, because the first delete moves the remaining
		// line to index 0.
		a.cartAdapter.getView(0, null, a.listView).findViewById(R.id.bt_delete).performClick();
		assertTrue(await(() -> a.cartAdapter.getCount() == 1));
		a.cartAdapter.getView(0, null, a.listView).findViewById(R.id.bt_delete).performClick();
		assertTrue(await(() -> a.cartAdapter.getCount() == 0));
		assertEquals("￥0.0", text(a, R.id.tv_amount));
		// The local table is checked directly, so a delete that only left the adapter would fail
		// here.
		assertEquals(0, new CartHelper(app).getProducts(true).size());
	}

	/**
	 * Order page, guest: no online payment, also once the totals change; the address form (regions from the local
	 * tables, streets and communities from the server) checks each field; a complete form orders cash on delivery and
	 * the ordered line leaves the local cart; quick login goes on to the order page with the lines.
	 */
	@Test
	public void guestOrderChecksTheAddressFormAndPaysOnDelivery() {
		addLocal("104", "青菜", 3.5, 1, "", "");
		// The order page gets the lines as they come back from the local table, the same shape the
		// cart passes on.
		ArrayList<Product> lines = new ArrayList<Product>(new CartHelper(app).getProducts(true));
		Order1Activity o = Robolectric.buildActivity(Order1Activity.class,
				new Intent(app, Order1Activity.class).putParcelableArrayListExtra("cart_to_order", lines)).setup().get();
		View online = o.findViewById(R.id.radio_unionpay);
		assertEquals(View.GONE, online.getVisibility());
		o.orderAdapter.getView(0, null, null).findViewById(R.id.imagebt_add).performClick();
		assertEquals(View.GONE, online.getVisibility());
		// Streets load from the server for the default region, so the address panel and its
		// province are checked only after they arrive.
		assertTrue(await(() -> o.streetItems.size() == 2));
		assertEquals(View.VISIBLE, o.findViewById(R.id.line_address).getVisibility());
		assertEquals("福建", o.address.getProvince());

		o.findViewById(R.id.bt_affirm).performClick();
		assertEquals("请先填写收货地址", dialog());
		// A name alone changes the refusal from the empty-form message to the incomplete-form
		// message.
		o.nameEdit.setText("王五");
		o.findViewById(R.id.bt_affirm).performClick();
		assertEquals("请先完善收货地址", dialog());

		// The quick-login intent is kept and used only after the order below, to check which list
		// it carries back.
		button(o.titleView, "快速登录").performClick();
		Intent login = shadowOf(o).getNextStartedActivity();
		assertEquals(2, login.getIntExtra("LoginType", 0));
		assertEquals(1, login.getParcelableArrayListExtra("cart_to_order").size());

		// Communities arrive from the server after the streets, and the form is completed only
		// once they are there.
		assertTrue(await(() -> o.communityItems.size() == 2));
		o.addressEdit.setText("湖滨路3号");
		o.phoneEdit.setText("13800000009");
		o.findViewById(R.id.bt_affirm).performClick();
		// A one-element array lets the lambda store the started intent it polls for.
		Intent[] done = new Intent[1];
		assertTrue(await(() -> (done[0] = shadowOf(o).getNextStartedActivity()) != null));
		assertEquals(SucessActivity.class.getName(), done[0].getComponent().getClassName());
		assertTrue(done[0].getStringExtra(SucessActivity.infoKey).startsWith("下单成功,货到付款！"));
		assertTrue(await(() -> new CartHelper(app).getProducts(true).isEmpty()));

		LoginActivity l = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		LoginTest.type(l, R.id.et_username, "zhangsan");
		LoginTest.type(l, R.id.et_pwd, "123456");
		LoginTest.click(l, R.id.bt_login);
		// Login completes over HTTP, so finishing is awaited before the screen it starts is read.
		assertTrue(await(l::isFinishing));
		Intent back = shadowOf(l).getNextStartedActivity();
		assertEquals(Order1Activity.class.getName(), back.getComponent().getClassName());
		// the lines handed to the login screen (emptied by the order above: unparcelled intents share the list)
		assertSame(login.getParcelableArrayListExtra("cart_to_order"), back.getParcelableArrayListExtra("cart_to_order"));
		assertEquals(1, back.getIntExtra("CBUYSendGood", 0));
	}

	/**
	 * Order page, logged in (the saved address, server totals with each shop's freight) orders online; payment (over
	 * https): the channel list gets the order number, Alipay opens the pay page, WeChat is not installed here.
	 */
	@Test
	public void orderGoesToPaymentChannelsAndPayPage() throws Exception {
		Intent toPay = placeOrder();
		Order order = toPay.getParcelableExtra("Order");
		// 59.0 = 22.0 × 2 + 3.5 × 2 after placeOrder's extra unit, plus 8.0 freight.
		assertEquals(59.0, order.getAmount(), 0.001);
		assertEquals(8.0, order.getFreight(), 0.001);
		// There is one order number per shop: under product()'s rule, 102 belongs to shop 1001 and
		// 104 to shop 1002.
		assertEquals(2, order.getOrderId().split(",").length);
		Order6_UnionpayActivity p = Robolectric.buildActivity(Order6_UnionpayActivity.class, toPay).setup().get();
		assertEquals("￥59.0", text(p, R.id.tv_amount));
		p.findViewById(R.id.tv_bankName).performClick();
		Intent list = shadowOf(p).getNextStartedActivity();
		assertEquals(p.order.getOrderId(), list.getStringExtra("orderno"));

		List<String> posts = new ArrayList<String>();
		// The controller is built without setup, so the recording client is in place before the
		// screen's first request.
		ActivityController<OrderBankListActivity> bankList = Robolectric.buildActivity(OrderBankListActivity.class, list);
		bankList.get().httpClient = recording(posts);
		OrderBankListActivity banks = bankList.setup().get();
		assertTrue(await(() -> banks.adapter.getCount() == 3));
		banks.adapter.getView(1, null, banks.listView).performClick();
		// Robolectric does not deliver activity results by itself, so the chosen channel is handed
		// back to the pay screen explicitly.
		shadowOf(p).receiveResult(list, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
		assertEquals("选择支付方式:(支付宝)", text(p, R.id.tv_bankName));

		// Both recording clients write to one list, so the assertion below counts the posts of the
		// channel list and of the pay screen together.
		p.httpClient = recording(posts);
		p.findViewById(R.id.bt_submit).performClick();
		Intent[] web = new Intent[1];
		assertTrue(await(() -> (web[0] = shadowOf(p).getNextStartedActivity()) != null));
		// the user id and the signature go to the pay server over TLS only
		assertEquals(Arrays.asList("https://api.pay.example/api/shpay", "https://api.pay.example/api/shpay"), posts);
		assertEquals(OrderBankWebActivity.class.getName(), web[0].getComponent().getClassName());
		String url = web[0].getStringExtra("product");
		assertTrue(url.contains("orderno=" + p.order.getOrderId()));
		// The pay page's address is fetched directly and decoded as GBK to check that it shows the
		// order amount.
		assertTrue(new String(new URL(url).openStream().readAllBytes(), "GBK").contains("应付 ￥59.0"));
		OrderBankWebActivity page = Robolectric.buildActivity(OrderBankWebActivity.class, web[0]).setup().get();
		button(page.titleView, "返回").performClick();
		assertTrue(page.isFinishing());

		// A result naming product 10024 switches the channel to WeChat. No WeChat app exists under
		// Robolectric, so submit stops with a dialog.
		Intent weixin = new Intent().putExtra("product_id", "10024");
		shadowOf(p).receiveResult(list, Activity.RESULT_OK, weixin);
		p.findViewById(R.id.bt_submit).performClick();
		assertEquals("请您去安装微信", dialog());
	}

	/** Pay results: WeChat's answer (the stand-in: not paid) fails; the result screen leads to the chosen main tab. */
	@Test
	public void payResultsLeadBackToMain() {
		// An empty intent gives the pay-result screen no paid answer, so it shows the failure and
		// finishes on its own.
		WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
		assertEquals("您支付失败", text(wx, R.id.tv1));
		assertTrue(wx.isFinishing());

		Order7_PayResultActivity r = Robolectric.buildActivity(Order7_PayResultActivity.class,
				new Intent().putExtra("pay_success", 1)).setup().get();
		assertEquals("您支付成功", text(r, R.id.tv1));
		// Choosing the other-shop option and going on starts MainActivity, with the application's
		// tab index set to 3.
		r.otherShopRadio.setChecked(true);
		r.findViewById(R.id.go_shopping_bt_goto).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
		assertEquals(3, ((Hubin2Application) app).getTabIndex());
	}

	/** The "已点菜单" screen, reached by its intent, refuses to settle an empty list. */
	@Test
	public void productOrderScreenRefusesEmptySettle() {
		// Built without an intent, the screen starts with an empty list.
		HubinProductOrderActivity h = Robolectric.buildActivity(HubinProductOrderActivity.class).setup().get();
		h.findViewById(R.id.bt_settle_accounts).performClick();
		assertEquals("您的菜单没有产品，请您购物！", dialog());
	}

	/**
	 * Logged in as user 2, orders two lines of two shops online, one more of the second line, to the address picked from
	 * the address list; returns the payment screen's intent.
	 */
	private Intent placeOrder() {
		// Logs in as user 2 through the uid preference the screens read.
		PrefsUtil.putString(app, "uid", "2");
		ArrayList<Product> lines = new ArrayList<Product>();
		lines.add(product("102", "海蛎煎", 22.0, 2, "", ""));
		lines.add(product("104", "青菜", 3.5, 1, "", ""));
		Order1Activity o = Robolectric.buildActivity(Order1Activity.class,
				new Intent(app, Order1Activity.class).putParcelableArrayListExtra("cart_to_order", lines)).setup().get();
		TextView info = o.findViewById(R.id.tv_order_info);
		// The server totals arrive asynchronously: freight 8.0, and goods 22.0 × 2 + 3.5 = 47.5.
		assertTrue(await(() -> info.getText().toString().contains("总运费:￥ 8.0")));
		assertTrue(info.getText().toString().contains("47.5"));
		assertTrue(text(o, R.id.tv_address).contains("凤里路2号"));
		// Plus on row 1 (青菜) adds 3.5, giving 51.0.
		o.orderAdapter.getView(1, null, null).findViewById(R.id.imagebt_add).performClick();
		assertTrue(info.getText().toString().contains("51.0"));

		// The address row opens the address list for a result. The pick is fed back with the
		// list's result code and intent.
		o.findViewById(R.id.relative_Address).performClick();
		Intent pick = shadowOf(o).getNextStartedActivity();
		JMZX_AddressListActivity list = Robolectric.buildActivity(JMZX_AddressListActivity.class, pick).setup().get();
		assertTrue(await(() -> list.addressList.size() == 2));
		CentreTest.row(list.listView, 1).performClick();
		shadowOf(o).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertTrue(text(o, R.id.tv_address).contains("宝盖路8号"));

		o.findViewById(R.id.bt_affirm).performClick();
		Intent[] next = new Intent[1];
		assertTrue(await(() -> (next[0] = shadowOf(o).getNextStartedActivity()) != null));
		assertEquals(Order6_UnionpayActivity.class.getName(), next[0].getComponent().getClassName());
		// The second order number is checked on the server, to prove it holds the address picked
		// from the list and not the saved one.
		String orderNo = next[0].<Order>getParcelableExtra("Order").getOrderId().split(",")[1];
		assertTrue(LoginTest.post("mall.order.get", "uid", "2", "orderno", orderNo).toString().contains("宝盖路8号"));
		return next[0];
	}

	/** An HTTP client that notes the address of each post. */
	private static AsyncHttpClient recording(List<String> urls) {
		return new AsyncHttpClient() {
			@Override
			public RequestHandle post(String url, RequestParams params, ResponseHandlerInterface handler) {
				// The address is noted before delegating, so the request still goes out normally.
				urls.add(url);
				return super.post(url, params, handler);
			}
		};
	}

	/** Waits for a reply like TestServer.waitFor, three rounds long: the first request of a JVM loads the HTTP stack slowly. */
	private static boolean await(BooleanSupplier cond) {
		// Stops at the first wait that sees the condition true; only three misses in a row fail.
		return TestServer.waitFor(cond) || TestServer.waitFor(cond) || TestServer.waitFor(cond);
	}

	private void addLocal(String id, String name, double price, int qty, String sku, String skuText) {
		new CartHelper(app).addProduct(product(id, name, price, qty, sku, skuText));
	}

	static Product product(String id, String name, double price, int qty, String sku, String skuText) {
		Product p = new Product();
		// Field mapping: brand holds the id, model the name, sortOrder the quantity, specification
		// the SKU code and unit its text.
		p.setBrand(id);
		p.setModel(name);
		p.setPrice(price);
		p.setSortOrder(qty);
		p.setSpecification(sku);
		p.setUnit(skuText);
		// The shop id follows the string order of the product id: "101" and "102" give "1001",
		// while "103" and "104" give "1002".
		p.setGsid(id.compareTo("103") < 0 ? "1001" : "1002");
		return p;
	}

	private static Button button(ViewGroup bar, String label) {
		// Looks only at the bar's direct children and matches the label exactly; a missing button
		// fails the test.
		for (int i = 0; i < bar.getChildCount(); i++) {
			View v = bar.getChildAt(i);
			if (v instanceof Button && label.equals(((Button) v).getText().toString())) {
				return (Button) v;
			}
		}
		throw new AssertionError("no button " + label);
	}

	/** The message of the last message dialog shown (loading dialogs left aside). */
	private static String dialog() {
		// Posted main-thread work runs first, so a dialog shown from a reply callback is already
		// in the list.
		shadowOf(Looper.getMainLooper()).idle();
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			// ProgressDialog is itself an AlertDialog, so it is excluded explicitly; the newest
			// matching dialog wins.
			if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog)) {
				CharSequence message = shadowOf((AlertDialog) shown.get(i)).getMessage();
				return message == null ? null : message.toString();
			}
		}
		return null;
	}
}
