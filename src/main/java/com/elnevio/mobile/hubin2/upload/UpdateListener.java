/*
 * Callbacks of AppUpdater: onVersionChecked from checkUpdate, then progress percents, then
 * onFinished or onCancelled once per download.
 */
package com.elnevio.mobile.hubin2.upload;

/**
 * Events of the app updater (AppUpdater), called on the UI thread.
 */
public interface UpdateListener {
	public void onProgress(int percent);

	public void onFinished(Boolean success, CharSequence errMsg);

	public void onVersionChecked(Boolean hasUpdate, CharSequence msg);

	public void onCancelled();
}
