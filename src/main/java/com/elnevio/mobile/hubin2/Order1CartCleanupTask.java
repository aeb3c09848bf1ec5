/*
 * Removes the products of the current order from the local cart store. It runs as a Runnable, so
 * the thread it uses is chosen by the code that starts it.
 */
package com.elnevio.mobile.hubin2;

import java.util.ArrayList;
import java.util.List;

class Order1CartCleanupTask implements Runnable {
	final Order1Activity activity;
	// The ordered lines, copied before the activity clears its list.
	private final List products;

	Order1CartCleanupTask(Order1Activity orderActivity) {
		activity = orderActivity;
		// The copy is taken when the task is built, so later changes to cartProducts do not change
		// what run removes.
		products = new ArrayList(orderActivity.cartProducts);
	}

	@Override
	public void run() {
		// Removes the ordered lines from the guest's local cart through dbCache.
		activity.dbCache.removeProducts(products);
	}
}
