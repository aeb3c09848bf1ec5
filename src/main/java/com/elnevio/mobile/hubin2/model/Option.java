/*
 * Plain holder for a label, a value and a hint string. Each is set and read with no checks, and
 * any field left unset stays null.
 */
package com.elnevio.mobile.hubin2.model;

public class Option {
	private String label;
	private String value;
	private String hint;

	public Option() {
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}
}
