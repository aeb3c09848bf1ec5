/*
 * Robolectric tests of the user-centre screens, the account form, the address list, add and edit
 * screens, and favourites, run against the TestServer started before each test. setUp logs in as
 * user 1 through the uid and username preferences, and tests switch users with logIn. Server state
 * is read back with LoginTest.post, and replies are awaited with TestServer.waitFor or settle. The
 * static helpers here, row in particular, also serve CartOrderTest.
 */
package com.elnevio.mobile.hubin2;

import static com.elnevio.mobile.hubin2.LoginTest.alertShows;
import static com.elnevio.mobile.hubin2.LoginTest.click;
import static com.elnevio.mobile.hubin2.LoginTest.post;
import static com.elnevio.mobile.hubin2.LoginTest.type;
import static com.elnevio.mobile.hubin2.ProductsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;

import com.elnevio.mobile.hubin2.model.KeyValue;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** My centre: user info, account, addresses, favourites against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CentreTest {

	@Before
	public void setUp() {
		TestServer.start();
		logIn("1", "zhangsan");
	}

	/**
	 * Only the two preferences the screens read are written; empty strings put the app in the
	 * logged-out state.
	 */
	static void logIn(String uid, String username) {
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "uid", uid);
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "username", username);
	}

	static String nextStarted(Activity a) {
		// Each call takes the next started intent off Robolectric's queue, so a second call sees
		// the following start. It returns null when none is left.
		Intent next = shadowOf(a).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** The row view of the item at index in a list, laid out. */
	static View row(ListView list, int index) {
		// Measuring and laying out forces the ListView to create its row views. 4000 pixels of
		// height leave room for every row the tests reach.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		// The children are only the laid-out rows, so the item index is shifted by the header
		// views and the first visible position.
		return list.getChildAt(index + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	@Test
	public void centreShowsTheUserOpensTheMenuAndLogsOut() {
		JMZXActivity c = Robolectric.buildActivity(JMZXActivity.class).setup().get();
		// Waits until the user reply has been stored as the "name" preference.
		assertTrue(TestServer.waitFor(() -> "张三".equals(PrefsUtil.getString(c, "name"))));
		assertEquals("zhangsan用户，欢迎您登录！", text(c, R.id.tv_jmzx_info));

		ExpandableListView menu = (ExpandableListView) c.findViewById(R.id.expand_list);
		menu.expandGroup(1);
		// flat positions: group 0, group 1, its children 修改用户信息, 地址管理, 我的收藏, 修改密码
		menu.performItemClick(null, 3, 0);
		assertEquals(JMZX_AddressListActivity.class.getName(), nextStarted(c));

		// Child 2 is the TitleView's right button, following the order in which its constructor
		// adds children.
		c.titleView.getChildAt(2).performClick();
		assertEquals("", PrefsUtil.getString(c, "uid"));
		assertEquals("您还没有登录，请去登录或者注册", text(c, R.id.tv_jmzx_info));
		assertEquals(LoginActivity.class.getName(), nextStarted(c));
		// Position 2 is the first child of group 1; when logged out, it sends the user to login
		// instead.
		menu.performItemClick(null, 2, 0);
		assertEquals(LoginActivity.class.getName(), nextStarted(c));
	}

	@Test
	public void loggedOutCentreOpensLogin() {
		logIn("", "");
		JMZXActivity c = Robolectric.buildActivity(JMZXActivity.class).setup().get();
		// With no uid, the centre opens login at once, during setup.
		assertEquals(LoginActivity.class.getName(), nextStarted(c));
		assertEquals("您还没有登录，请去登录或者注册", text(c, R.id.tv_jmzx_info));
	}

	@Test
	public void accountShowsAndEditsTheUser() {
		logIn("3", "wangwu");
		JMZX_Amount a = Robolectric.buildActivity(JMZX_Amount.class).setup().get();
		assertTrue(TestServer.waitFor(() -> "王五".equals(text(a, R.id.et_username))));
		assertEquals("13800000003", text(a, R.id.et_phone));
		// Only the email and the gender change; the post below confirms that the email reached the
		// server.
		type(a, R.id.et_email, "wangwu@example.com");
		click(a, R.id.radio1_girl);
		click(a, R.id.bt_submit);
		assertTrue(alertShows("修改成功"));
		assertEquals("wangwu@example.com", post("mall.user.get", "uid", "3").optJSONObject("user").optString("email"));
	}

	@Test
	public void addressListEditsSetsDefaultAndDeletes() {
		// a second address of this user, added through the add screen
		JMZX_AddressAddActivity add = Robolectric.buildActivity(JMZX_AddressAddActivity.class).setup().get();
		// settle lets the region spinners fill before the form is typed.
		TestServer.settle();
		type(add, R.id.et_name, "张三");
		type(add, R.id.et_phone, "13800000001");
		type(add, R.id.et_address, "宝岛路9号");
		Spinner province = (Spinner) add.findViewById(R.id.sp_province);
		assertEquals("福建", ((KeyValue) province.getSelectedItem()).getKey());
		click(add, R.id.bt_update);
		assertTrue(alertShows("添加成功"));
		// A successful add sets RESULT_OK for the screen that opened it.
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

		JMZX_AddressListActivity list = Robolectric.buildActivity(JMZX_AddressListActivity.class).setup().get();
		// Holds the index found inside the lambda; the scan keeps the last match.
		int[] added = { -1 };
		assertTrue(TestServer.waitFor(() -> {
			for (int i = 0; i < list.addressList.size(); i++) {
				if ("宝岛路9号".equals(list.addressList.get(i).getAddress())) {
					added[0] = i;
				}
			}
			return added[0] >= 0;
		}));
		View mine = row(list.listView, added[0]);
		// The row shows the region names joined without separators.
		assertEquals("福建泉州石狮", text(mine, R.id.tv_address));
		mine.performClick();
		Intent edit = shadowOf(list).getNextStartedActivity();
		assertEquals(JMZX_AddressMActivity.class.getName(), edit.getComponent().getClassName());

		JMZX_AddressMActivity m = Robolectric.buildActivity(JMZX_AddressMActivity.class, edit).setup().get();
		TestServer.settle();
		assertEquals("宝岛路9号", text(m, R.id.et_address));
		assertEquals("泉州", ((KeyValue) ((Spinner) m.findViewById(R.id.sp_city)).getSelectedItem()).getKey());
		// Child 2, the right button, makes this address the default.
		m.titleView.getChildAt(2).performClick();
		assertTrue(alertShows("设置成功"));
		type(m, R.id.et_address, "宝岛路10号");
		click(m, R.id.bt_update_Add);
		assertTrue(alertShows("修改成功"));
		assertTrue(post("elnevio.address.list.get", "uid", "1").toString().contains("宝岛路10号"));
		click(m, R.id.bt_delete_Add);
		assertTrue(TestServer.waitFor(m::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
		// The edited address was the only one on 宝岛路, so none may remain after the delete.
		assertFalse(post("elnevio.address.list.get", "uid", "1").toString().contains("宝岛路"));
	}

	/** Adds n addresses of user 1 (who has one) on the server. */
	static void addAddresses(int n) {
		for (int i = 0; i < n; i++) {
			// Street numbers run from 0 to n − 1, so each added address is distinct.
			post("elnevio.address.add", "uid", "1", "name", "张三", "address", "宝岛路" + i + "号", "mobile", "13800000001");
		}
	}

	/** Opens user 1's first address from the address list in the edit screen. */
	static JMZX_AddressMActivity editFirstAddress() {
		JMZX_AddressListActivity list = Robolectric.buildActivity(JMZX_AddressListActivity.class).setup().get();
		// Exactly one address means the list shows only the one user 1 starts with.
		assertTrue(TestServer.waitFor(() -> list.addressList.size() == 1));
		row(list.listView, 0).performClick();
		Intent edit = shadowOf(list).getNextStartedActivity();
		JMZX_AddressMActivity m = Robolectric.buildActivity(JMZX_AddressMActivity.class, edit).setup().get();
		TestServer.settle();
		return m;
	}

	/** A saved address goes over https only; a landline put in the mobile's place replaces the mobile. */
	@Test
	public void editedAddressWithALandline() {
		JMZX_AddressMActivity m = editFirstAddress();
		// With plain HTTP dropped on the application's client, the save can only succeed through
		// the https path.
		LoginTest.dropHttp(((Hubin2Application) m.getApplication()).getHttpClient());
		type(m, R.id.et_phone, "0595-8888888");
		click(m, R.id.bt_update_Add);
		assertTrue(alertShows("修改成功"));
		JSONObject a = post("elnevio.address.list.get", "uid", "1").optJSONArray("address_list").optJSONObject(0);
		// The landline lands in phone, and mobile is emptied rather than kept.
		assertEquals("0595-8888888", a.optString("phone"));
		assertEquals("", a.optString("mobile"));
	}

	/** Leaving the edit screen while its delete is under way: the failure shows nothing on the closing screen. */
	@Test
	public void leavingWhileADeleteIsUnderWay() {
		JMZX_AddressMActivity m = editFirstAddress();
		// Only this screen's client loses the network, so the delete fails while the back button
		// (child 0) closes the screen.
		LoginTest.dropHttp(m.httpClient.getHttpClient());
		click(m, R.id.bt_delete_Add);
		m.titleView.getChildAt(0).performClick();
		TestServer.settle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(d != null && "请求出错".equals(String.valueOf(shadowOf(d).getMessage())));
	}

	/** A next page that fails to load (network drop) can be asked for again. */
	@Test
	public void failedNextPageOfAddresses() {
		// Twenty more on top of user 1's own make 21, one more than the first page holds.
		addAddresses(20);
		JMZX_AddressListActivity list = Robolectric.buildActivity(JMZX_AddressListActivity.class).setup().get();
		assertTrue(TestServer.waitFor(() -> list.addressList.size() == 20));
		// The next-page request fails once with the given message; the second click below then
		// loads the 21st address.
		LoginTest.moreFailsOnce(list, list.httpClient.getHttpClient(), "请求出错");
		list.moreButton.performClick();
		assertTrue(TestServer.waitFor(() -> list.addressList.size() == 21));
	}

	/** A next page of favourites that fails to load (network drop) can be asked for again. */
	@Test
	public void failedNextPageOfFavourites() throws ReflectiveOperationException {
		logIn("3", "wangwu");
		post("mall.collect.add", "uid", "3", "product_id", "103");
		ActivityController<JMZX_CollectMActivity> c = Robolectric.buildActivity(JMZX_CollectMActivity.class);
		// Page size 1 is set before setup, so the first load returns one favourite. User 3 already
		// holds one, and product 103 adds the second.
		ProductsTest.pageSize(c.get(), 1);
		JMZX_CollectMActivity f = c.setup().get();
		assertTrue(TestServer.waitFor(() -> f.products.size() == 1 && f.moreButton.getVisibility() == View.VISIBLE));
		LoginTest.moreFailsOnce(f, f.httpClient.getHttpClient(), "请求出错");
		f.moreButton.performClick();
		assertTrue(TestServer.waitFor(() -> f.products.size() == 2));
	}

	/** A drag on the address list while a pull-down refresh is loading. */
	@Test
	public void dragWhileTheAddressesRefresh() {
		// Nineteen added plus user 1's own give 20 addresses.
		addAddresses(19);
		JMZX_AddressListActivity list = Robolectric.buildActivity(JMZX_AddressListActivity.class).setup().get();
		assertTrue(TestServer.waitFor(() -> list.addressList.size() == 20));
		ListView v = list.listView;
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 800);
		// The drag starts while the refresh is still loading: ten moves of 60 pixels take the
		// finger from y 700 up to 100.
		list.listView.onDropDown();
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 700, 0));
		for (int step = 1; step <= 10; step++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE, 240, 700 - step * 60, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 240, 100, 0));
		// After the drag and the refresh settle, the list must again hold all 20.
		assertTrue(TestServer.waitFor(() -> list.addressList.size() == 20));
	}

	@Test
	public void favouritesListDeleteAndOpen() {
		logIn("3", "wangwu");
		JMZX_CollectMActivity f = Robolectric.buildActivity(JMZX_CollectMActivity.class).setup().get();
		assertTrue(TestServer.waitFor(() -> f.products.size() == 1));
		View r = row(f.listView, 0);
		assertTrue(text(r, R.id.tv_serve_info).contains("招牌炒面"));
		r.performClick();
		assertEquals(Product_detailActivity.class.getName(), nextStarted(f));

		// The right button switches the rows to edit mode, which shows their delete buttons.
		f.collectTitleView.getChildAt(2).performClick();
		r = row(f.listView, 0);
		assertEquals(View.VISIBLE, r.findViewById(R.id.bt_delete).getVisibility());
		assertEquals("删除", text(r, R.id.bt_delete));
		r.findViewById(R.id.bt_delete).performClick();
		assertTrue(alertShows("删除成功"));
		assertTrue(f.products.isEmpty());
		// The server count confirms that the delete was posted, not only removed from the list.
		assertEquals(0, post("mall.collect.list", "uid", "3").optInt("total_results"));
	}

	/** Rules: the address and account forms check their fields before posting; a "0" reply shows its sub_msg. */
	@Test
	public void formChecksAndServerRefusal() {
		JMZX_AddressAddActivity add = Robolectric.buildActivity(JMZX_AddressAddActivity.class).setup().get();
		TestServer.settle();
		type(add, R.id.et_name, "张三");
		// A phone with letters fails the format check before the empty address is noticed.
		type(add, R.id.et_phone, "12ab");
		click(add, R.id.bt_update);
		assertTrue(alertShows("联系电话不规范"));
		type(add, R.id.et_phone, "13800000001");
		click(add, R.id.bt_update);
		assertTrue(alertShows("详细地址不为空"));

		logIn("3", "wangwu");
		JMZX_Amount a = Robolectric.buildActivity(JMZX_Amount.class).setup().get();
		TestServer.settle();
		type(a, R.id.et_email, "wangwu@example.com");
		// A seven-digit mobile fails locally. A well-formed number that is already registered is
		// refused by the server, its sub_msg is shown, and the screen stays open.
		type(a, R.id.et_phone, "1380000");
		click(a, R.id.bt_submit);
		assertTrue(alertShows("手机号码不规范"));
		type(a, R.id.et_phone, "13800000001");
		click(a, R.id.bt_submit);
		assertTrue(alertShows("该手机号码已注册"));
		assertFalse(a.isFinishing());
	}
}
