/*
 * Opens the comment screen for every product of one order row. It first records the row's position
 * on the list activity, then waits for a result.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;
import java.util.List;

class OrderCommentClickListener implements OnClickListener
{
	public OrderCommentClickListener(JMZX_OrderListActivity activity,List products,int position)
	{
		this.activity = activity;
		this.products = products;
		this.position = position;
	}

	List products;
	int position ;
	
	@Override
	public void onClick(View v)
	{
		// This is shared activity state. It is set before launch so it is in place when the result
		// comes back.
		this.activity.selectedOrderIndex =position;
		
		Intent intent = new Intent(this.activity,JMZX_OrderDComment.class);
		
		// The cast works only when products is an ArrayList. Any other List type throws
		// ClassCastException here.
		intent.putParcelableArrayListExtra("product", (ArrayList<? extends Parcelable>) products);
		this.activity.startActivityForResult(intent,0);
	}
	
	private final JMZX_OrderListActivity activity;
}
