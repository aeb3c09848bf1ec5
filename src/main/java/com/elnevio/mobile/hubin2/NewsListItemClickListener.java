/*
 * Row click listener that opens News_detailActivity for one article, passing the Option's label,
 * which NewsListHandler fills from newsid, as the "newsid" extra.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.model.Option;

class NewsListItemClickListener implements View.OnClickListener {
	final NewsListAdapter adapter;
	private final Option item;

	NewsListItemClickListener(NewsListAdapter listAdapter, Option option) {
		adapter = listAdapter;
		item = option;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.activity, News_detailActivity.class);
		intent.putExtra("newsid", item.getLabel());
		adapter.activity.startActivity(intent);
	}
}
