/*
 * Drives the search tab and the news class, list and article screens under Robolectric, against
 * the local TestServer. Screens are built either with Robolectric's activity controllers or with
 * ProductsTest's open and intent helpers. Each test waits for the activity's own data list
 * (classNames, items, categories) to fill before it reads rendered rows. Navigation is checked
 * through the shadow's next started intent, and alerts through LoginTest.alertShows. Failure tests
 * point a screen's AsyncHttpClient at a dead or bogus proxy before setup, then swap in a fresh
 * client and tap the list header to prove a load can run again.
 */
package com.elnevio.mobile.hubin2;

import static com.elnevio.mobile.hubin2.LoginTest.alertShows;
import static com.elnevio.mobile.hubin2.ProductsTest.await;
import static com.elnevio.mobile.hubin2.ProductsTest.intent;
import static com.elnevio.mobile.hubin2.ProductsTest.open;
import static com.elnevio.mobile.hubin2.ProductsTest.pageSize;
import static com.elnevio.mobile.hubin2.ProductsTest.rows;
import static com.elnevio.mobile.hubin2.ProductsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The search tab (classes, history, keyword search, exit) and the news screens. */
@RunWith(RobolectricTestRunner.class)
public class SearchNewsTest {

	@Before
	public void setUp() {
		// Every screen here loads its lists over HTTP while it is being created, so the server
		// must be running before any activity is built.
		TestServer.start();
	}

	/**
	 * The tab's class list is awaited right after onCreate asks for it, before the rest of the start: loopj 1.4.4
	 * holds its reply handler only weakly while the reply waits in the main looper, so that wait must stay short.
	 */
	static SearchActivity searchTab() {
		// Only create has run at this point: onCreate has sent the class-list request, but start,
		// postCreate and resume are still to come.
		ActivityController<SearchActivity> tab = Robolectric.buildActivity(SearchActivity.class).create();
		// Four is the number of classes the server returns for this tab, and the assert fails the
		// test if the list never fills within waitFor's limit.
		assertTrue(TestServer.waitFor(() -> tab.get().classNames.size() == 4));
		TestServer.settle();
		// Runs the remaining lifecycle steps in Android's order and hands back the visible
		// activity.
		return tab.start().postCreate(null).resume().visible().get();
	}

	@Test
	public void searchTabShowsClassesAndSwitchesToHistory() {
		SearchActivity s = searchTab();
		// rows gives the list's rendered row views, so index 0 is the first class in the server's
		// order.
		List<View> rows = rows(s.listView);
		assertEquals(4, rows.size());
		assertEquals("餐饮美食", text(rows.get(0), R.id.tv_text));
		// onDropDown is the pull-to-refresh path, and a reload must replace the list rather than
		// append to it, so the count stays at four and not eight.
		s.listView.onDropDown();
		await(() -> s.classNames.size() == 4);
		assertEquals(4, rows(s.listView).size());

		TextView history = (TextView) s.findViewById(R.id.tv_search2);
		// tv_search2 switches the list to history: the tab text turns green and showingAll becomes
		// false.
		history.performClick();
		assertEquals(s.getResources().getColor(R.color.green), history.getCurrentTextColor());
		assertFalse(s.showingAll);
		// Going back to tv_search1 must bring back all four class rows.
		s.findViewById(R.id.tv_search1).performClick();
		assertEquals(4, rows(s.listView).size());
	}

	@Test
	public void keywordSearchIsKeptInTheHistoryAndClassesAndHistoryOpenTheList() {
		SearchActivity s = searchTab();
		// With et_search still empty, the search button must not start anything and shows an alert
		// instead.
		s.findViewById(R.id.bt_right).performClick();
		assertTrue(alertShows("不能为空"));

		((EditText) s.findViewById(R.id.et_search)).setText("龙眼");
		s.findViewById(R.id.bt_right).performClick();
		// A keyword search opens ProductsActivity with the keyword as the title and the boolean
		// extra keyed "seach" set to true.
		Intent list = shadowOf(s).getNextStartedActivity();
		assertEquals(ProductsActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("龙眼", list.getStringExtra("title"));
		assertTrue(list.getBooleanExtra("seach", false));

		// Row 2 is the third class; its intent carries that class's id, 266, and its name as
		// CTITLEShow.
		rows(s.listView).get(2).performClick();
		Intent byClass = shadowOf(s).getNextStartedActivity();
		assertEquals(266, byClass.getIntExtra("product_classid", 0));
		assertEquals("生鲜果蔬", byClass.getStringExtra("CTITLEShow"));

		// The keyword just searched must now appear in the history, and its row is found by its
		// index in displayedItems because the history order is not fixed here.
		s.findViewById(R.id.tv_search2).performClick();
		assertTrue(s.displayedItems.contains("龙眼"));
		rows(s.listView).get(s.displayedItems.indexOf("龙眼")).performClick();
		Intent again = shadowOf(s).getNextStartedActivity();
		assertEquals("龙眼", again.getStringExtra("title"));
		assertTrue(again.getBooleanExtra("seach", false));
	}

	@Test
	public void backAsksBeforeQuittingAndYesFinishesEveryActivity() {
		// A second activity is opened first so the test can show that exit finishes more than the
		// current screen.
		News_ListActivity news = open(News_ListActivity.class, intent(News_ListActivity.class, "classid", "1"));
		SearchActivity s = searchTab();
		s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认退出吗？", shadowOf(ask).getMessage().toString());
		// The negative button only dismisses the dialog, and idling the main looper lets that
		// dismissal run before isShowing and isFinishing are checked.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		assertFalse(s.isFinishing());

		s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// confirmExit taps yes and blocks the System.exit that follows, so both activities are
		// left finishing and the test JVM keeps running.
		StartTest.confirmExit(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(news.isFinishing());
		assertTrue(s.isFinishing());
	}

	@Test
	public void newsClassesListAndArticle() {
		NewsClassActivity classes = open(NewsClassActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewsClassActivity.class));
		await(() -> classes.categories.size() == 2);
		List<View> rows = rows(classes.listView);
		assertEquals(2, rows.size());
		assertEquals("社区公告", text(rows.get(0), R.id.tv_text));
		rows.get(0).performClick();

		// Each screen is opened from the intent the previous one started, so the extras travel the
		// real path from classes to list to article.
		News_ListActivity list = open(News_ListActivity.class, shadowOf(classes).getNextStartedActivity());
		await(() -> list.items.size() == 2);
		List<View> news = rows(list.listView);
		assertEquals(2, news.size());
		assertEquals("社区义诊活动", text(news.get(0), R.id.tv_new_title));
		assertEquals("2026-12-05 09:00:00", text(news.get(0), R.id.tv_addtime));
		news.get(0).performClick();

		News_detailActivity article = open(News_detailActivity.class, shadowOf(list).getNextStartedActivity());
		TestServer.waitFor(() -> article.titleText.length() > 0);
		assertEquals("社区义诊活动", article.titleText.getText().toString());
		assertEquals("2026-12-05 09:00:00", article.timeText.getText().toString());
		// The article body goes into the WebView through loadDataWithBaseURL, and the shadow keeps
		// the last data passed so its text can be searched.
		assertTrue(shadowOf((WebView) article.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data
				.contains("本周六社区服务中心举办义诊。"));
		// The loading dialog must be closed once the article has arrived.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** A load that fails for want of network ends the refresh, so tapping the list's header loads it again. */
	@Test
	public void newsListRefreshesAgainAfterAFailedLoad() {
		ActivityController<News_ListActivity> c = Robolectric.buildActivity(News_ListActivity.class,
				intent(News_ListActivity.class, "classid", "1"));
		// A proxy on loopback port 1, where nothing is listening, makes every request fail to
		// connect.
		c.get().httpClient.setProxy("127.0.0.1", 1); // no network
		// No retries and a one-second timeout keep the failure quick.
		c.get().httpClient.setMaxRetriesAndTimeout(0, 1000);
		// setup runs the whole lifecycle, so the first load has already failed when it returns.
		News_ListActivity list = c.setup().get();
		assertTrue(alertShows("连接错误"));
		// A new client without the proxy lets the next request reach TestServer.
		list.httpClient = new AsyncHttpClient();
		// Adapter position 0 is the header; clicking a fresh view of it only starts a load if the
		// failed attempt has ended the refresh.
		list.listView.getAdapter().getView(0, null, list.listView).performClick();
		await(() -> list.items.size() == 2);
		assertEquals(2, rows(list.listView).size());
	}

	/** An unreadable reply (a gateway's page) ends the refresh too, on the news classes and the news list. */
	@Test
	public void newsRefreshesAgainAfterAnUnreadableReply() throws Exception {
		// Port 0 lets the system pick a free port; every path is answered with status 200 and an
		// HTML page, so the app receives a successful reply that it cannot parse.
		HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		gateway.createContext("/", ex -> {
			byte[] page = "<html>502 Bad Gateway</html>".getBytes("UTF-8");
			ex.sendResponseHeaders(200, page.length);
			ex.getResponseBody().write(page);
			ex.close();
		});
		gateway.start();
		try {
			ActivityController<NewsClassActivity> c = Robolectric.buildActivity(NewsClassActivity.class);
			// Used as the client's proxy, this gateway receives every request the screen makes.
			c.get().httpClient.setProxy("127.0.0.1", gateway.getAddress().getPort());
			NewsClassActivity classes = c.setup().get();
			assertTrue(alertShows("解析错误"));
			classes.httpClient = new AsyncHttpClient();
			classes.listView.getAdapter().getView(0, null, classes.listView).performClick();
			assertTrue(TestServer.waitFor(() -> classes.categories.size() == 2));

			ActivityController<News_ListActivity> n = Robolectric.buildActivity(News_ListActivity.class,
					intent(News_ListActivity.class, "classid", "1"));
			n.get().httpClient.setProxy("127.0.0.1", gateway.getAddress().getPort());
			News_ListActivity list = n.setup().get();
			assertTrue(alertShows("解析错误"));
			list.httpClient = new AsyncHttpClient();
			list.listView.getAdapter().getView(0, null, list.listView).performClick();
			assertTrue(TestServer.waitFor(() -> list.items.size() == 2));
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			gateway.stop(0);
		}
	}

	/** A next page of news that fails to load (network drop) can be asked for again. */
	@Test
	public void newsListRetriesAFailedNextPage() throws Exception {
		ActivityController<News_ListActivity> c = Robolectric.buildActivity(News_ListActivity.class,
				intent(News_ListActivity.class, "classid", "1"));
		// A page size of 1 must be set before setup, because setup sends the first request; the
		// two news items then span two pages.
		pageSize(c.get(), 1);
		News_ListActivity list = c.setup().get();
		await(() -> list.items.size() == 1);
		// moreFailsOnce arranges one failed next-page request on this client with the connection
		// alert, so the click below must still fetch the second item.
		LoginTest.moreFailsOnce(list, list.httpClient.getHttpClient(), "连接错误");
		list.moreButton.performClick();
		assertTrue(TestServer.waitFor(() -> list.items.size() == 2));
	}

	@Test
	public void newsListPagesAndSaysWhenNothingIsNewer() throws Exception {
		News_ListActivity list = open(News_ListActivity.class, intent(News_ListActivity.class, "classid", "1"));
		// With a page size of 2 and two items on the server, the first page is full, so the more
		// button stays visible.
		pageSize(list, 2);
		await(() -> list.items.size() == 2);
		list.listView.onDropDown();
		await(() -> list.items.size() == 2);
		assertEquals(2, rows(list.listView).size());
		assertEquals(View.VISIBLE, list.moreButton.getVisibility());
		// The next page comes back empty, so the screen shows the alert, hides the button and
		// keeps the two rows.
		list.moreButton.performClick();
		assertTrue(alertShows("已经是最新消息了"));
		assertEquals(View.GONE, list.moreButton.getVisibility());
		assertEquals(2, rows(list.listView).size());
	}
}
