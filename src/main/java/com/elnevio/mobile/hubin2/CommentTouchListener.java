/*
 * Remembers which comment box was last touched, recording it when the finger lifts, so getView can
 * give that box focus again. Returning false lets the EditText handle the touch normally.
 */
package com.elnevio.mobile.hubin2;

import android.view.MotionEvent;
import android.view.View;

class CommentTouchListener implements View.OnTouchListener {

	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP){
            adapter.focusedPosition = (Integer) v.getTag();
        }
        return false;
	}
	
	CommentTouchListener(CommentAdapter adapter) {
		this.adapter = adapter;
	}
	
	final CommentAdapter adapter;

}
