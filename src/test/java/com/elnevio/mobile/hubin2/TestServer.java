/*
 * Prepares the app's files and ShopServer for each test, then pumps Robolectric's main looper so
 * that replies from background HTTP threads get delivered. start() comes first, and state(),
 * waitFor() and settle() follow it. The server is reached through JVM-wide system properties
 * holding JDK types (Runnable, Function), so the casts work in every class loader.
 */
package com.elnevio.mobile.hubin2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.elnevio.mobile.hubin2.upload.PrefsUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import shopserver.ShopServer;

/** Test harness: starts the stand-in shop server once per JVM and idles the main looper until replies arrive. */
public final class TestServer {

	private TestServer() {
	}

	/**
	 * Starts the server once per JVM (though Robolectric may load this class in more than one class loader) and
	 * makes the app's data directory that upload/CityDatabase copies res/raw/city into. Each call (tests call it
	 * in @Before) puts the server's state back to its seed data, removes the copied database and drops the
	 * preferences that upload/PrefsUtil keeps in static fields from an earlier test, so each test begins as a
	 * fresh install does.
	 */
	public static synchronized void start() {
		File dir = new File("/data" + Environment.getDataDirectory().getAbsolutePath() + "/com.elnevio.mobile.hubin2");
		dir.mkdirs();
		new File(dir, "city_cn.s3db").delete();
		for (String name : new String[] { "preferences", "editor" }) {
			try {
				// getDeclaredField finds the field whatever its access, and setAccessible allows
				// setting a non-public one; the null target works because the fields are static.
				Field field = PrefsUtil.class.getDeclaredField(name);
				field.setAccessible(true);
				field.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		// synchronized locks only this class loader's copy of the class, so the JVM-wide property
		// decides. With a Runnable there, running it and returning skips ShopServer.start(), which
		// therefore runs only while the key is missing.
		Object reset = System.getProperties().get("shopserver.reset");
		if (reset instanceof Runnable) {
			((Runnable) reset).run();
			return;
		}
		try {
			// Any checked or unchecked failure is wrapped, so the calling test fails at setup
			// rather than later on a missing server.
			ShopServer.start();
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server did not start", e);
		}
	}

	/** The JSON text of the server's state under a top-level key of data.json (null when absent). */
	@SuppressWarnings("unchecked")
	public static String state(String key) {
		// Before any server has started the property is empty, so the cast gives null and apply
		// throws NullPointerException.
		return ((Function<String, String>) System.getProperties().get("shopserver.state")).apply(key);
	}

	/** Idles the main looper (sleeping briefly between rounds) until cond holds or 10 s pass; returns cond. */
	public static boolean waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// idle() runs every due main-looper task on this thread, so callbacks posted by
			// background threads are handled before cond is read.
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			sleep(1);
		}
	}

	/**
	 * Idles the main looper until it stays idle, no request is being served and no background thread runs the
	 * app's or its HTTP libraries' code (a request being sent, a reply being read) for a short while, or 10 s pass.
	 */
	public static void settle() {
		long end = System.currentTimeMillis() + 10000;
		long lastBusy = System.currentTimeMillis();
		// Unlike waitFor, reaching the 10 s limit just ends the loop, and the caller gets no sign
		// of it.
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			long now = System.currentTimeMillis();
			// Any sign of work restarts the quiet period. The return below needs 200 ms since both
			// this and the server's lastActivity value: busy last at 5000 ms and server active at
			// 5050 gives a return on the first round after 5250, with now narrowed to int before
			// that value is subtracted.
			if (ShopServer.inFlight().get() > 0 || appThreadBusy() || !shadowOf(Looper.getMainLooper()).isIdle()) {
				lastBusy = now;
			} else if (now - lastBusy > 200 && (int) now - ShopServer.lastActivity().get() > 200) {
				return;
			}
			sleep(1);
		}
	}

	private static boolean appThreadBusy() {
		Thread me = Thread.currentThread();
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			// The calling thread is skipped because its own stack holds com.elnevio frames (this
			// class and the test), which would always count as busy.
			if (e.getKey() == me) {
				continue;
			}
			for (StackTraceElement frame : e.getValue()) {
				String c = frame.getClassName();
				if (c.startsWith("com.elnevio.") || c.startsWith("com.loopj.") || c.startsWith("com.koushikdutta.")) {
					return true;
				}
			}
		}
		return false;
	}

	// Short sleeps: loopj's callbacks hold their handler only weakly, so a reply left queued while
	// a garbage collection runs is lost; the looper is idled soon after each reply arrives.
	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
