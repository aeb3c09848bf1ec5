/*
 * Forwards every message, unchanged, to the activity's handleSearchResult, on the thread this
 * handler is bound to.
 */
package com.elnevio.mobile.hubin2;

import android.os.Handler;
import android.os.Message;

/**
 * 搜索结果消息处理器
 */
class SearchMessageHandler extends Handler {

	final SearchActivity activity;

	SearchMessageHandler(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.handleSearchResult(msg);
	}

}
