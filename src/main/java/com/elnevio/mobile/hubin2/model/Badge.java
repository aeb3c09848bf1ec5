/*
 * Plain holder that pairs an integer count with a text label, filled through setters.
 */
package com.elnevio.mobile.hubin2.model;

public class Badge {
	private int count;
	private String label;

	public Badge() {
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
