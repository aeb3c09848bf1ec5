/*
 * Takes the demand list reply on the handler's thread, passes the raw body to the activity's
 * parser, then refreshes the last-update time. A null payload is ignored.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

class DemandMessageHandler extends Handler
{
	DemandMessageHandler(JMZX_demandListActivity activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		if (msg.obj != null)
		{
			this.activity.parseDemandList(msg.obj.toString());
			this.activity.showLastUpdateTime();
		}
	}

	private final JMZX_demandListActivity activity;
}
