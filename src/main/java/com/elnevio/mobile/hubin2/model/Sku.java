/*
 * One variant of a Product, made of skuId, sku, skuText, a quantity and a price. It travels inside
 * Product's Parcel through CREATOR. quantity and sku can only be set here, but both are still
 * parcelled.
 */
package com.elnevio.mobile.hubin2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Sku implements Parcelable {
	private String skuId;
	private String sku;
	private String skuText;
	private int quantity;
	private double price;

	public Sku() {
	}

	public String getSkuId() {
		return skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getSkuText() {
		return skuText;
	}

	public void setSkuText(String skuText) {
		this.skuText = skuText;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	/**
	 * The field order must match writeToParcel exactly. Product's readTypedList calls this for
	 * each item in turn, so a shift would misread every later Sku.
	 */
	private Sku(Parcel in) {
		skuId = in.readString();
		sku = in.readString();
		skuText = in.readString();
		quantity = in.readInt();
		price = in.readDouble();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(skuId);
		out.writeString(sku);
		out.writeString(skuText);
		out.writeInt(quantity);
		out.writeDouble(price);
	}

	/**
	 * Used by Product when it reads its sku list. newArray only allocates.
	 */
	public static final Parcelable.Creator<Sku> CREATOR = new Parcelable.Creator<Sku>() {
		public Sku createFromParcel(Parcel in) {
			return new Sku(in);
		}

		public Sku[] newArray(int size) {
			return new Sku[size];
		}
	};
}
