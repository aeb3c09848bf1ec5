/*
 * Click handler for one row of the More menu, created for each row with that row's position, which
 * picks the action.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreItemClickListener implements View.OnClickListener {
	final MoreActivity activity;
	private int position;

	public MoreItemClickListener(MoreActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Positions match the adapter's row order: 0 login, 1 settings, 2 help, 3 update check, 4
		// feedback, 5 dialer, 6 about, 7 exit confirmation. Any other position does nothing.
		switch (position) {
		case 0:
			Intent login = new Intent(activity, LoginActivity.class);
			activity.startActivity(login);
			break;
		case 1:
			Intent settings = new Intent(activity, More_SetActivity.class);
			activity.startActivity(settings);
			break;
		case 2:
			Intent help = new Intent(activity, More_HelpActivity.class);
			activity.startActivity(help);
			break;
		case 3:
			activity.checkUpdate(true);
			break;
		case 4:
			Intent feedback = new Intent(activity,FeedbackkActivity.class);
			activity.startActivity(feedback);
			break;
		case 5:
			// ACTION_DIAL opens the dialer with the number filled in and does not place the call
			// itself.
			Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-00000000"));
			activity.startActivity(call);
			break;
		case 6:
			Intent about = new Intent(activity, More_AboouActivity.class);
			activity.startActivity(about);
			break;
		case 7:
			activity.showExitConfirm();
			break;
		default:
			break;
		}
	}
}
