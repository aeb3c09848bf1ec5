/*
 * Lets the user preview a picture, rotate it and choose which version to use. The original is
 * loaded from the intent's "path"; each rotation builds on the current edited bitmap and writes it
 * as a JPEG to a sibling path in PrefsUtil.imageDirectory, switching the view to the second tab.
 * useShownImage stores the selected tab's path in application.picturePath and closes the screen.
 * The tab, rotate, apply and close buttons are wired to separate listener classes that call back
 * into this activity.
 */
package com.elnevio.mobile.hubin2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片预览：原图与旋转后的图片两个标签，确认后作为需求图片（application.picturePath）
 */
public class PhotosEditActivity extends BaseActivity {
	TextView firstTab;
	TextView secondTab;
	ImageView imageView;
	TextView sizeText;
	Bitmap firstBitmap;
	/**
	 * Null until the first rotation; from then on it holds the latest rotated image.
	 */
	Bitmap secondBitmap;
	String firstPath;
	/**
	 * Fixed for the activity's life, so every rotation overwrites the same file.
	 */
	String secondPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photos_edit);
		firstTab = (TextView) findViewById(R.id.tv_first_tab);
		secondTab = (TextView) findViewById(R.id.tv_second_tab);
		imageView = (ImageView) findViewById(R.id.imageview);
		sizeText = (TextView) findViewById(R.id.tv_size);

		firstPath = getIntent().getStringExtra("path");
		// For a path ending in IMG_1.jpg this is imageDirectory followed by edit_IMG_1.jpg.
		secondPath = PrefsUtil.imageDirectory + "edit_" + new File(firstPath).getName();
		firstBitmap = PrefsUtil.loadBitmap(firstPath);
		firstTab.setSelected(true);
		imageView.setImageBitmap(firstBitmap);
		// The size is read from the file on disk, not from the decoded bitmap.
		sizeText.setText("文件大小 : " + formatFileSize(this, firstPath));

		firstTab.setOnClickListener(new SelectFirstTabClickListener(this));
		secondTab.setOnClickListener(new SelectSecondTabClickListener(this));
		findViewById(R.id.bt_rotate_left).setOnClickListener(new RotateLeftClickListener(this));
		findViewById(R.id.bt_rotate_right).setOnClickListener(new RotateRightClickListener(this));
		findViewById(R.id.bt_apply).setOnClickListener(new PhotosEditApplyClickListener(this));
		findViewById(R.id.bt_close).setOnClickListener(new PhotosEditCloseListener(this));
	}

	/** 旋转图片并保存为编辑后的图片 */
	void rotate(int degrees) {
		// Rotations accumulate: two calls of rotate(90) yield the original turned by 180 degrees.
		Bitmap source = secondBitmap != null ? secondBitmap : firstBitmap;
		if (source == null) {
			return;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// A 90-degree turn swaps the dimensions, so a 400×300 source becomes 300×400; the true
		// flag filters the resampling.
		secondBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
		try {
			// The parent directory is created first so that opening the output stream does not
			// fail on a missing folder.
			new File(secondPath).getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(secondPath);
			// JPEG at quality 90, so every saved rotation is recompressed from the previous
			// rotated bitmap.
			secondBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		firstTab.setSelected(false);
		secondTab.setSelected(true);
		imageView.setImageBitmap(secondBitmap);
		// If the file was not written, File.length returns 0 and the size shows as zero.
		sizeText.setText("文件大小 : " + formatFileSize(this, secondPath));
	}

	/** 使用当前显示的图片 */
	void useShownImage() {
		// The tab's selected state, not whether a rotation happened, decides which path is stored.
		application.picturePath = secondTab.isSelected() ? secondPath : firstPath;
		finish();
	}

	static String formatFileSize(Context context, String path) {
		// Formatter turns the byte count into a short text with a unit, such as KB or MB.
		return Formatter.formatFileSize(context, new File(path).length());
	}
}
