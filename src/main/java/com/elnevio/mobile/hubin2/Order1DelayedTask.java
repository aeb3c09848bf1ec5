package com.elnevio.mobile.hubin2;

class Order1DelayedTask implements Runnable {
	final Order1Activity activity;

	Order1DelayedTask(Order1Activity orderActivity) {
		activity = orderActivity;
	}

	@Override
	public void run() {
		// When run, this persists the activity's current cartProducts through dbCache.
		activity.dbCache.save(activity.cartProducts);
	}
}
