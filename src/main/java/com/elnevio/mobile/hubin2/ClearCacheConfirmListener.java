package com.elnevio.mobile.hubin2;

import android.content.DialogInterface;

import com.elnevio.mobile.hubin2.upload.CartHelper;

class ClearCacheConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final More_SetActivity activity;
	ClearCacheConfirmListener(More_SetActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The pressed button is not checked. Any click this listener receives clears the search
		// history that CartHelper keeps.
		CartHelper helper = new CartHelper(activity);
		helper.clearSearchHistory();
	}
}
