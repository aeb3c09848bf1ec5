// Stand-in for cn.trinea.android.common.view.DropDownListView of Trinea's android-common library
// (pull-to-refresh ListView; not served here).
package cn.trinea.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A ListView with a header that refreshes the list: pulling the list down from its top or tapping
 * the header starts a refresh, which shows the header loading and calls the listener;
 * onDropDownComplete(text) ends it.
 */
public class DropDownListView extends ListView {

    private static final String TEXT_PULL = "下拉可以刷新";
    private static final String TEXT_LOADING = "正在加载…";

    private final LinearLayout header;
    private final ProgressBar headerProgress;
    private final TextView headerText;
    private final TextView headerSecondText;
    private OnDropDownListener listener;
    private boolean dropDownStyle = true;
    private boolean loading;
    private float downY = -1;

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, 10, 0, 10);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerProgress.setVisibility(View.GONE);
        header.addView(headerProgress);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        headerText = new TextView(context);
        headerText.setText(TEXT_PULL);
        texts.addView(headerText);
        headerSecondText = new TextView(context);
        headerSecondText.setVisibility(View.GONE);
        texts.addView(headerSecondText);
        header.addView(texts);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDropDown();
            }
        });
        addHeaderView(header, null, false);
    }

    public void setOnDropDownListener(OnDropDownListener listener) {
        this.listener = listener;
    }

    /** Starts a refresh: the header shows loading and the listener is called. */
    public void onDropDown() {
        if (loading || !dropDownStyle) {
            return;
        }
        loading = true;
        headerProgress.setVisibility(View.VISIBLE);
        headerText.setText(TEXT_LOADING);
        setSelection(0);
        if (listener != null) {
            listener.onDropDown();
        }
    }

    /** Ends the refresh and shows the given text (e.g. "updated at …") under the header. */
    public void onDropDownComplete(CharSequence secondText) {
        loading = false;
        headerProgress.setVisibility(View.GONE);
        headerText.setText(TEXT_PULL);
        if (secondText != null) {
            headerSecondText.setText(secondText);
            headerSecondText.setVisibility(View.VISIBLE);
        } else {
            headerSecondText.setVisibility(View.GONE);
        }
    }

    /** Turns the drop-down header on or off; off for lists that never refresh. */
    public void setDropDownStyle(boolean dropDownStyle) {
        if (this.dropDownStyle == dropDownStyle) {
            return;
        }
        this.dropDownStyle = dropDownStyle;
        if (dropDownStyle) {
            addHeaderView(header, null, false);
        } else {
            removeHeaderView(header);
        }
    }

    /** Every DOWN passes here, also one that a clickable row or the header takes: the drag's start. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dropDownStyle && event.getAction() == MotionEvent.ACTION_UP) {
            if (downY >= 0 && event.getY() - downY > Math.max(header.getHeight(), 40) * 2) {
                onDropDown();
            }
            downY = -1;
        }
        return super.onTouchEvent(event);
    }

    public interface OnDropDownListener {

        /** Called when the list starts a refresh. */
        void onDropDown();
    }
}
