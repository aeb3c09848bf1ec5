/*
 * Splits the text of each Sku, written as name:value pairs joined by commas, into parallel names
 * and values lists. It then shows property rows, each holding a grid of those values. A new row
 * inflates item_product_property, fills its GridView through SkuValueAdapter, sizes it with
 * TimestampUtil and attaches SkuItemClickListener, which passes a tapped value to callback.
 */
package com.elnevio.mobile.hubin2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.R;
import com.elnevio.mobile.hubin2.config.CodeMessageCallback;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.model.Sku;

import java.util.ArrayList;
import java.util.List;

//商品要求（属性）适配器
public class SkuPropertyAdapter extends BaseAdapter {

	/**
	 * Row count for the outer list; it is set only in the constructor.
	 */
	int count = 0;
	List names = new ArrayList();
	List values = new ArrayList();

	List skus;
	Context context;
	CodeMessageCallback callback;
	
	public SkuPropertyAdapter(List skus, Context context,
			CodeMessageCallback callback) {
		super();
		this.skus = skus;
		this.context = context;
		this.callback = callback;
		// 每项形如 "名称:值"，多项以逗号分隔
		for(int i = 0;i < skus.size();i++){
			Sku sku = (Sku) skus.get(i);
			
			String skuText = sku.getSkuText();
			String[] entries = skuText.split(",");
			// count is overwritten for each sku, so it ends equal to the entry count of the last
			// sku; for the skus "a:1,b:2" and "c:3" it is 1 while values holds 3 entries.
			count = entries.length;
			for(int j = 0;j < entries.length;j++){
				// "Color:Red" adds Color to names and Red to values; an entry with no colon splits
				// into one part, so nameValue[1] throws, and any text after a second colon is
				// dropped.
				String[] nameValue = entries[j].split(":");
				names.add(nameValue[0]);
				values.add(nameValue[1]);
			}
		}
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	int currentPosition;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Records the position of the most recent getView call.
		currentPosition = position;
		if(convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
	    	convertView = inflater.inflate(R.layout.item_product_property, null);
	    	
	    	GridView gridview = (GridView) convertView.findViewById(R.id.gridview_home);
	    	// Every row's grid receives the whole values list from all skus, and this setup runs
	    	// only when a row is newly inflated, not when convertView is reused.
	    	gridview.setAdapter(new SkuValueAdapter(this, values, context));
	    	int numColumns = 2;
			int padding = 30;
			TimestampUtil.setGridViewHeight(gridview, numColumns, padding);
			
			gridview.setOnItemClickListener(new SkuItemClickListener(this));
		}
		TextView tv_propertyTitle = (TextView) convertView.findViewById(R.id.tv_propertyTitle);
		// The title uses the zero-based position, so the first row reads 要求0.
		tv_propertyTitle.setText("要求" + position);
		return convertView;
	}
}
