/*
 * Supplies a fixed two-level menu to an ExpandableListView: four groups, each with a title and an
 * icon, and each holding two to four child entries. Both levels inflate the same item_jmzx layout,
 * reuse convertView when one is given, and fill in the title and icon by position. Group and child
 * ids are their positions, and the adapter reports them as stable.
 */
package com.elnevio.mobile.hubin2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.R;

//用户中心菜单列表适配器
public class MenuListAdapter extends BaseExpandableListAdapter {

	/**
	 * Each icon array must match its title array in shape, index for index, because getChildView
	 * and getGroupView read both arrays with the same positions; group 0 has four children, so
	 * childIcons[0] needs four entries.
	 */
	int groupIcons[] = {R.drawable.jmzx1, R.drawable.jmzx2,R.drawable.jmzx3,R.drawable.jmzx4};
	int childIcons[][] = {{R.drawable.jmzx1_1, R.drawable.jmzx1_2,R.drawable.jmzx1_3,R.drawable.jmzx1_4},
			{R.drawable.jmzx2_1,R.drawable.jmzx2_2,R.drawable.jmzx2_4,R.drawable.jmzx3_2},
			{R.drawable.jmzx3_1,R.drawable.jmzx3_2},
			{R.drawable.jmzx4_1,R.drawable.jmzx3_2}};
	/**
	 * getGroupCount and getChildrenCount are taken from these title arrays, so a new menu entry
	 * needs both a title and an icon at the same indexes.
	 */
	private String groupTitles[] = { "订单管理", "帐户管理", "信息管理","需求管理"};
	private String childTitles[][] ={{"近月订单","待付款","待确认收货","全部订单"},
			{"修改用户信息","地址管理","我的收藏", "修改密码"},
			{"未读信息","全部信息"},
			{"需求信息","发布需求"}};
	Context context;

	public MenuListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the child's title string, which is the only data a child holds.
		return childTitles[groupPosition][childPosition];
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			// The row is inflated with no parent, so layout parameters from the list are not
			// applied to it.
			convertView = inflater.inflate(R.layout.item_jmzx, null);
		}
		
		LinearLayout rowLayout = (LinearLayout) convertView.findViewById(R.id.line1);
		TextView titleText = (TextView) convertView.findViewById(R.id.tv_jmzx);
		ImageView iconView = (ImageView) convertView.findViewById(R.id.imageview);
		// Child rows set 5 pixel icon padding and a white background each time they are bound;
		// group rows set neither and keep what the layout defines.
		iconView.setPadding(5, 5, 5, 5);
		
		rowLayout.setBackgroundResource(R.drawable.bg_map_home_white);
		
		titleText.setText(childTitles[groupPosition][childPosition]);
		iconView.setImageResource(childIcons[groupPosition][childPosition]);

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childTitles[groupPosition].length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupTitles[groupPosition];
	}

	@Override
	public int getGroupCount() {
		return groupTitles.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_jmzx, null);
		}

		TextView titleText = (TextView) convertView.findViewById(R.id.tv_jmzx);
		ImageView iconView = (ImageView) convertView.findViewById(R.id.imageview);

		titleText.setText(groupTitles[groupPosition]);
		iconView.setImageResource(groupIcons[groupPosition]);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
