/*
 * Applies a SKU picked in DialogProductPro, using the callback's code as the index into the
 * product's SKU list. It clears the number field, copies the SKU's id and text into specification
 * and unit, and shows the SKU's price.
 */
package com.elnevio.mobile.hubin2;

import com.elnevio.mobile.hubin2.config.CodeMessageCallback;
import com.elnevio.mobile.hubin2.model.Sku;

class SkuPickCallback implements CodeMessageCallback {

	/** 容器对象 */
	final DialogProductPro dialog;

	SkuPickCallback(DialogProductPro dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResult(int code, String message) {
		dialog.numberEdit.setText("");
		// A code outside the SKU list's range throws from get.
		dialog.product.setSpecification(dialog.product
				.getSkus().get(code).getSkuId());
		dialog.product.setUnit(dialog.product.getSkus()
				.get(code).getSkuText());
		dialog.productPrice.setText("￥"
				+ dialog.product.getSkus().get(code).getPrice());
	}
}
