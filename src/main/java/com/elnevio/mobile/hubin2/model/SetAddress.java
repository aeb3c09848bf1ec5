/*
 * Postal address record with name, province, city, county, street, community and contact fields,
 * passed between components as a Parcel. Text parts are strings, while id, street and community
 * are ints. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.elnevio.mobile.hubin2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SetAddress implements Parcelable {
	private int id;
	private String name;
	private String address;
	private String province;
	private String city;
	private String county;
	private String post;
	private String phone;
	private String mobile;
	private String email;
	/**
	 * An int, so a new SetAddress already holds 0 here. A zero alone does not show whether a
	 * street was chosen.
	 */
	private int street;
	private int community;

	public SetAddress() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * Email is stored and parcelled but has no getter here.
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	public int getStreet() {
		return street;
	}

	public void setStreet(int street) {
		this.street = street;
	}

	public int getCommunity() {
		return community;
	}

	public void setCommunity(int community) {
		this.community = community;
	}

	/**
	 * Reads twelve values in the order writeToParcel writes them: id, nine strings, then street
	 * and community. Any change to one side must also be made on the other.
	 */
	private SetAddress(Parcel in) {
		id = in.readInt();
		name = in.readString();
		address = in.readString();
		province = in.readString();
		city = in.readString();
		county = in.readString();
		post = in.readString();
		phone = in.readString();
		mobile = in.readString();
		email = in.readString();
		street = in.readInt();
		community = in.readInt();
	}

	/**
	 * Zero means the parcel holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(name);
		out.writeString(address);
		out.writeString(province);
		out.writeString(city);
		out.writeString(county);
		out.writeString(post);
		out.writeString(phone);
		out.writeString(mobile);
		out.writeString(email);
		out.writeInt(street);
		out.writeInt(community);
	}

	/**
	 * Android needs this field to rebuild a SetAddress from a Parcel. newArray leaves every slot
	 * null.
	 */
	public static final Parcelable.Creator<SetAddress> CREATOR = new Parcelable.Creator<SetAddress>() {
		public SetAddress createFromParcel(Parcel in) {
			return new SetAddress(in);
		}

		public SetAddress[] newArray(int size) {
			return new SetAddress[size];
		}
	};
}
