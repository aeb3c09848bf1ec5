/*
 * Checks for an app update, downloads it and hands it to the installer. checkUpdate compares the
 * versionCode given to the constructor with the installed package's code and reports the result
 * straight to the listener. startDownload runs run on a new thread, which streams the file named
 * by apkFileName into app storage; cancel can stop it between reads. post carries every progress,
 * cancel and finish event to the UI thread. installApk opens the apkFile that run stored, so it
 * needs a download first.
 */
package com.elnevio.mobile.hubin2.upload;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app updater: compares the server's version code with the installed one,
 * downloads the new APK named by the version reply and hands it to the installer.
 */
public class AppUpdater implements Runnable {
	/** APK named by the server's version reply (apkname): a URL, or a path on the download host. */
	public static String apkFileName = "";
	static final String downloadUrl = "http://api.vendor.example/";

	private final Activity activity;
	private final UpdateListener listener;
	private final int versionCode;
	private volatile boolean cancelled;
	private File apkFile;

	public AppUpdater(Activity activity, UpdateListener listener, int versionCode) {
		this.activity = activity;
		this.listener = listener;
		this.versionCode = versionCode;
	}

	public void checkUpdate() {
		int installed = 0;
		try {
			// If the package lookup fails, installed stays 0, so any positive server code counts
			// as an update.
			installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (Exception e) {
		}
		boolean hasUpdate = versionCode > installed;
		listener.onVersionChecked(hasUpdate, hasUpdate ? VersionInfo.versionName : "");
	}

	public void startDownload() {
		cancelled = false;
		new Thread(this).start();
	}

	public void cancel() {
		cancelled = true;
	}

	@Override
	public void run() {
		boolean ok = false;
		String error = "";
		try {
			// apkFileName is resolved against downloadUrl: a full URL replaces it, and a relative
			// path is joined to its host.
			URL url = new URL(new URL(downloadUrl), apkFileName);
			// The file goes to app-specific external storage, or to internal files when that is
			// unavailable; only the last path segment of the URL is kept as the file name.
			apkFile = new File(activity.getExternalFilesDir(null) != null ? activity.getExternalFilesDir(null)
					: activity.getFilesDir(), new File(url.getPath()).getName());
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			int length = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(apkFile);
			byte[] buffer = new byte[8192];
			int total = 0;
			int read;
			int percent = -1;
			while (!cancelled && (read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
				total += read;
				// Progress is posted only when the whole percent changes: for a 200000-byte file,
				// a full 8192-byte read moves it about four percent. The long multiply keeps total
				// * 100 from overflowing int.
				if (length > 0 && total * 100L / length != percent) {
					percent = (int) (total * 100L / length);
					post(percent, null, null);
				}
			}
			out.close();
			in.close();
			connection.disconnect();
			ok = !cancelled;
		} catch (Exception e) {
			error = e.toString();
		}
		// A cancel wins over a failure: percent -1 with a null ok makes post report onCancelled
		// rather than onFinished.
		if (cancelled) {
			post(-1, null, null);
		} else {
			post(-1, ok, error);
		}
	}

	private void post(final int percent, final Boolean ok, final CharSequence error) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (percent >= 0) {
					listener.onProgress(percent);
				} else if (ok == null) {
					listener.onCancelled();
				} else {
					listener.onFinished(ok, error);
				}
			}
		});
	}

	public void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
