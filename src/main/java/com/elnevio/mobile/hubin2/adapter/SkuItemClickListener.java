/*
 * Handles taps in a property value grid: the tapped cell gets the selected background, every other
 * child the plain one, and the adapter's callback receives the position and value.
 */
package com.elnevio.mobile.hubin2.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.elnevio.mobile.hubin2.R;

//高亮选中的属性值并回调
class SkuItemClickListener implements AdapterView.OnItemClickListener {

	final SkuPropertyAdapter adapter;

	SkuItemClickListener(SkuPropertyAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		for (int i = 0; i < adapterView.getCount(); i++) {
			View v = adapterView.getChildAt(i);
			if (position == i) {
				view.setBackgroundResource(R.drawable.bg_select_sku);
				// The value comes from the adapter's flat values list at the tapped position, not
				// from the grid cell.
				adapter.callback.onResult(position, (String) adapter.values.get(position));
			} else {
				v.setBackgroundResource(R.drawable.bg_map_home);
			}
		}
	}
}
