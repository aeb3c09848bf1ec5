/*
 * Builds the whole title bar in code. The constructor adds the back button, the title text and the
 * right button as children 0, 1 and 2, and callers reach the buttons by those indexes, so the add
 * order matters. Both buttons stay GONE until setBackButton or setRightButton gives them text and
 * a click listener. Afterwards the right button's text and background can still be changed.
 */
package com.elnevio.mobile.hubin2.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar of every screen: a back button on the left, the title in the
 * centre and an action button on the right (hidden until set).
 */
public class TitleView extends RelativeLayout {
	private final Button backButton;
	private final TextView titleText;
	private final Button rightButton;

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(0x2e, 0x8b, 0x57));
		backButton = addButton(context, ALIGN_PARENT_LEFT);

		titleText = new TextView(context);
		titleText.setTextColor(Color.WHITE);
		// With one argument, setTextSize takes scaled pixels, so 20 follows the user's font size
		// setting.
		titleText.setTextSize(20);
		titleText.setGravity(Gravity.CENTER);
		LayoutParams centre = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		centre.addRule(CENTER_IN_PARENT);
		addView(titleText, centre);

		rightButton = addButton(context, ALIGN_PARENT_RIGHT);
	}

	/** A hidden button at the given side, centred vertically. */
	private Button addButton(Context context, int side) {
		Button button = new Button(context);
		button.setVisibility(View.GONE);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(side);
		params.addRule(CENTER_VERTICAL);
		addView(button, params);
		return button;
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	/** An empty text shows the word 返回. */
	public void setBackButton(String text, final OnBackClickListener listener) {
		// Whitespace-only text also counts as empty, because the text is trimmed before the length
		// check.
		backButton.setText(text == null || text.trim().length() == 0 ? "返回" : text);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onBackClick(v);
			}
		});
	}

	public void setRightButton(String text, final ActionListener listener) {
		rightButton.setText(text);
		rightButton.setVisibility(View.VISIBLE);
		// Each call replaces the previous click listener, so the last setRightButton wins.
		rightButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAction(v);
			}
		});
	}

	public void setRightButtonText(String text) {
		rightButton.setText(text);
	}

	public void setRightButtonBackground(int resId) {
		rightButton.setBackgroundResource(resId);
	}
}
