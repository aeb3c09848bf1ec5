/*
 * Order data that can be passed between Android components as a Parcel, together with its list of
 * Product items. The private Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. CREATOR is what Android uses to rebuild an Order. Fields are filled
 * by setters with no validation, and money amounts are doubles.
 */
package com.elnevio.mobile.hubin2.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

public class Order implements Parcelable {
	private String orderId;
	private int count;
	private int quantity;
	private double totalPrice;
	private double freight;
	private double discount;
	private double amount;
	private String customerName;
	private String paymentId;
	private int status;
	private int category;
	private String shippingAddress;
	private String createTime;
	private String channel;
	private String time;
	private String payTime;
	private String code;
	private String tag;
	private String finishTime;
	/**
	 * Starts as an empty list, so the Parcel constructor can fill it in place and a new or
	 * unparcelled order returns a non-null list. setProducts can still replace it, including with
	 * null.
	 */
	private List<Product> products = new ArrayList<Product>();

	public Order() {
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public double getFreight() {
		return freight;
	}

	public void setFreight(double freight) {
		this.freight = freight;
	}

	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public String getShippingAddress() {
		return shippingAddress;
	}

	public void setShippingAddress(String shippingAddress) {
		this.shippingAddress = shippingAddress;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}

	/**
	 * Returns the list itself, so callers that add or remove items change this order.
	 */
	public List<Product> getProducts() {
		return products;
	}

	public void setProducts(List<Product> products) {
		this.products = products;
	}

	/**
	 * Must read each field with the same type and position as writeToParcel. Adding, removing or
	 * reordering a field on only one side shifts every later value and corrupts the rebuilt order.
	 */
	private Order(Parcel in) {
		orderId = in.readString();
		count = in.readInt();
		quantity = in.readInt();
		totalPrice = in.readDouble();
		freight = in.readDouble();
		discount = in.readDouble();
		amount = in.readDouble();
		customerName = in.readString();
		paymentId = in.readString();
		status = in.readInt();
		category = in.readInt();
		shippingAddress = in.readString();
		createTime = in.readString();
		channel = in.readString();
		time = in.readString();
		payTime = in.readString();
		code = in.readString();
		tag = in.readString();
		finishTime = in.readString();
		// Appends to the list created by the field initializer, which already exists when this
		// body runs. Product.CREATOR rebuilds each item.
		in.readTypedList(products, Product.CREATOR);
	}

	/**
	 * Zero means the parcel holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(orderId);
		out.writeInt(count);
		out.writeInt(quantity);
		out.writeDouble(totalPrice);
		out.writeDouble(freight);
		out.writeDouble(discount);
		out.writeDouble(amount);
		out.writeString(customerName);
		out.writeString(paymentId);
		out.writeInt(status);
		out.writeInt(category);
		out.writeString(shippingAddress);
		out.writeString(createTime);
		out.writeString(channel);
		out.writeString(time);
		out.writeString(payTime);
		out.writeString(code);
		out.writeString(tag);
		out.writeString(finishTime);
		// Written last, matching the read order. Each Product writes itself through its own
		// writeToParcel.
		out.writeTypedList(products);
	}

	/**
	 * Android's Parcelable contract needs this public static field. newArray only allocates, so
	 * every slot stays null.
	 */
	public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
		public Order createFromParcel(Parcel in) {
			return new Order(in);
		}

		public Order[] newArray(int size) {
			return new Order[size];
		}
	};
}
