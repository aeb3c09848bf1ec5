/*
 * Launches the app the way a launcher does and saves a picture of the first real screen. The start
 * test reads the launcher intent from the package manager, builds that activity, moves the main
 * looper on 3 s so its timed start fires, builds the activity it queued, then draws that
 * activity's decor view into a bitmap. The shadows named in @Config take the place of
 * Robolectric's tab shadows, so the framework's tab code runs while TabActivities builds and
 * caches each tab's activity by tab id.
 */
package com.elnevio.mobile.hubin2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The start command (README: {@code mvn -B test -Dtest=Launch}); Robolectric is the host. Starts the stand-in
 * server, launches the manifest's launcher activity as Android does, lets the 3 s splash pass, opens the
 * activity it starts and saves a screenshot of the screen reached as target/start.png.
 * The nested shadows are the host's part of embedding tab activities: Robolectric's own TabHost shadows keep
 * the tabs in a list and start nothing, so these let TabHost and TabActivity run their own code and start
 * each tab's activity (LocalActivityManager) through Robolectric. StartTest uses them too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = { Launch.RealTabHost.class, Launch.RealTabSpec.class,
		Launch.RealTabActivity.class, Launch.TabActivities.class })
public class Launch {

	// Declares no methods, so TabHost's own code runs on top of ShadowViewGroup's behaviour.
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	// Empty, so every TabSpec method runs the framework's code.
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	// Keeps ShadowActivityGroup's behaviour while TabActivity's own methods run.
	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	/** Starts each tab's activity once, without a window of its own: TabHost puts its decor view in the tab. */
	@Implements(LocalActivityManager.class)
	public static class TabActivities {
		/**
		 * Tab id to its activity; showing a tab again reuses the activity instead of building a
		 * new one.
		 */
		private final Map<String, Activity> started = new HashMap<>();
		/**
		 * The activity of the tab started last, which getCurrentActivity returns.
		 */
		private Activity current;

		@Implementation
		protected Window startActivity(String id, Intent intent) {
			current = started.get(id);
			if (current == null) {
				// The lifecycle stops at resume and skips visible(), which would attach the
				// activity's own window.
				current = Robolectric.buildActivity(activityClass(intent), intent).create().start().postCreate(null)
						.resume().get();
				started.put(id, current);
			}
			return current.getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current;
		}

		@Implementation
		protected Activity getActivity(String id) {
			// Returns null for a tab id that was never started.
			return started.get(id);
		}
	}

	static Class<? extends Activity> activityClass(Intent intent) {
		try {
			// The intent must name a component; without one getClassName is called on null and
			// throws a NullPointerException.
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			// A missing class surfaces as an IllegalStateException carrying the cause.
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void start() throws Exception {
		TestServer.start();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
		// Advancing the main looper clock by 3 s runs the launcher activity's delayed start.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		// Only the first intent the launcher activity started is used; if none was started,
		// activityClass fails on the null intent.
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
		TestServer.settle();
		// One more second of looper time lets delayed UI updates run before the capture.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

		View root = screen.getWindow().getDecorView();
		// At xhdpi one dp is 2 px, so a full-screen decor view at 360 x 640 dp gives a 720 x 1280
		// bitmap; NATIVE graphics mode makes draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target directory must already
		// exist or FileOutputStream throws.
		File out = new File("target/start.png");
		try (FileOutputStream os = new FileOutputStream(out)) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("Started " + launch.getComponent().getShortClassName() + " -> "
				+ next.getComponent().getShortClassName() + "; screenshot: " + out.getAbsolutePath());
	}
}
