/*
 * Drives the shop and category screens against TestServer. Each screen is opened with extras
 * through the local open helper and runs its full lifecycle. Tests wait until the screen's own
 * list (companies, classList, classes, companyList) reaches the server's count: 20 for a full
 * first page, then 21 or 22 after "more". They then render rows through the adapter and check the
 * intent a tap starts. Paging tests first make one next-page request fail through
 * LoginTest.moreFailsOnce, using whichever HTTP client the screen actually posts with, so a single
 * later click must recover. The tab-host test needs Launch's shadow to start its child pages.
 */
package com.elnevio.mobile.hubin2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.model.Record;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;

import java.util.concurrent.TimeUnit;

import org.apache.http.client.HttpClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Shops and categories: the category tabs, shop lists, sub-classes, recommended shops, the class list. */
@RunWith(RobolectricTestRunner.class)
public class ShopsTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	/**
	 * Extras come as key and value pairs: an Integer value is stored as an int extra and every
	 * other value is cast to String. An odd count or any other value type throws. For example,
	 * ("product_classid", 261, "C_PRODUCTCLASSName", "name") gives one int extra and one string
	 * extra.
	 */
	private static <T extends Activity> T open(Class<T> screen, Object... extras) {
		Intent intent = new Intent();
		for (int i = 0; i < extras.length; i += 2) {
			if (extras[i + 1] instanceof Integer) {
				intent.putExtra((String) extras[i], (int) (Integer) extras[i + 1]);
			} else {
				intent.putExtra((String) extras[i], (String) extras[i + 1]);
			}
		}
		// setup runs create through resume, so the first load is already requested when the
		// activity is returned.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Asserting a started intent exists makes a missing navigation fail as an assertion rather
	 * than as a null dereference further on.
	 */
	private static Intent next(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertTrue(next != null);
		return next;
	}

	/** The app's client, which the screens' httpTask posts with. */
	private static HttpClient appClient(Activity page) {
		// Some screens post through the application's shared client instead of their own, and a
		// failure can only be injected on the client the screen really uses.
		return ((Hubin2Application) page.getApplication()).getHttpClient();
	}

	/** The host starts the pages through Launch's LocalActivityManager shadow. */
	@Test
	@Config(shadows = Launch.TabActivities.class)
	public void categoryTabsShowThreePagesInStepWithTheButtons() {
		// as MoreCategoryClickListener opens it
		HubinCompanyTabActivity tabs = open(HubinCompanyTabActivity.class, "product_classid", 261, "C_PRODUCTCLASSName", "餐饮美食");
		// The host's local activity manager has started the three pages under ids A, B and C, and
		// the pages are read back from it here.
		HubinCompanyListActivity pageA = (HubinCompanyListActivity) tabs.localActivityManager.getActivity("A");
		HubinCompanyTjListActivity pageC = (HubinCompanyTjListActivity) tabs.localActivityManager.getActivity("C");
		// For class 261 the server gives a full page of 20 shops and 2 recommended shops.
		assertTrue(TestServer.waitFor(() -> pageA.companies.size() == 20 && pageC.companies.size() == 2));
		assertEquals("餐饮美食", HomeTest.title(tabs));
		assertEquals(3, tabs.viewPager.getAdapter().getCount());
		assertTrue(tabs.localActivityManager.getActivity("B") instanceof HubinCompanyClassListActivity);

		// rb_2 is the second button, so the pager moves to page index 1.
		tabs.findViewById(R.id.rb_2).performClick();
		assertEquals(1, tabs.viewPager.getCurrentItem());
		// a settling scroll to page 3; each frame's draw would call computeScroll
		tabs.viewPager.setCurrentItem(2, true);
		// Thirty frames of 20 ms give 600 ms of looper time, and each computeScroll advances the
		// scroll that drawing would otherwise drive. Once the pager rests on page 3, the third tab
		// button must be checked.
		for (int frame = 0; frame < 30; frame++) {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			tabs.viewPager.computeScroll();
		}
		assertTrue(tabs.tabButton3.isChecked());
	}

	@Test
	public void categoryShopsPageByPageAndOpenAShop() {
		HubinCompanyListActivity page = open(HubinCompanyListActivity.class, "product_classid", 261, "product_classid2", 0);
		assertTrue(TestServer.waitFor(() -> page.companies.size() == 20));
		assertEquals(View.VISIBLE, page.moreButton.getVisibility());
		// After the one failure set up by moreFailsOnce, the click below must still load page 2.
		LoginTest.moreFailsOnce(page, appClient(page), "无网络连接,稍候重试");
		page.moreButton.performClick();
		// 20 plus the 2 shops of page 2 gives 22; page 2 is short, so the more button is hidden.
		assertTrue(TestServer.waitFor(() -> page.companies.size() == 22));
		assertEquals(View.GONE, page.moreButton.getVisibility());
		// Index 21 is the last shop of page 2.
		assertEquals("湖滨小吃21", ((Record) page.companies.get(21)).getBody());
		page.listView.onDropDown(); // pull to refresh: page 1 again
		assertTrue(TestServer.waitFor(() -> page.companies.size() == 20));

		View row = page.listAdapter.getView(0, null, page.listView);
		assertEquals("石狮小厨", text(row, R.id.tv_qymc1));
		// The left cell opens ProductsActivity with that shop's id, name and class, and stores the
		// shop name in PrefsUtil.
		row.findViewById(R.id.line_qymc1).performClick();
		Intent intent = next(page);
		assertEquals(ProductsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("1001", intent.getStringExtra("C_ProductGsid"));
		assertEquals("石狮小厨", intent.getStringExtra("CTITLEShow"));
		assertEquals(261, intent.getIntExtra("product_classid", 0));
		assertEquals("石狮小厨", PrefsUtil.getString(page, "CProduct_qymc"));
	}

	/** A touch drag down from a shop cell (which takes the DOWN) reloads page 1 and opens no shop. */
	@Test
	public void dragDownFromAShopCellRefreshes() {
		HubinCompanyListActivity page = open(HubinCompanyListActivity.class, "product_classid", 261, "product_classid2", 0);
		assertTrue(TestServer.waitFor(() -> page.companies.size() == 20));
		page.moreButton.performClick();
		assertTrue(TestServer.waitFor(() -> page.companies.size() == 22));
		View cell = CentreTest.row(page.listView, 0).findViewById(R.id.line_qymc1);
		// Both arrays receive window coordinates, which are subtracted to get the cell's position
		// inside the list.
		int[] list = new int[2], at = new int[2];
		page.listView.getLocationInWindow(list);
		cell.getLocationInWindow(at);
		// The touch lands 10 px inside the cell's top-left corner, in the list's own coordinates.
		float x = at[0] - list[0] + 10, y = at[1] - list[1] + 10;
		long t = SystemClock.uptimeMillis();
		// The cell takes the DOWN, yet the ten moves of 40 px (a 400 px drag over 160 ms) must
		// still be taken over by the list as a pull.
		page.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int step = 1; step <= 10; step++) {
			page.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE, x, y + step * 40, 0));
		}
		page.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 400, 0));
		// The pull reloads page 1, dropping the list from 22 back to 20, and the UP must not count
		// as a tap on the cell.
		assertTrue(TestServer.waitFor(() -> page.companies.size() == 20));
		assertEquals(null, shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void subClassesOpenTheirShops() {
		HubinCompanyClassListActivity page = open(HubinCompanyClassListActivity.class, "product_classid", 261);
		// Class 261 has two sub-classes, shown side by side in one row as tv_qymc1 and tv_qymc2.
		assertTrue(TestServer.waitFor(() -> page.classList.size() == 2));
		View row = page.classAdapter.getView(0, null, page.listView);
		assertEquals("中餐", text(row, R.id.tv_qymc1));
		assertEquals("快餐", text(row, R.id.tv_qymc2));
		// The right cell opens CompanyListActivity with sub-class 263, its parent 261 and the
		// sub-class name.
		row.findViewById(R.id.line_qymc2).performClick();
		Intent intent = next(page);
		assertEquals(CompanyListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(263, intent.getIntExtra("product_classid2", 0));
		assertEquals(261, intent.getIntExtra("product_classid", 0));
		assertEquals("快餐", intent.getStringExtra("C_PRODUCTCLASSName"));
	}

	/** 礼品百货 has 22 sub-classes: "more" adds the second page to the first. */
	@Test
	public void subClassesLoadMore() {
		HubinCompanyClassListActivity page = open(HubinCompanyClassListActivity.class, "product_classid", 272);
		// 22 sub-classes arrive as a full page of 20 and then a page of 2.
		assertTrue(TestServer.waitFor(() -> page.classList.size() == 20));
		assertEquals(View.VISIBLE, page.moreButton.getVisibility());
		LoginTest.moreFailsOnce(page, page.httpClient.getHttpClient(), "请求出错");
		page.moreButton.performClick();
		assertTrue(TestServer.waitFor(() -> page.classList.size() == 22));
		assertEquals(View.GONE, page.moreButton.getVisibility());
		// Two sub-classes share each row, so row 10 holds items 20 and 21, and its right cell
		// shows item 21, the last one.
		assertEquals("礼品", text(page.classAdapter.getView(0, null, page.listView), R.id.tv_qymc1));
		assertEquals("日用品", text(page.classAdapter.getView(10, null, page.listView), R.id.tv_qymc2));
	}

	@Test
	public void subClassShopsRefreshLoadMoreAndOpenAShop() {
		CompanyListActivity page = open(CompanyListActivity.class, "product_classid2", 262, "product_classid", 261,
				"C_PRODUCTCLASSName", "中餐");
		assertTrue(TestServer.waitFor(() -> page.companyList.size() == 20));
		assertEquals("中餐", HomeTest.title(page));
		LoginTest.moreFailsOnce(page, appClient(page), "无网络连接,稍候重试");
		page.moreButton.performClick();
		assertTrue(TestServer.waitFor(() -> page.companyList.size() == 22));
		assertEquals("湖滨小吃21", ((Record) page.companyList.get(21)).getBody());
		assertEquals(View.GONE, page.moreButton.getVisibility());
		// A refresh goes back to a full first page of 20, so the more button shows again.
		page.listView.onDropDown();
		assertTrue(TestServer.waitFor(() -> page.companyList.size() == 20));
		assertEquals(View.VISIBLE, page.moreButton.getVisibility());

		View row = page.listAdapter.getView(0, null, page.listView);
		assertEquals("石狮小厨", text(row, R.id.tv_qymc1));
		row.findViewById(R.id.line_qymc1).performClick();
		Intent intent = next(page);
		assertEquals(ProductsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("1001", intent.getStringExtra("C_ProductGsid"));
		assertEquals(261, intent.getIntExtra("product_classid", 0));
	}

	@Test
	public void recommendedShopsOpenAShop() {
		// Only 2 recommended shops, fewer than a page, so no more button.
		HubinCompanyTjListActivity page = open(HubinCompanyTjListActivity.class, "product_classid2", 0, "product_classid", 261);
		assertTrue(TestServer.waitFor(() -> page.companies.size() == 2));
		assertEquals(View.GONE, page.moreButton.getVisibility());
		View row = page.listAdapter.getView(0, null, page.listView);
		assertEquals("湖滨小吃01", text(row, R.id.tv_qymc2));
		// The right cell of row 0 opens the shop with id 1004.
		row.findViewById(R.id.line_qymc2).performClick();
		Intent intent = next(page);
		assertEquals("1004", intent.getStringExtra("C_ProductGsid"));
		assertEquals("湖滨小吃01", intent.getStringExtra("CTITLEShow"));
	}

	@Test
	public void classListOpensProductsOfAClass() {
		Product_ClassActivity page = open(Product_ClassActivity.class, "product_classid", 261);
		assertTrue(TestServer.waitFor(() -> page.classes.size() == 2));
		assertEquals(View.GONE, page.moreButton.getVisibility());
		// This list has one class per row, so position 1 is the second class, whose tap opens
		// products of class 263.
		View row = page.adapter.getView(1, null, page.listView);
		assertEquals("快餐", text(row, R.id.tv_text));
		row.performClick();
		Intent intent = next(page);
		assertEquals(ProductsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(263, intent.getIntExtra("product_classid", 0));
	}

	/** 礼品百货 has 21 recommended shops and 22 classes: a next page that failed is loaded on the next tap. */
	@Test
	public void recommendedShopsAndClassesAfterAFailedNextPage() {
		// 21 recommended shops load as 20, then 1 after more.
		HubinCompanyTjListActivity shops = open(HubinCompanyTjListActivity.class, "product_classid2", 0, "product_classid", 272);
		assertTrue(TestServer.waitFor(() -> shops.companies.size() == 20));
		LoginTest.moreFailsOnce(shops, appClient(shops), "无网络连接,稍候重试");
		shops.moreButton.performClick();
		assertTrue(TestServer.waitFor(() -> shops.companies.size() == 21));

		// The class screen posts through its own client, not the app's, so the failure is injected
		// there.
		Product_ClassActivity classes = open(Product_ClassActivity.class, "product_classid", 272);
		assertTrue(TestServer.waitFor(() -> classes.classes.size() == 20));
		LoginTest.moreFailsOnce(classes, classes.httpClient.getHttpClient(), "请求出错");
		classes.moreButton.performClick();
		assertTrue(TestServer.waitFor(() -> classes.classes.size() == 22));
	}

	/** A "0" reply shows its sub_msg, on each screen's own handler. */
	@Test
	public void serverRefusalsShowTheirMessage() {
		// Class ids 999 and 394 are ones the server refuses with a "0" reply.
		assertRefused(HubinCompanyListActivity.class, "product_classid", 999, "product_classid2", 0);
		assertRefused(CompanyListActivity.class, "product_classid2", 394, "product_classid", 261, "C_PRODUCTCLASSName", "保洁");
		assertRefused(HubinCompanyClassListActivity.class, "product_classid", 999);
	}

	private static void assertRefused(Class<? extends Activity> screen, Object... extras) {
		// Clearing earlier dialogs keeps waitFor from matching the previous screen's alert.
		ShadowAlertDialog.reset();
		open(screen, extras);
		assertTrue(TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		assertEquals("该分类不存在", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
