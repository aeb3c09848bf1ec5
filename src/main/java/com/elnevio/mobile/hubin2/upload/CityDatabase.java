/*
 * Opens the city SQLite database from a file in the app's data area, first copying it from the raw
 * resource city when the file does not yet exist. The open handle is handed to callers through
 * getDatabase.
 */
package com.elnevio.mobile.hubin2.upload;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.elnevio.mobile.hubin2.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CityDatabase {
	private SQLiteDatabase database;
	private Context context;
	
	public CityDatabase(Context context) {
		this.context = context;
	}
	
	private final int bufferSize = 1024;

	public static final String databasePath;

	static {
		// Prefixes /data to the system data directory path and appends the package name, so the
		// file sits under that package's folder.
		databasePath = "/data"
				+ Environment.getDataDirectory().getAbsolutePath() + "/"
				+ "com.elnevio.mobile.hubin2";
	}
	private File databaseFile = null;
	
	private SQLiteDatabase openOrCopyDatabase(String filePath) {
		SQLiteDatabase db = null;
		try {
			databaseFile = new File(filePath);
			int bytesRead = 0;
			// copy the bundled city database on first use
			if (!databaseFile.exists()) {
				InputStream inputStream = context.getResources().openRawResource(R.raw.city);
				FileOutputStream fileOutputStream = new FileOutputStream(filePath);
				byte[] buffer = new byte[bufferSize];
				while ((bytesRead = inputStream.read(buffer)) > 0) {
					fileOutputStream.write(buffer, 0, bytesRead);
					fileOutputStream.flush();
				}
				fileOutputStream.close();
				inputStream.close();
			}
			db = SQLiteDatabase.openOrCreateDatabase(filePath, null);
			database = db;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			db = null;
		} catch (IOException e) {
			e.printStackTrace();
			db = null;
		} catch (Exception e) {
			// Any failure, including a failed copy, yields null, and openCityDatabase stores that
			// null, so getDatabase then returns null.
			db = null;
		}
		return db;
	}
	
	public void openCityDatabase() {
		String cityDatabasePath = databasePath + "/" + "city_cn.s3db";
		database = openOrCopyDatabase(cityDatabasePath);
	}
	
	public SQLiteDatabase getDatabase() {
		return database;
	}
	
	public void closeDatabase() {
		if (database != null) {
			database.close();
		}
	}
	
}
