/*
 * One click listener serves the product detail screen's buttons and views; it compares the clicked
 * view with each view field of the activity and starts the matching screen or call. The cart, buy
 * and amount buttons open DialogProductPro with the product but differ in extras; the phone and
 * refer views dial or call the product's phone; both comment views open ProductCommentActivity;
 * the info view opens ProductContentActivity.
 */
package com.elnevio.mobile.hubin2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elnevio.mobile.hubin2.upload.PrefsUtil;

import java.util.ArrayList;

class ProductDetailActionClickListener implements View.OnClickListener {

	final Product_detailActivity activity;

	ProductDetailActionClickListener(final Product_detailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// uid is read on every click, but only the amount branch uses it.
		String uid = PrefsUtil.getString(activity, "uid");
		Intent intent;
		// Each check is a separate if that compares references, so a view that matches none of
		// them starts nothing.
		if (v == activity.cartButton) {
			intent = new Intent(activity, DialogProductPro.class);
			intent.putExtra("product", activity.product);
			// Only the cart branch uses startActivityForResult, with request code 0, so only the
			// cart dialog can return a result to this activity.
			activity.startActivityForResult(intent, 0);
			activity.pendingAction = "";
		}
		if (v == activity.buyButton) {
			intent = new Intent(activity, DialogProductPro.class);
			intent.putExtra("product", activity.product);
			// getMinBuy() 1 (a service product) sends CBUYSendGood 2; any other value sends 1.
			if (activity.product.getMinBuy()==1){
				intent.putExtra("CBUYSendGood", 2);
			}else{
				intent.putExtra("CBUYSendGood", 1);
			}
			activity.startActivity(intent);			
			
			activity.pendingAction = "";
		}
		if (activity.phoneView == v) {
			// ACTION_DIAL opens the dialer with the number filled in and places no call.
			Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri
					.parse("tel:" + activity.product.getPhone()));
			activity.startActivity(dialIntent);
		}
		if (activity.referView == v) {
			// ACTION_CALL places the call directly, which on Android needs the CALL_PHONE
			// permission.
			Intent callIntent = new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:" + activity.product.getPhone()));
			activity.startActivity(callIntent);
		}
		if (activity.commentView == v) {
			intent = new Intent(activity, ProductCommentActivity.class);
			intent.putExtra("product_id", activity.productId);
			activity.startActivity(intent);
		}
		if (v == activity.commentLine) {
			intent = new Intent(activity, ProductCommentActivity.class);
			intent.putExtra("product_id", activity.productId);
			activity.startActivity(intent);
		}
		if (v == activity.amountButton) {
			if (uid.equals("")) {
				intent = new Intent(activity, LoginActivity.class);
				// Without a uid, it opens LoginActivity with LoginType 2 and the current
				// products, then returns before pendingAction is cleared.
				intent.putExtra("LoginType", 2);
				intent.putExtra("cart_to_order",
						(ArrayList) activity.products);
				activity.startActivity(intent);
				return;
			} else {
				intent = new Intent(activity, DialogProductPro.class);
				intent.putExtra("product", activity.product);
				// This launch adds CBUY true and sends no CBUYSendGood, unlike the buy branch.
				intent.putExtra("CBUY", true);
				activity.startActivity(intent);

				activity.pendingAction = "";
			}
		}
		if (v == activity.infoView) {
			intent = new Intent(activity, ProductContentActivity.class);
			// Only the product's content, not the whole product, goes under the product extra
			// here.
			intent.putExtra("product", activity.product.getContent());
			activity.startActivity(intent);
		}
	}
}
