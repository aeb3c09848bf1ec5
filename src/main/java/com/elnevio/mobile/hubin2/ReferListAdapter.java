/*
 * List adapter over the activity's items list of Profile entries; each row shows the question, the
 * reply and a line with the user name and add time. Changes to items show only after the adapter
 * is notified.
 */
package com.elnevio.mobile.hubin2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.model.Profile;

class ReferListAdapter extends BaseAdapter {

	final Product_referActivity activity;

	ReferListAdapter(final Product_referActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Recycled rows are reused and a row is inflated only when none is given; all three texts
		// are set on every bind, so no old text stays on a reused row.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(
					R.layout.item_refer, null);
		}

		// The three views are looked up again on every bind, with no cached holder.
		TextView tv_question = (TextView) convertView.findViewById(R.id.tv_Qcontent);
		TextView tv_refer_people = (TextView) convertView.findViewById(R.id.tv_refer_people);
		TextView tv_answer = (TextView) convertView.findViewById(R.id.tv_Acontent);

		// position runs from 0 to getCount() minus 1, and getCount() reads the same items list.
		Profile refer = activity.items.get(position);
		
		tv_question.setText(refer.getMessage());
		tv_answer.setText(refer.getReplyContent());
		// tv_refer_people shows the user name and the time joined by one space.
		tv_refer_people.setText(refer.getUserName()+" "+refer.getAddTime());

		return convertView;
	}
}
