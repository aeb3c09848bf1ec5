/*
 * Holder for a count, a status and a label. StreetSelectListener takes getCount() from the
 * selected entry and uses it as the street id.
 */
package com.elnevio.mobile.hubin2.model;

public class Statistic {
	private int count;
	private String status;
	private String label;

	public Statistic() {
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
