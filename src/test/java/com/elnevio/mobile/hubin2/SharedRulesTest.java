/*
 * Checks the app updater, which no screen test reaches. Forcing the installed versionCode to 0
 * makes the server's version count as newer, and creating HubinHomeActivity runs the check, which
 * offers the update in a DialogFragment tagged "custom-tag". Pressing its positive button starts
 * the download. The test then polls started activities until a VIEW intent of the APK type
 * arrives, and checks that the file it points to is not empty.
 */
package com.elnevio.mobile.hubin2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the shared code that no screen's test reaches: the app updater. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	/** A server version newer than the installed one is offered; accepting it downloads the APK and opens the installer. */
	@Test
	public void newerVersionIsOfferedDownloadedAndInstalled() {
		Context app = RuntimeEnvironment.getApplication();
		// versionCode 0 is lower than any positive server version, so the offer must appear.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
		HubinHomeActivity home = Robolectric.buildActivity(HubinHomeActivity.class).setup().get();

		// The check answers asynchronously, so the test waits until the fragment has been added.
		assertTrue(TestServer.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("custom-tag") != null));
		DialogFragment offer = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("custom-tag");
		((AlertDialog) offer.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// A one-element array lets the lambda store the intent it finds, since a lambda can only
		// capture effectively final locals.
		Intent[] install = new Intent[1];
		assertTrue(TestServer.waitFor(() -> {
			// getNextStartedActivity removes each intent it returns, so polling walks past any
			// other started activities until an ACTION_VIEW intent turns up.
			Intent next = shadowOf(home).getNextStartedActivity();
			if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
				install[0] = next;
			}
			return install[0] != null;
		}));
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		assertNotNull(install[0].getData());
		// The intent's data URI must point to a downloaded file on disk that has content.
		assertTrue(new File(install[0].getData().getPath()).length() > 0);
	}
}
