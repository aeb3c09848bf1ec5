/*
 * Groups bitmap sampling and loading helpers with reads and writes to the private
 * SharedPreferences file SHARE. The preferences and editor objects are cached in static fields
 * from whichever context calls in first, and every write commits at once.
 */
package com.elnevio.mobile.hubin2.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PrefsUtil {
	private static SharedPreferences preferences = null;
	private static Editor editor = null;
	
	/**
	 * Rounds the estimate up to a power of two when it is at most 8, and otherwise up to a
	 * multiple of 8: 3 gives 4, 5 gives 8 and 10 gives 16.
	 */
	public static int calculateInSampleSize(Options options, int minSideLength, int maxNumOfPixels) {
		int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while(roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}
		return roundedSize;
	}
	
	/**
	 * options must carry outWidth and outHeight, and -1 for either limit means no limit. For a
	 * 4000 by 3000 image with maxNumOfPixels 1,000,000 and no side limit, lowerBound is
	 * ceil(sqrt(12)) = 4 and upperBound is 128, so 4 is returned.
	 */
	private static int computeSampleSize(Options options, int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		int lowerBound = maxNumOfPixels == -1 ? 1 :
			(int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = minSideLength == -1 ? 128 : 
			(int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
			// When the side limit allows less shrinking than the pixel cap needs, the pixel cap
			// wins.
			if (upperBound < lowerBound) {
				return lowerBound;
			}
			if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
				return 1;
			} else if (minSideLength == -1) {
				return lowerBound;
			} else {
				return upperBound;
			}
	}
	
public static String imageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "hubin2" + File.separator + "image" + File.separator;
	
	/**
	 * Returns null when the file cannot be opened or decoded. The stream is closed after decoding
	 * either way.
	 */
	public static Bitmap loadBitmap(String filePath) {
		Bitmap bitmap = null;
		Options options = new Options();
		options.inDither = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inTempStorage = new byte[32 * 1024];
		File file = new File(filePath);
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (fileInputStream != null) {
			try {
				bitmap = BitmapFactory.decodeFileDescriptor(fileInputStream.getFD(), null, options);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fileInputStream != null) {
					try {
						fileInputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return bitmap;
	}
	
	public static String getString(Context context, String key) {
		if (preferences == null) {
			preferences = context.getSharedPreferences("SHARE", Context.MODE_PRIVATE);
		}
		// A missing key reads as the empty string here and as 0 in getInt.
		return preferences.getString(key, "");
	}
	
	public static void putInt(Context context, String key, int value) {
		if (editor == null) {
			editor = context.getSharedPreferences("SHARE", Context.MODE_PRIVATE).edit();
		}
		editor.putInt(key, value);
		editor.commit();
	}
	
	public static void putString(Context context, String key, String value) {
		if (editor == null) {
			editor = context.getSharedPreferences("SHARE", Context.MODE_PRIVATE).edit();
		}
		editor.putString(key, value);
		editor.commit();
	}
	
	public static int getInt(Context context, String key) {
		if (preferences == null) {
			preferences = context.getSharedPreferences("SHARE", Context.MODE_PRIVATE);
		}
		return preferences.getInt(key, 0);
	}
}
