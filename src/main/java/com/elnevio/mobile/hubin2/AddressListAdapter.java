/*
 * Binds the list activity's addressList to address rows, reading that list on every call so counts
 * and rows follow whatever the activity has added or cleared. Each row shows the name, the
 * province, city and county joined into one line, and the detail line, and gets a click listener
 * for its own address.
 */
package com.elnevio.mobile.hubin2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.model.SetAddress;

class AddressListAdapter extends BaseAdapter {
	final JMZX_AddressListActivity	activity;

	AddressListAdapter(JMZX_AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.addressList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.addressList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View contextView = convertView;
		// A recycled row is reused, and only a missing one is inflated, with no parent; all three
		// text fields and the listener are set again below, so no stale content carries over.
		if (contextView == null) contextView = LayoutInflater.from(activity.getApplicationContext())
				.inflate(R.layout.item_address, null);
		SetAddress address = activity.addressList.get(position);

		TextView nameTextView = (TextView) contextView.findViewById(R.id.tv_name);
		TextView addressTextView = (TextView) contextView.findViewById(R.id.tv_address);
		TextView addressDetailTextView = (TextView) contextView.findViewById(R.id.tv_addressDetail);

		nameTextView.setText(address.getName());
		addressTextView.setText(address.getProvince() + address.getCity() + address.getCounty());
		addressDetailTextView.setText(address.getAddress());
		contextView.setOnClickListener(new AddressItemClickListener(activity, address));
		return contextView;
	}

}
