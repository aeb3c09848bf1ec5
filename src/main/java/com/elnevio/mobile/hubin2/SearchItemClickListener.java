package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.model.Statistic;

class SearchItemClickListener implements View.OnClickListener {

	final SearchHistoryAdapter adapter;
	private final int position;

	SearchItemClickListener(SearchHistoryAdapter historyAdapter, int position) {
		this.adapter = historyAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// position is the row index in displayedItems. On the class tab it is also the index
		// into classInfos.
		if (this.adapter.activity.showingAll) {
			Intent intent = new Intent(this.adapter.activity,
					ProductsActivity.class);
			Statistic statistic = this.adapter.activity.classInfos
					.get(this.position);
			// The Statistic's count is passed as the class id and its status as the title.
			intent.putExtra("product_classid", statistic.getCount());
			intent.putExtra("CTITLEShow", statistic.getStatus());
			this.adapter.activity.startActivity(intent);
		} else {
			Intent intent = new Intent(this.adapter.activity,
					ProductsActivity.class);
			// The same history entry fills both "title" and "CTITLEShow", and the "seach" flag marks
			// the search case.
			intent.putExtra("title",
					this.adapter.activity.displayedItems
							.get(this.position));
			intent.putExtra("CTITLEShow",
					this.adapter.activity.displayedItems
							.get(this.position));
			intent.putExtra("seach", true);
			this.adapter.activity.startActivity(intent);
		}
	}
}
