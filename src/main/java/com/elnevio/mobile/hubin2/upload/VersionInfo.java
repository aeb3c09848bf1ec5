/*
 * Holds mutable static version fields and the camera folder path under external storage.
 */
package com.elnevio.mobile.hubin2.upload;

import android.os.Environment;

import java.io.File;

public class VersionInfo {
	public static int versionCode = 0;
	public static String versionName = "1.0";
	public static String updateExplain = "";
	public static final String cameraDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "HubinForAndroid" + File.separator + "Camera" + File.separator;
}
