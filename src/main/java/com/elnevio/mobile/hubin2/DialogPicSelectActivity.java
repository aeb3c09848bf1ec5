/*
 * Offers three buttons: take a photo, pick one from the gallery, or cancel. Either choice starts
 * another activity for a result. onActivityResult turns the reply into a file path, opens
 * PhotosEditActivity with it as the path extra, and closes this screen. cameraPath carries the
 * camera's target file from onClick to onActivityResult.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.upload.VersionInfo;

import java.io.File;

/**
 * 选择图片：拍照或从相册选择，然后在 PhotosEditActivity 中预览、旋转并使用
 */
public class DialogPicSelectActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request codes that tell the two results apart in onActivityResult.
	 */
	static final int TAKE_PICTURE = 1;
	static final int PICK_PICTURE = 2;

	Button takeButton;
	Button pickButton;
	Button cancelButton;
	String cameraPath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_pic_select);
		takeButton = (Button) findViewById(R.id.bt_take);
		pickButton = (Button) findViewById(R.id.bt_pick);
		cancelButton = (Button) findViewById(R.id.bt_cancel);
		takeButton.setOnClickListener(this);
		pickButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == takeButton) {
			// The folder must exist before the camera writes into it. mkdirs does nothing when the
			// folder is already there.
			new File(VersionInfo.cameraDirectory).mkdirs();
			// A millisecond timestamp gives each shot its own file name.
			cameraPath = VersionInfo.cameraDirectory + System.currentTimeMillis() + ".jpg";
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the camera writes the image to cameraPath, which is why the
			// TAKE_PICTURE branch ignores the returned intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
			startActivityForResult(intent, TAKE_PICTURE);
		}
		if (v == pickButton) {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, PICK_PICTURE);
		}
		if (v == cancelButton) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed result leaves this screen open, so the user can choose again.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Any request code other than TAKE_PICTURE is treated as a gallery pick and resolved from
		// the returned URI.
		String path = requestCode == TAKE_PICTURE ? cameraPath : pathOf(data.getData());
		// When no path can be found, the screen stays open and nothing is started.
		if (path != null) {
			Intent intent = new Intent(this, PhotosEditActivity.class);
			intent.putExtra("path", path);
			startActivity(intent);
			finish();
		}
	}

	/** 相册返回的图片路径 */
	private String pathOf(Uri uri) {
		// A file URI already holds the path.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		// Any other URI is queried for its DATA column, and the first row's value is taken as the
		// file path.
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			// The cursor is closed whether or not a row was found. A null cursor gives a null
			// path.
			cursor.close();
		}
		return path;
	}
}
