/*
 * Plain contact record with name, phone, address and email strings, filled through setters. All
 * fields start null. Email can be set but has no getter here.
 */
package com.elnevio.mobile.hubin2.model;

public class Contact {
	private String name;
	private String phone;
	private String address;
	private String email;

	public Contact() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
