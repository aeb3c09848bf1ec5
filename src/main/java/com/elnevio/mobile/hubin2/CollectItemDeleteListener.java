/*
 * Delete button of one collection row: it records the row position on the activity first, then
 * asks the activity to delete that collect id on the server.
 */
package com.elnevio.mobile.hubin2;

import android.view.View;

//删除商品
class CollectItemDeleteListener implements View.OnClickListener {
	
	CollectItemDeleteListener(final JMZX_CollectMActivity activity,String collectId,int position) {
		this.activity = activity;
		this.collectId = collectId;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 记录被删除的行，删除成功后从列表中移除
		activity.deletePosition = position;
		activity.deleteCollect(collectId);
	}
	
	final JMZX_CollectMActivity activity;
	
	String collectId;
	
	int position;
}
