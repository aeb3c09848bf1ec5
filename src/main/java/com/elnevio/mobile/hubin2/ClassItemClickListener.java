/*
 * Click listener for one row of the class list: it opens ProductsActivity for the class that row
 * shows.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.view.View;

import com.elnevio.mobile.hubin2.model.Statistic;

class ClassItemClickListener implements View.OnClickListener {
	final ClassListAdapter adapter;
	private final Statistic productClass;

	ClassItemClickListener(final ClassListAdapter adapter,
			final Statistic productClass) {
		this.adapter = adapter;
		this.productClass = productClass;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.activity, ProductsActivity.class);
		// getCount() holds the class id here, since ClassListHandler stores each JSON id through
		// setCount, so product_classid carries that id.
		i.putExtra("product_classid", productClass.getCount());
		adapter.activity.startActivity(i);
	}
}
