/*
 * Plain data holder for one tip: an id, a type, a title, a tip time and content, each kept exactly
 * as set. The id can be set but has no getter, so only the other four fields can be read back.
 */
package com.elnevio.mobile.hubin2.model;

public class TipItem {
	private int id;
	private String type;
	private String title;
	private String tipTime;
	private String content;

	public TipItem() {
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTipTime() {
		return tipTime;
	}

	public void setTipTime(String tipTime) {
		this.tipTime = tipTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
