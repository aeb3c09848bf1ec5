/*
 * Shows a titled message dialog through the dialog library's builder. Any exception while building
 * or showing it is swallowed, so no dialog appears and the caller is not told.
 */
package com.elnevio.mobile.hubin2.upload;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public class Toaster {
	private static ProgressDialog progressDialog = null;
	
	public static void showMessageDialog(Context context, FragmentManager fm, String message) {
		try {
			SimpleDialogFragment.createBuilder(context, fm)
			.setTitle("温馨提示")
			.setMessage(message)
			.useDarkTheme(false).show();
		} catch (Exception ex) {
			
		}
	}
}
