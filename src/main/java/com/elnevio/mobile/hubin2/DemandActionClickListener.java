/*
 * Forwards an action from the widget's ActionListener to the demand-publishing activity, which
 * then submits the demand.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

import com.elnevio.mobile.hubin2.widget.ActionListener;

class DemandActionClickListener implements ActionListener{
	final JMZX_demandPublicActivity activity;
	DemandActionClickListener(JMZX_demandPublicActivity activity){
		this.activity=activity;
	}
	@Override
	public void onAction(View view) {
		activity.submitDemand();
	}
}
