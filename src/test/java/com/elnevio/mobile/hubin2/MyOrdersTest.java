/*
 * Drives the order, tip and demand screens end to end under Robolectric against TestServer, with
 * every test starting the server and logging in as user 3 first. Activities a screen starts are
 * not run on their own: each test takes the recorded intent from
 * shadowOf(...).getNextStartedActivity(), builds the next activity from it, and feeds results back
 * with receiveResult. Replies arrive asynchronously, so every check that depends on server data
 * first waits through TestServer.waitFor and asserts that the wait succeeded. Outcomes are checked
 * twice, once as text on the screen and once as state read back from the server through post,
 * which is the job of flagOf.
 */
package com.elnevio.mobile.hubin2;

import static com.elnevio.mobile.hubin2.CentreTest.logIn;
import static com.elnevio.mobile.hubin2.CentreTest.row;
import static com.elnevio.mobile.hubin2.LoginTest.alertShows;
import static com.elnevio.mobile.hubin2.LoginTest.click;
import static com.elnevio.mobile.hubin2.LoginTest.post;
import static com.elnevio.mobile.hubin2.LoginTest.type;
import static com.elnevio.mobile.hubin2.ProductsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.model.Order;
import com.elnevio.mobile.hubin2.model.Product;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** My orders, rating, receipt, order tips and demands against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

	/**
	 * Each test starts with the server running and user 3 logged in; tests that need user 1 call
	 * logIn again, and that login stays in effect for the rest of the test.
	 */
	@Before
	public void setUp() {
		TestServer.start();
		logIn("3", "wangwu");
	}

	/**
	 * Opens the order list for one ORDER_TYPE value and blocks until the first reply fills
	 * a.orders; because the wait is asserted, a type with no orders for the current user fails the
	 * test here instead of returning an empty list.
	 */
	static JMZX_OrderListActivity orders(int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMZX_OrderListActivity.class);
		intent.putExtra("ORDER_TYPE", type);
		JMZX_OrderListActivity a = Robolectric.buildActivity(JMZX_OrderListActivity.class, intent).setup().get();
		assertTrue(TestServer.waitFor(() -> !a.orders.isEmpty()));
		return a;
	}

	/** The list row of an order. */
	static View orderRow(JMZX_OrderListActivity a, String orderNo) {
		// a.orders and the list rows share positions, so the index of the matching order id is
		// also the row index handed to CentreTest.row.
		for (int i = 0; i < a.orders.size(); i++) {
			if (orderNo.equals(a.orders.get(i).getOrderId())) {
				return row(a.listView, i);
			}
		}
		// An unknown number fails the test and names the missing order, instead of returning null
		// for the caller to trip over.
		throw new AssertionError("no order " + orderNo);
	}

	/**
	 * Reads the flag from the server's copy of the order rather than from the screen, so a test
	 * can prove a change was stored; optString gives an empty string when the order has no flag.
	 */
	static String flagOf(String uid, String orderNo) {
		return post("mall.order.get", "uid", uid, "orderno", orderNo).optJSONObject("order").optString("flag");
	}

	/** User 1 orders a line cash on delivery through the order page; returns the new order's number. */
	static String orderOnDelivery() throws JSONException {
		// Switches the session to user 1, and callers stay logged in as user 1 after the order is
		// placed.
		logIn("1", "zhangsan");
		ArrayList<Product> lines = new ArrayList<Product>();
		lines.add(CartOrderTest.product("104", "青菜", 3.5, 1, "", ""));
		Order1Activity o = Robolectric.buildActivity(Order1Activity.class,
				new Intent(RuntimeEnvironment.getApplication(), Order1Activity.class).putParcelableArrayListExtra("cart_to_order", lines)).setup().get();
		// Waits until the order page shows the address loaded from the server before choosing
		// payment and confirming.
		assertTrue(TestServer.waitFor(() -> text(o, R.id.tv_address).contains("湖滨路1号")));
		click(o, R.id.radio_good);
		click(o, R.id.bt_affirm);
		// The order page finishes once the order is accepted, so this wait doubles as the check
		// that the order went through.
		assertTrue(TestServer.waitFor(o::isFinishing));
		// The new order is taken to be the last entry of the server's "orders" state, which
		// assumes the server appends new orders at the end.
		JSONArray orders = new JSONArray(TestServer.state("orders"));
		return orders.getJSONObject(orders.length() - 1).getString("orderno");
	}

	@Test
	public void todaysOrderShowsInRecentOrders() throws JSONException {
		String orderNo = orderOnDelivery();
		// The freshly placed order shows up in the type 0 list with the status text 等待买家确认收货.
		assertEquals("等待买家确认收货", text(orderRow(orders(0), orderNo), R.id.tv_flag));
	}

	@Test
	public void aNewCashOnDeliveryOrderIsConfirmedThenRated() throws JSONException {
		String orderNo = orderOnDelivery();
		// On the type 2 list the row button of a cash on delivery order asks to confirm receipt;
		// the positive button of that alert confirms it.
		orderRow(orders(2), orderNo).findViewById(R.id.bt_comment).performClick();
		assertTrue(alertShows("货到付款，是否确认收货"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(alertShows("确认收货成功，示例商城感谢您使用！点击评价就能对本次服务进行评价哦！"));
		// After confirmation the same order moves to the type 3 list, whose row button opens the
		// comment screen.
		JMZX_OrderListActivity done = orders(3);
		orderRow(done, orderNo).findViewById(R.id.bt_comment).performClick();
		JMZX_OrderDComment c = Robolectric.buildActivity(JMZX_OrderDComment.class, shadowOf(done).getNextStartedActivity()).setup().get();
		View r = row(c.listView, 0);
		((TextView) r.findViewById(R.id.et_comment)).setText("送得快");
		r.findViewById(R.id.bt_comment).performClick();
		assertTrue(alertShows("感谢您使用365评价功能，您的建议是我们平台发展的动力！"));
		// The rating is checked as a substring of the raw reply, so it depends on the server
		// writing "rating":1 with no spaces.
		assertTrue(post("mall.order.get", "uid", "1", "orderno", orderNo).toString().contains("\"rating\":1"));
	}

	@Test
	public void unpaidOrdersPayAndOpenTheDetail() {
		logIn("1", "zhangsan");
		JMZX_OrderListActivity a = orders(1);
		// Every order on the type 1 list must have status 2, not only the one checked below.
		for (Order o : a.orders) {
			assertEquals(2, o.getStatus());
		}
		View r = orderRow(a, "20261201001");
		assertEquals("等待买家付款", text(r, R.id.tv_flag));
		assertEquals("实付款：￥41.0", text(r, R.id.tv_money));
		Button pay = (Button) r.findViewById(R.id.bt_comment);
		assertEquals("付款", pay.getText().toString());
		pay.performClick();
		// Only the class of the started payment screen is checked; it is never built.
		assertEquals(Order6_UnionpayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// Tapping the row itself, rather than its button, opens the order detail.
		r.performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		JMZX_OrderDetailActivity d = Robolectric.buildActivity(JMZX_OrderDetailActivity.class, detail).setup().get();
		// The detail screen makes scrcoll_R1 visible once its data arrives, so that visibility is
		// the signal that the texts below are filled.
		assertTrue(TestServer.waitFor(() -> d.findViewById(R.id.scrcoll_R1).getVisibility() == View.VISIBLE));
		assertTrue(text(d, R.id.tv_order_info).contains("订单号:20261201001\n订单状态:等待买家付款"));
		assertEquals("卖家:石狮小厨", text(d, R.id.tv_seller));
		assertEquals("￥41.0", text(d, R.id.tv_order_amount));
	}

	@Test
	public void confirmReceiptOfCashOnDelivery() {
		// Runs as user 3 from setUp, who owns order 20261210001.
		JMZX_OrderListActivity a = orders(2);
		orderRow(a, "20261210001").findViewById(R.id.bt_comment).performClick();
		assertTrue(alertShows("货到付款，是否确认收货"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(alertShows("确认收货成功，示例商城感谢您使用！点击评价就能对本次服务进行评价哦！"));
		// After confirmation the stored flag reads "8".
		assertEquals("8", flagOf("3", "20261210001"));
	}

	@Test
	public void confirmReceiptWithThePayPassword() {
		JMZX_OrderListActivity a = orders(2);
		// Unlike the order above, this one goes to a separate password screen and carries its
		// number in the "orderno" extra.
		orderRow(a, "20261210002").findViewById(R.id.bt_comment).performClick();
		Intent take = shadowOf(a).getNextStartedActivity();
		assertEquals("20261210002", take.getStringExtra("orderno"));
		Jmzx_OrderTakeGoodActivity t = Robolectric.buildActivity(Jmzx_OrderTakeGoodActivity.class, take).setup().get();
		type(t, R.id.et_pwd, "123456");
		// Mismatched entries are refused with their own message.
		type(t, R.id.et_confirmpwd, "654321");
		click(t, R.id.bt_submit);
		assertTrue(alertShows("支付密码与确认支付密码要一致"));
		// Both fields now match but hold a wrong pay password; the refusal leaves the stored flag
		// at "5".
		type(t, R.id.et_pwd, "654321");
		click(t, R.id.bt_submit);
		assertTrue(alertShows("支付密码错误"));
		assertEquals("5", flagOf("3", "20261210002"));
		// With the correct password in both fields the receipt goes through and the flag moves to
		// "8".
		type(t, R.id.et_pwd, "123456");
		type(t, R.id.et_confirmpwd, "123456");
		click(t, R.id.bt_submit);
		assertTrue(alertShows("支付成功"));
		assertEquals("8", flagOf("3", "20261210002"));
	}

	@Test
	public void rateTheUnratedProductAndTheListMarksIt() {
		JMZX_OrderListActivity a = orders(3);
		Button rate = (Button) orderRow(a, "20261210003").findViewById(R.id.bt_comment);
		// On the type 3 list the row button of an unrated order reads 我要评价.
		assertEquals("我要评价", rate.getText().toString());
		rate.performClick();
		Intent commentIntent = shadowOf(a).getNextStartedActivity();
		// the products reach the comment screen as parcelled copies, as between processes
		Parcel parcel = Parcel.obtain();
		commentIntent.writeToParcel(parcel, 0);
		// The parcel has to be rewound to position 0 after writing, otherwise createFromParcel
		// would start reading at its end.
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		JMZX_OrderDComment c = Robolectric.buildActivity(JMZX_OrderDComment.class, copy).setup().get();
		// Only the one unrated product of the order reaches the comment list.
		assertEquals(1, c.unratedProducts.size());
		View r = row(c.listView, 0);
		assertEquals("海蛎煎", text(r, R.id.tv_productname));
		((TextView) r.findViewById(R.id.et_comment)).setText("很好吃");
		r.findViewById(R.id.bt_comment).performClick();
		assertTrue(alertShows("感谢您使用365评价功能，您的建议是我们平台发展的动力！"));
		assertTrue(post("mall.order.get", "uid", "3", "orderno", "20261210003").toString().contains("\"rating\":1,\"opid\":34"));

		// The first child of the title view closes the comment screen with result code 6.
		c.titleView.getChildAt(0).performClick();
		assertEquals(6, shadowOf(c).getResultCode());
		// The list needs the original request intent and the comment screen's result to hide the
		// rate button of the rated order.
		shadowOf(a).receiveResult(commentIntent, 6, shadowOf(c).getResultIntent());
		assertEquals(View.GONE, orderRow(a, "20261210003").findViewById(R.id.bt_comment).getVisibility());
	}

	@Test
	public void unreadAndAllOrderTips() {
		logIn("1", "zhangsan");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMZX_TipActivity.class);
		// "0" asks for unread tips only; the same intent is reused below with a new "read" value,
		// which putExtra replaces.
		intent.putExtra("read", "0");
		JMZX_TipActivity unread = Robolectric.buildActivity(JMZX_TipActivity.class, intent).setup().get();
		assertTrue(TestServer.waitFor(() -> unread.tips.size() == 1));
		assertTrue(((TextView) row(unread.listView, 0).findViewById(R.id.tv_tipInfo)).getText().toString()
				.startsWith("订单已发货\n您的订单20261202001已发货。"));
		intent.putExtra("read", "");
		JMZX_TipActivity all = Robolectric.buildActivity(JMZX_TipActivity.class, intent).setup().get();
		assertTrue(TestServer.waitFor(() -> all.tips.size() == 2));
	}

	@Test
	public void publishADemandWithAPictureAndListIt() throws Exception {
		JMZX_demandPublicActivity p = Robolectric.buildActivity(JMZX_demandPublicActivity.class).setup().get();
		// Lets the screen's startup requests finish before the photo button is tapped.
		TestServer.settle();
		click(p, R.id.bt_photo);
		Intent pickScreen = shadowOf(p).getNextStartedActivity();
		DialogPicSelectActivity pick = Robolectric.buildActivity(DialogPicSelectActivity.class, pickScreen).setup().get();
		click(pick, R.id.bt_pick);
		Intent gallery = shadowOf(pick).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// A real 40 by 20 PNG is written to the cache directory so the picker's result points at a
		// file that can be read back.
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "demand.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// -1 is Activity.RESULT_OK, so the picker treats the file URI as a chosen picture and goes
		// on to the edit screen.
		shadowOf(pick).receiveResult(gallery, -1, new Intent().setData(Uri.fromFile(picture)));
		Intent edit = shadowOf(pick).getNextStartedActivity();
		PhotosEditActivity e = Robolectric.buildActivity(PhotosEditActivity.class, edit).setup().get();
		click(e, R.id.bt_rotate_right);
		// Rotating right also selects the second tab of the edit screen.
		assertTrue(e.secondTab.isSelected());
		click(e, R.id.bt_apply);
		// The edit screen leaves the edited picture's path on the application, where the publish
		// screen reads it.
		assertTrue(p.application.picturePath.endsWith("edit_demand.png"));

		click(p, R.id.tv_date);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		click(p, R.id.tv_time);
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(10, 30);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		type(p, R.id.et_r_title, "需要上门修水管");
		type(p, R.id.et_serve_require, "厨房水管漏水");
		click(p, R.id.bt_submit);
		assertTrue(alertShows("需求添加成功"));

		JMZX_demandListActivity list = Robolectric.buildActivity(JMZX_demandListActivity.class).setup().get();
		assertTrue(TestServer.waitFor(() -> list.demands.size() == 1));
		View r = row(list.listView, 0);
		assertTrue(text(r, R.id.tv_productname_info).startsWith("需要上门修水管"));
		// The stored image path lies under the upload folder, which shows the picture reached the
		// server along with the demand.
		assertTrue(post("mall.demand.list", "uid", "3").optJSONObject("mall_demand_list").optJSONArray("listinfo")
				.optJSONObject(0).optString("img").contains("/photos_upload/pic/upload"));
	}

	/** Demands page by page: a failed next page gives the more button back, and a second tap loads that page. */
	@Test
	public void demandListRetriesAFailedNextPage() throws ReflectiveOperationException {
		logIn("1", "zhangsan");
		post("mall.demand.add", "uid", "1", "classid", "393", "title", "需要修空调", "servicehours", "2026-12-21 10:00",
				"content", "空调不制冷");
		// The controller is built without setup so pageSize can be set before onCreate starts the
		// first load.
		ActivityController<JMZX_demandListActivity> controller = Robolectric.buildActivity(JMZX_demandListActivity.class);
		JMZX_demandListActivity list = controller.get();
		// With one demand per page, the first page shows one demand and leaves the more button
		// visible.
		ProductsTest.pageSize(list, 1);
		controller.setup();
		assertTrue(TestServer.waitFor(() -> list.demands.size() == 1 && list.moreButton.getVisibility() == View.VISIBLE));
		// moreFailsOnce gets the list's http client and the expected error text; a single tap
		// afterwards must still end with both demands loaded.
		LoginTest.moreFailsOnce(list, list.httpClient.getHttpClient(), "请求出错");
		list.moreButton.performClick();
		assertTrue(TestServer.waitFor(() -> list.demands.size() == 2));
	}

	/** Rules: an incomplete demand is refused before anything is uploaded; a "0" reply shows its sub_msg. */
	@Test
	public void demandChecksAndServerRefusal() {
		JMZX_demandPublicActivity p = Robolectric.buildActivity(JMZX_demandPublicActivity.class).setup().get();
		TestServer.settle();
		click(p, R.id.bt_submit);
		// With nothing filled in, the first check to fail is the missing service time.
		assertTrue(alertShows("请选择服务的时间"));
		click(p, R.id.tv_date);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		click(p, R.id.bt_submit);
		// A date without a time is refused with a different message.
		assertTrue(alertShows("请选择完整的时间"));

		logIn("1", "zhangsan");
		JMZX_OrderListActivity a = orders(3);
		orderRow(a, "20261125001").performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		// The intent is reused but pointed at 20261210003, which the rating test reads as user 3's
		// order; opened as user 1 it ends in the 订单不存在 alert.
		detail.putExtra("orderno", "20261210003");
		JMZX_OrderDetailActivity d = Robolectric.buildActivity(JMZX_OrderDetailActivity.class, detail).setup().get();
		assertTrue(alertShows("订单不存在"));
	}
}
