/*
 * Product record used by the product list and passed between components as a Parcel, together with
 * its image URLs and its Sku variants. The list adapter reads model, price, image, soldCount,
 * detailUrl and minBuy. The tap listener sends brand as the detail screen's product id. Reading
 * the Parcel mirrors writing it field by field, so the private constructor, writeToParcel and
 * CREATOR must change together.
 */
package com.elnevio.mobile.hubin2.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

public class Product implements Parcelable {
	/**
	 * Sent as the "product_id" extra when a list row is tapped.
	 */
	private String brand;
	private String model;
	/**
	 * The list adapter loads this URL into each row's image view.
	 */
	private String detailUrl;
	/**
	 * The list adapter does not load this as a picture. A non-empty value is appended after the
	 * price with a slash, and an empty string drops that part.
	 */
	private String image;
	/**
	 * The list adapter treats exactly 0 as a special case and shows "面议" instead of a price.
	 */
	private double price;
	private int soldCount;
	private int sales;
	private int sortOrder;
	private String specification;
	private String unit;
	private String title;
	private String gsid;
	/**
	 * The list adapter treats exactly 1 specially when it picks the button label. The tap listener
	 * stores this value under "C_product_service" before it opens the detail screen.
	 */
	private int minBuy;
	private int stockLimit;
	private int maxBuy;
	private String name;
	private String videoUrl;
	private String spec;
	private String remark;
	private String phone;
	private String content;
	private int goodComment;
	private int middleComment;
	private int badComment;
	private String serviceHours;
	/**
	 * categoryId, subCategoryId and subCategoryName have only setters here, but they still go
	 * through the Parcel, so they survive unparcelling.
	 */
	private String categoryId;
	private String categoryName;
	private String subCategoryId;
	private String subCategoryName;
	private String deliveryInfo;
	/**
	 * Both lists start empty, so the Parcel constructor can read into them in place. Setters can
	 * later replace either list.
	 */
	private List<String> images = new ArrayList<String>();
	private List<Sku> skus = new ArrayList<Sku>();

	public Product() {
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getSoldCount() {
		return soldCount;
	}

	public void setSoldCount(int soldCount) {
		this.soldCount = soldCount;
	}

	public int getSales() {
		return sales;
	}

	public void setSales(int sales) {
		this.sales = sales;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getSpecification() {
		return specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getGsid() {
		return gsid;
	}

	public void setGsid(String gsid) {
		this.gsid = gsid;
	}

	public int getMinBuy() {
		return minBuy;
	}

	public void setMinBuy(int minBuy) {
		this.minBuy = minBuy;
	}

	public int getStockLimit() {
		return stockLimit;
	}

	public void setStockLimit(int stockLimit) {
		this.stockLimit = stockLimit;
	}

	public int getMaxBuy() {
		return maxBuy;
	}

	public void setMaxBuy(int maxBuy) {
		this.maxBuy = maxBuy;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getGoodComment() {
		return goodComment;
	}

	public void setGoodComment(int goodComment) {
		this.goodComment = goodComment;
	}

	public int getMiddleComment() {
		return middleComment;
	}

	public void setMiddleComment(int middleComment) {
		this.middleComment = middleComment;
	}

	public int getBadComment() {
		return badComment;
	}

	public void setBadComment(int badComment) {
		this.badComment = badComment;
	}

	public String getServiceHours() {
		return serviceHours;
	}

	public void setServiceHours(String serviceHours) {
		this.serviceHours = serviceHours;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setSubCategoryId(String subCategoryId) {
		this.subCategoryId = subCategoryId;
	}

	public void setSubCategoryName(String subCategoryName) {
		this.subCategoryName = subCategoryName;
	}

	public String getDeliveryInfo() {
		return deliveryInfo;
	}

	public void setDeliveryInfo(String deliveryInfo) {
		this.deliveryInfo = deliveryInfo;
	}

	/**
	 * Returns the list itself, so changes made through it affect this product.
	 */
	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public List<Sku> getSkus() {
		return skus;
	}

	public void setSkus(List<Sku> skus) {
		this.skus = skus;
	}

	/**
	 * Reads in exactly the order writeToParcel writes: the 30 scalar and string fields, then the
	 * image list, then the Sku list. A mismatch on either side shifts every later value.
	 */
	private Product(Parcel in) {
		brand = in.readString();
		model = in.readString();
		detailUrl = in.readString();
		image = in.readString();
		price = in.readDouble();
		soldCount = in.readInt();
		sales = in.readInt();
		sortOrder = in.readInt();
		specification = in.readString();
		unit = in.readString();
		title = in.readString();
		gsid = in.readString();
		minBuy = in.readInt();
		stockLimit = in.readInt();
		maxBuy = in.readInt();
		name = in.readString();
		videoUrl = in.readString();
		spec = in.readString();
		remark = in.readString();
		phone = in.readString();
		content = in.readString();
		goodComment = in.readInt();
		middleComment = in.readInt();
		badComment = in.readInt();
		serviceHours = in.readString();
		categoryId = in.readString();
		categoryName = in.readString();
		subCategoryId = in.readString();
		subCategoryName = in.readString();
		deliveryInfo = in.readString();
		// readStringList and readTypedList append to the lists created by the field initializers,
		// which already exist when this body runs. Sku.CREATOR rebuilds each Sku.
		in.readStringList(images);
		in.readTypedList(skus, Sku.CREATOR);
	}

	/**
	 * Zero means the parcel holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(brand);
		out.writeString(model);
		out.writeString(detailUrl);
		out.writeString(image);
		out.writeDouble(price);
		out.writeInt(soldCount);
		out.writeInt(sales);
		out.writeInt(sortOrder);
		out.writeString(specification);
		out.writeString(unit);
		out.writeString(title);
		out.writeString(gsid);
		out.writeInt(minBuy);
		out.writeInt(stockLimit);
		out.writeInt(maxBuy);
		out.writeString(name);
		out.writeString(videoUrl);
		out.writeString(spec);
		out.writeString(remark);
		out.writeString(phone);
		out.writeString(content);
		out.writeInt(goodComment);
		out.writeInt(middleComment);
		out.writeInt(badComment);
		out.writeString(serviceHours);
		out.writeString(categoryId);
		out.writeString(categoryName);
		out.writeString(subCategoryId);
		out.writeString(subCategoryName);
		out.writeString(deliveryInfo);
		// The lists go last, matching the constructor. Each Sku is written by its own
		// writeToParcel.
		out.writeStringList(images);
		out.writeTypedList(skus);
	}

	/**
	 * Used by Order's readTypedList and by Android whenever a Product is unparcelled. newArray
	 * returns an array of nulls.
	 */
	public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
		public Product createFromParcel(Parcel in) {
			return new Product(in);
		}

		public Product[] newArray(int size) {
			return new Product[size];
		}
	};
}
