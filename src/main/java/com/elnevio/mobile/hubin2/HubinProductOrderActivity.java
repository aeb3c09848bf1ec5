/*
 * Lists the ordered items, with an edit toggle in the title bar and a settle button. cartItems
 * backs cartAdapter. toggleEditMode flips editMode and refreshes the adapter. Settling passes
 * cartItems to Order1Activity under "cart_to_order", or shows an alert when the list is empty.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.trinea.android.common.view.DropDownListView;

import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.model.Product;
import com.elnevio.mobile.hubin2.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class HubinProductOrderActivity extends BaseActivity implements View.OnClickListener
{

	private String productGsid;
	private Button settleButton;
	List<Product> cartItems = new ArrayList<Product>();
	CartAdapter cartAdapter = new CartAdapter(this);
	boolean editMode = false;
	int orderedPosition;
	
	
	/**
	 * listView and titleView are inherited fields assigned here; setupTitleView runs after the
	 * title and right button are set.
	 */
	private void initialize()
	{
		settleButton = (Button) findViewById(R.id.bt_settle_accounts);
		listView = (DropDownListView) findViewById(R.id.listview);
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("已点菜单");
		titleView.setRightButtonBackground(R.drawable.title_btn);
		titleView.setRightButton("编辑", new ProductOrderClickListener(this));
		listView.setAdapter(cartAdapter);
		setupTitleView();
		settleButton.setOnClickListener(this);
	}

	/**
	 * Each call flips editMode and swaps the right button label, then notifies the adapter so the
	 * rows redraw for the new mode.
	 */
	final void toggleEditMode()
	{
		if (!editMode)
		{
			titleView.setRightButtonText("确定");
			editMode = true;
		} else
		{
			editMode = false;
			titleView.setRightButtonText("编辑");
		}
		cartAdapter.notifyDataSetChanged();
	}

	public void onClick(View v)
	{
		if (v == settleButton)
		{
			if (cartItems.size() < 1)
				showAlertDialog("温馨提示！", "您的菜单没有产品，请您购物！");
			else
			{
				Intent intent = new Intent(this, Order1Activity.class);
				Bundle bundle = new Bundle();
				// The cast holds because cartItems is created as an ArrayList.
				bundle.putParcelableArrayList("cart_to_order", (ArrayList) cartItems);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carts);
		// getStringExtra gives null when the extra is absent.
		productGsid = getIntent().getStringExtra("C_ProductGsid");
		initialize();
		cartAdapter.notifyDataSetChanged();
		listView.setDropDownStyle(false);
	}

}
