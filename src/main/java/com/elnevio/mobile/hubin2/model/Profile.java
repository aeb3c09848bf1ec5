/*
 * Plain record of a message with its title, add time, user name and reply. It is filled through
 * setters, and all strings start null. id, title and replyTime can only be set here, while
 * message, addTime, userName and replyContent can also be read back.
 */
package com.elnevio.mobile.hubin2.model;

public class Profile {
	private String id;
	private String title;
	private String message;
	private String addTime;
	private String userName;
	private String replyContent;
	private String replyTime;

	public Profile() {
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}
}
