/*
 * Callback that TitleView.setBackButton wires to the back button's click.
 */
package com.elnevio.mobile.hubin2.widget;

import android.view.View;

/**
 * Click on the title bar's left (back) button.
 */
public interface OnBackClickListener {
	public void onBackClick(View v);
}
