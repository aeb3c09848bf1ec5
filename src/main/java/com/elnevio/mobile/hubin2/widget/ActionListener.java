/*
 * Callback that TitleView.setRightButton wires to the right button's click.
 */
package com.elnevio.mobile.hubin2.widget;

import android.view.View;

/**
 * Click on the title bar's right (action) button.
 */
public interface ActionListener {
	public void onAction(View v);
}
