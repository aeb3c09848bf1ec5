/*
 * Keeps cart flags in static fields so one screen can set them and another can read them later
 * without passing objects.
 */
package com.elnevio.mobile.hubin2;

/**
 * Cart flags that the product and order screens raise; Hubin2Application.refreshState()
 * takes them over when the cart tab resumes.
 */
public class AppState {
	/** 1: an item went into the cart. */
	public static int cartState = 0;
	/** An order was placed: the cart reloads. */
	public static boolean needRefresh = false;
	/**
	 * Package-private; code outside the package changes it through setCartChanged.
	 */
	static boolean cartChanged = false;

	public static void setCartChanged(boolean changed) {
		cartChanged = changed;
	}
}
