/*
 * Row click listener that opens News_ListActivity for one category, passing the Option's label,
 * which NewsClassHandler fills from "id", as the "classid" extra.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.model.Option;

class NewsClassItemClickListener implements View.OnClickListener {
	final NewsClassAdapter adapter;
	private final Option item;

	NewsClassItemClickListener(NewsClassAdapter classAdapter, Option option) {
		adapter = classAdapter;
		item = option;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.activity, News_ListActivity.class);
		intent.putExtra("classid", item.getLabel());
		adapter.activity.startActivity(intent);
	}
}
