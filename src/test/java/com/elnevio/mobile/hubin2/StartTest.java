/*
 * Covers the app start: splash timing, MainActivity's five-tab host and its channel buttons, the
 * manual version check from the More menu, and the exit confirmation. The class-level Launch
 * shadows take the place of Robolectric's tab host, tab spec, tab activity and local activity
 * manager shadows, so the tab pages are really started. MainActivity.tabHost is static, so tests
 * read it directly after setup. confirmExit is also called from SearchNewsTest; icon and row
 * support the assertions here.
 */
package com.elnevio.mobile.hubin2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Start: splash, the five-tab main screen, the version check, exit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Launch.RealTabHost.class, Launch.RealTabSpec.class, Launch.RealTabActivity.class,
		Launch.TabActivities.class })
public class StartTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@Test
	public void splashOpensMainAfterThreeSeconds() {
		ScreenSplash splash = Robolectric.buildActivity(ScreenSplash.class).setup().get();
		// The first child of the content frame is the splash layout, and that layout's first child
		// is the title text.
		ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("湖滨365", ((TextView) layout.getChildAt(0)).getText().toString());
		// At 2900 ms nothing has started yet; another 100 ms reaches the 3000 ms mark, and then
		// MainActivity opens and the splash finishes.
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void channelsSwitchTabsAndNewIntentSelectsTheNamedTab() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		assertEquals(5, MainActivity.tabHost.getTabWidget().getTabCount());
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof HubinHomeActivity);

		main.findViewById(R.id.channel3).performClick();
		assertEquals("carts", MainActivity.tabHost.getCurrentTabTag());
		// Switching channels sets an animation on the new tab's view.
		assertNotNull(MainActivity.tabHost.getCurrentView().getAnimation()); // slides in
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof OrderCartsActivity);
		// The selected channel shows its _c1 icon, and the others keep their _n1 icon.
		assertEquals(R.drawable.icon_3_c1, icon(main, R.id.imageView3));
		assertEquals(R.drawable.icon_1_n1, icon(main, R.id.imageView1));

		((Hubin2Application) main.getApplication()).setTabIndex(4);
		controller.newIntent(new Intent(main, MainActivity.class));
		assertEquals("more", MainActivity.tabHost.getCurrentTabTag());
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof HubinHomeMoreActivity);
		assertEquals(R.drawable.icon_5_c1, icon(main, R.id.imageView5));
		TestServer.settle();
	}

	/** Back on the main screen clicks the home channel. */
	@Test
	public void backOnAnotherTabReturnsHome() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.channel2).performClick();
		assertEquals("search", MainActivity.tabHost.getCurrentTabTag());
		// Both DOWN and UP are sent; together they switch the host back to the home tab.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("home", MainActivity.tabHost.getCurrentTabTag());
		assertEquals(R.drawable.icon_1_c1, icon(main, R.id.imageView1));
		TestServer.settle();
	}

	/** The server's version equals the installed one: only a manual check (More menu "更新") says so. */
	@Test
	public void manualCheckOfTheSameVersionSaysUpToDate() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// Only rows currently attached to the list can be found, so this relies on the update row
		// already being laid out.
		row(more.listView, "更新").performClick();
		TestServer.settle();
		assertEquals("该版本已经是最新的", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void backOnATabAsksAndExitFinishesEveryActivity() {
		// Help is opened first so the exit is shown to finish more than one activity.
		More_HelpActivity help = Robolectric.buildActivity(More_HelpActivity.class).setup().get();
		HubinHomeActivity home = Robolectric.buildActivity(HubinHomeActivity.class).setup().get();
		TestServer.settle();
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认退出吗？", shadowOf(dialog).getMessage().toString());

		confirmExit(dialog);
		assertTrue(help.isFinishing());
		assertTrue(home.isFinishing());
	}

	/** Taps the exit dialog's positive button; AppManager ends the process after finishing the activities: keep this JVM alive. */
	static void confirmExit(AlertDialog dialog) {
		// The current manager is saved so that finally restores it and later tests run as before.
		SecurityManager before = System.getSecurityManager();
		// This manager allows every permission but turns any exit into a SecurityException, so the
		// System.exit reached from the dialog unwinds here instead of ending the JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Idling runs the work the click posted, including finishing the activities, before
			// the exit is reached.
			shadowOf(Looper.getMainLooper()).idle();
		} catch (SecurityException expected) {
			// System.exit(0)
		} finally {
			System.setSecurityManager(before);
		}
	}

	static int icon(MainActivity main, int id) {
		// The shadow records the resource id the drawable was created from, so it can be compared
		// with R.drawable ids.
		return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The list row whose text view shows text. */
	static View row(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View child = list.getChildAt(i);
			// More-menu rows label themselves with tv_more1 and settings rows with tv_set, so both
			// are tried.
			TextView label = (TextView) child.findViewById(R.id.tv_more1);
			if (label == null) {
				label = (TextView) child.findViewById(R.id.tv_set);
			}
			if (label != null && text.contentEquals(label.getText())) {
				return child;
			}
		}
		// No matching row fails the test with the text that was looked for.
		throw new AssertionError("no row " + text);
	}
}
