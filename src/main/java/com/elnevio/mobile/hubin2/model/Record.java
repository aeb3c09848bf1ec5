/*
 * Plain holder for a title, a body and a code string. Each has its own getter and setter with no
 * checks, and any field left unset stays null.
 */
package com.elnevio.mobile.hubin2.model;

public class Record {
	private String title;
	private String body;
	private String code;

	public Record() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
