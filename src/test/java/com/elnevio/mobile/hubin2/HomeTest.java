/*
 * Drives the home screen, the more-services grid, the More menu and its screens, feedback, the
 * result page and logout through Robolectric against TestServer, checking what each screen shows
 * and which activity it starts. Every screen is built with start, which runs the lifecycle and
 * then settles TestServer so replies to requests sent during setup are handled before any
 * assertion. Clicks are checked with next, which drains the activity's queue of started intents up
 * to the wanted class. Dialogs are read with alert or alertOrNull, which idle the main looper
 * first.
 */
package com.elnevio.mobile.hubin2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.model.Badge;
import com.elnevio.mobile.hubin2.model.Product;
import com.elnevio.mobile.hubin2.upload.CartHelper;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.loopj.android.http.AsyncHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home tab, more-services tab, the More menu screens, feedback, the result page, logout. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Application context, used to seed and read preferences and the cart store outside any
	 * activity.
	 */
	private Context app;

	@Before
	public void setUp() {
		// The server must be running before any activity is built, because activities send their
		// requests while being set up.
		TestServer.start();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void adsFillThePagerAreCachedAdvanceAndOpenTheirShop() {
		HubinHomeActivity home = start(HubinHomeActivity.class);
		assertEquals(2, home.adPager.getAdapter().getCount());
		assertEquals(4, home.indicatorContainer.getChildCount());
		// The first ad's picture URL is cached in preferences under ChubinAdStr1, so it outlives
		// the activity.
		assertEquals("http://pic3.mallsite.example/photos_upload/pic/ad1.png", PrefsUtil.getString(home, "ChubinAdStr1"));
		// The pager starts on page 0, so waitFor reaching page 1 with no touch shows that the
		// pager advances by itself.
		assertTrue(TestServer.waitFor(() -> home.adPager.getCurrentItem() == 1));

		((View) home.adViews.get(1)).performClick();
		// The clicked ad starts ProductsActivity with that ad's shop id in C_ProductGsid.
		Intent shop = next(home, ProductsActivity.class);
		assertEquals("1002", shop.getStringExtra("C_ProductGsid"));
	}

	@Test
	public void categoryIconOpensItsCompanyTab() {
		HubinHomeActivity home = start(HubinHomeActivity.class);
		// Position 1 of the category grid maps to class id 393 with its name passed alongside.
		item((GridView) home.findViewById(R.id.gridview_home), 1).performClick();
		Intent tab = next(home, HubinCompanyTabActivity.class);
		assertEquals(393, tab.getIntExtra("product_classid", 0));
		assertEquals("家政服务", tab.getStringExtra("C_PRODUCTCLASSName"));
	}

	@Test
	public void brandsLoadAndOpenTheirProducts() {
		HubinHomeActivity home = start(HubinHomeActivity.class);
		GridView brands = (GridView) home.findViewById(R.id.gridview_brand);
		assertEquals(3, brands.getAdapter().getCount());
		// The spinner is hidden once the brand reply has been handled.
		assertEquals(View.GONE, home.brandProgress.getVisibility());
		item(brands, 1).performClick();
		Intent products = next(home, ProductsActivity.class);
		assertEquals("2", products.getStringExtra("C_ProductBrandid"));
		assertEquals("果园", products.getStringExtra("CTITLEShow"));
	}

	@Test
	public void failedBrandLoadShowsTheRetryRowWhichReloads() {
		// The controller is built but not set up, so the activity's client can be broken before
		// onCreate sends the brand request; breaking it after setup would be too late.
		ActivityController<HubinHomeActivity> controller = Robolectric.buildActivity(HubinHomeActivity.class);
		HubinHomeActivity home = controller.get();
		// Routing through a proxy that cannot be reached, with no retries and a 1 s timeout, makes
		// the brand request fail quickly.
		home.httpClient.setProxy("127.0.0.1", 1); // no network
		home.httpClient.setMaxRetriesAndTimeout(0, 1000);
		controller.setup();
		TestServer.settle();
		assertEquals(View.VISIBLE, home.errorLayout.getVisibility());
		// The failure shows both the retry row and an error dialog.
		assertEquals("请求出错", alert());

		// A new client without the proxy is put in the field, so the retry succeeds only if the
		// button reads httpClient at click time.
		home.httpClient = new AsyncHttpClient();
		home.findViewById(R.id.bt_refreshbrand).performClick();
		TestServer.settle();
		assertEquals(View.GONE, home.errorLayout.getVisibility());
		// Three brands after the retry matches the three cells of a normal load.
		assertEquals(3, home.brandList.size());
	}

	@Test
	public void homeStartSendsTheAppLog() throws Exception {
		// With uid 1 stored, starting home posts an app log; the server appends every log to
		// app_logs, so the last entry is the one from this start.
		PrefsUtil.putString(app, "uid", "1");
		start(HubinHomeActivity.class);
		JSONArray logs = new JSONArray(TestServer.state("app_logs"));
		JSONObject log = logs.getJSONObject(logs.length() - 1);
		assertEquals("1", log.getString("uid"));
		assertEquals("1", log.getString("type"));
		assertEquals(Build.MODEL, log.getString("mname"));
		assertEquals(Build.VERSION.RELEASE, log.getString("os"));
	}

	@Test
	public void qrLinksOpenTheQrPageWhichShowsThePicture() {
		HubinHomeActivity home = start(HubinHomeActivity.class);
		// The left title link on home and the right button on the more-services tab both lead to
		// the QR page.
		home.findViewById(R.id.tv_left).performClick();
		next(home, HubinSotfQrActivity.class);
		HubinHomeMoreActivity more = start(HubinHomeMoreActivity.class);
		more.rightButton.performClick();
		next(more, HubinSotfQrActivity.class);

		HubinSotfQrActivity qr = start(HubinSotfQrActivity.class);
		// The QR picture loads asynchronously, so waitFor polls until the image view holds a
		// drawable.
		assertTrue(TestServer.waitFor(() -> qr.qrImage.getDrawable() != null));
	}

	@Test
	public void moreTabListsTheClassesWhichOpenTheirCompanyTab() {
		HubinHomeMoreActivity more = start(HubinHomeMoreActivity.class);
		assertEquals(4, more.gridView.getAdapter().getCount());
		// Position 3 of the four classes maps to class id 272.
		item(more.gridView, 3).performClick();
		Intent tab = next(more, HubinCompanyTabActivity.class);
		assertEquals(272, tab.getIntExtra("product_classid", 0));
		assertEquals("礼品百货", tab.getStringExtra("C_PRODUCTCLASSName"));
	}

	@Test
	@Config(qualifiers = "h800dp") // all eight rows on screen
	public void moreMenuRowsOpenTheirScreens() {
		MoreActivity more = start(MoreActivity.class);
		// The login/register row still holds its slot but is INVISIBLE;
		// moreMenuRowsStayVisibleWhenScrolled checks that reusing this hidden view does not hide
		// another row.
		assertEquals(View.INVISIBLE, StartTest.row(more.listView, "登录/注册").getVisibility());
		StartTest.row(more.listView, "设置").performClick();
		next(more, More_SetActivity.class);
		StartTest.row(more.listView, "帮助").performClick();
		next(more, More_HelpActivity.class);
		StartTest.row(more.listView, "意见反馈").performClick();
		next(more, FeedbackkActivity.class);
		StartTest.row(more.listView, "关于").performClick();
		next(more, More_AboouActivity.class);
		StartTest.row(more.listView, "联系我们-0000-0000000").performClick();
		// The dial intent has no component, so next could not match it; it is taken straight from
		// the queue, which next has emptied up to the About screen.
		Intent dial = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:000-00000000", dial.getDataString());
		StartTest.row(more.listView, "退出").performClick();
		// The exit row only asks for confirmation here; nothing is cleared until the dialog is
		// answered.
		assertEquals("确认退出吗？", alert());
	}

	/** Dragging the menu up recycles the hidden row 0's view for a row that must show. */
	@Test
	@Config(qualifiers = "h300dp")
	public void moreMenuRowsStayVisibleWhenScrolled() {
		MoreActivity more = start(MoreActivity.class);
		// All events share down time t; each move is 16 ms later and 40 px higher, so ten moves
		// drag from y 250 to 250 - 10 * 40 = -150, where the up event lands.
		long t = SystemClock.uptimeMillis();
		more.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 250, 0));
		for (int step = 1; step <= 10; step++) {
			more.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE, 50, 250 - step * 40, 0));
			// Idling after each move lets the list lay out and recycle row views before the next
			// event.
			shadowOf(Looper.getMainLooper()).idle();
		}
		more.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, -150, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// After the drag the last of the eight rows, position 7, is on screen.
		assertEquals(7, more.listView.getLastVisiblePosition());
		// Every child on screen must be VISIBLE, including a view reused from the hidden row 0.
		for (int i = 0; i < more.listView.getChildCount(); i++) {
			assertEquals(View.VISIBLE, more.listView.getChildAt(i).getVisibility());
		}
	}

	@Test
	public void settingsClearTheSearchHistoryAndAboutShowsTheVersion() {
		// A search record is stored first so the clear has something to remove.
		Badge record = new Badge();
		record.setLabel("水果");
		new CartHelper(app).addSearchHistory(record);
		More_SetActivity set = start(More_SetActivity.class);
		StartTest.row(set.listView, "清除缓存").performClick();
		assertEquals("确认清除搜索记录", alert());
		// The positive button runs the clear; idling the looper lets it finish before the store is
		// read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(new CartHelper(app).getSearchHistory(false).isEmpty());

		More_AboouActivity about = start(More_AboouActivity.class);
		assertEquals("for Android V1.0", ((TextView) about.findViewById(R.id.tv_about_info1)).getText().toString());
		// title reads the Help screen's title bar.
		assertEquals("帮助", title(start(More_HelpActivity.class)));
	}

	@Test
	public void feedbackNeedsLoginAndBothFieldsThenIsSent() throws Exception {
		// An empty uid counts as logged out, so this submit stops at the login prompt before any
		// field is checked.
		PrefsUtil.putString(app, "uid", "");
		FeedbackkActivity feedback = start(FeedbackkActivity.class);
		feedback.submitButton.performClick();
		assertEquals("请您先去登录或者注册", alert());
		// From here each submit shows the first failing check, in the order login, feedback text,
		// contact.
		PrefsUtil.putString(app, "uid", "1");
		feedback.submitButton.performClick();
		assertEquals("反馈内容不为空", alert());
		((TextView) feedback.findViewById(R.id.et_feedback)).setText("希望增加夜间配送");
		feedback.submitButton.performClick();
		assertEquals("联系方式", alert());

		((TextView) feedback.findViewById(R.id.et_link)).setText("13800000001");
		feedback.submitButton.performClick();
		// Sending is asynchronous, so waitFor polls until the success message is the latest
		// dialog.
		assertTrue(TestServer.waitFor(() -> "反馈成功".equals(alertOrNull())));
		JSONArray sent = new JSONArray(TestServer.state("feedback"));
		JSONObject last = sent.getJSONObject(sent.length() - 1);
		assertEquals("希望增加夜间配送", last.getString("message"));
		// The type is never set here, so the value sent is the screen's default choice.
		assertEquals("功能建议", last.getString("type"));
	}

	@Test
	public void resultPageShowsItsTitleAndTextOrTheDefaults() {
		// The titleKey and infoKey extras replace the result page's title and text.
		Intent intent = new Intent(app, SucessActivity.class).putExtra(SucessActivity.titleKey, "下单结果")
				.putExtra(SucessActivity.infoKey, "订单已提交");
		SucessActivity given = Robolectric.buildActivity(SucessActivity.class, intent).setup().get();
		assertEquals("下单结果", title(given));
		assertEquals("订单已提交", given.infoView.getText().toString());
		// Without extras the page falls back to its default title and text.
		SucessActivity plain = start(SucessActivity.class);
		assertEquals("操作结果", title(plain));
		assertEquals("操作成功", plain.infoView.getText().toString());
	}

	@Test
	public void logoutClearsTheUserAndTheCartAndOpensLogin() {
		// A logged-in user and one cart line are seeded so logout has both to clear.
		PrefsUtil.putString(app, "uid", "1");
		PrefsUtil.putString(app, "username", "zhangsan");
		Product product = new Product();
		product.setBrand("101");
		product.setSortOrder(1);
		new CartHelper(app).addProduct(product);
		JMZXActivity centre = start(JMZXActivity.class);
		((ViewGroup) centre.findViewById(R.id.title)).getChildAt(2).performClick();

		assertEquals("", PrefsUtil.getString(app, "uid"));
		assertEquals("", PrefsUtil.getString(app, "username"));
		assertTrue(new CartHelper(app).getProducts(false).isEmpty());
		// The centre stays open with its logged-out text and also starts LoginActivity.
		assertEquals("您还没有登录，请去登录或者注册", centre.infoText.getText().toString());
		next(centre, LoginActivity.class);
	}

	static <T extends Activity> T start(Class<T> type) {
		// setup() runs create, start, postCreate, resume and visible, so the views are laid out
		// before the settle.
		T activity = Robolectric.buildActivity(type).setup().get();
		TestServer.settle();
		return activity;
	}

	/** The next activity started by from of the given class (others started on the way are skipped). */
	static Intent next(Activity from, Class<?> type) {
		// Each getNextStartedActivity call removes the intent from the queue, so skipped intents
		// and the match are both consumed and a later call sees only newer starts. An intent
		// without a component compares as null and is skipped.
		Intent intent;
		while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
			if (type.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
				return intent;
			}
		}
		// Running out of intents means no start of that class was queued.
		throw new AssertionError("not started: " + type.getSimpleName());
	}

	/** The grid's cell for position, as its adapter binds it. */
	static View item(GridView grid, int position) {
		// A null convertView makes the adapter build a fresh cell; the cell is never attached to
		// the grid, so a click on it reaches only listeners the adapter set on the cell itself.
		return grid.getAdapter().getView(position, null, grid);
	}

	static String title(Activity activity) {
		// The title bar is a ViewGroup whose child 1 is the title text; child 2 is the right-hand
		// button clicked in the logout and registration tests.
		return ((TextView) ((ViewGroup) activity.findViewById(R.id.title)).getChildAt(1)).getText().toString();
	}

	static String alert() {
		String message = alertOrNull();
		// alert fails the test when no dialog has been shown.
		assertNotNull(message);
		return message;
	}

	static String alertOrNull() {
		// Idling first shows dialogs that were posted to the main looper but not yet run.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}
}
