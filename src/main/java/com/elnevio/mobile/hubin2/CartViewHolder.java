/*
 * Caches one cart row's views so that CartProductAdapter looks them up only when the row is first
 * inflated.
 */
package com.elnevio.mobile.hubin2;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

/** 视图容器 */
class CartViewHolder {
	
	/**容器对象*/
	final CartProductAdapter adapter;
	
	TextView nameText,amountText;
	EditText countEdit;
	ImageButton addButton,cutButton;

	CartViewHolder(CartProductAdapter adapter) {
		this.adapter=adapter;
	}
}
