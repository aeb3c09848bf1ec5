/*
 * Stores a shopping cart and a search history in tables of the bundled city SQLite database, and
 * also reads city rows from it. Every public method opens its own CityDatabase, runs one operation
 * and closes both handles before returning, so no connection outlives a call and the fields only
 * hold the current one. Cart rows map Product fields to columns: brand to product_id, model to
 * productname, detailUrl to picture, sortOrder to quantity, minBuy to service, specification to
 * skuid, unit to skutext and title to qymc.
 */
package com.elnevio.mobile.hubin2.upload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.elnevio.mobile.hubin2.model.Badge;
import com.elnevio.mobile.hubin2.model.KeyValue;
import com.elnevio.mobile.hubin2.model.Product;

import java.util.ArrayList;
import java.util.List;

public class CartHelper {
	private CityDatabase cityDatabase;
	private SQLiteDatabase database;
	private String searchTable = "Search";
	private String cartTable = "Cart";
	Context context = null;
	/**
	 * Column order matters because the readers fetch by index: id is 0, product_id is 1 and so on
	 * through qymc at 9. gsid at 10 is written but not read back into Product.
	 */
	String createCartTableSql = "CREATE TABLE if not exists " + cartTable + "(id integer primary key,product_id varchar,productname varchar,picture varchar,price float,quantity integer,service integer,skuid varchar,skutext varchar,qymc varchar,gsid varchar)";
	
	public CartHelper(Context context) {
		this.context = context;
	}
	
	public int clearSearchHistory() {
		cityDatabase = new CityDatabase(context);
		cityDatabase.openCityDatabase();
		database = cityDatabase.getDatabase();
		database.execSQL("CREATE TABLE if not exists " + searchTable + "(id integer primary key,record varchar)");
		// A null where clause deletes every row, and the return is the number of rows removed.
		int count = database.delete(searchTable, null, null);
		cityDatabase.closeDatabase();
		database.close();
		return count;
	}
	
	/**
	 * Each product's brand and specification select the rows to delete by product_id and skuid.
	 * The counts from all deletes are summed, so a product with no matching row adds 0.
	 */
	public int removeProducts(List products) {
		cityDatabase = new CityDatabase(context);
		cityDatabase.openCityDatabase();
		database = cityDatabase.getDatabase();
		int count = 0;
		for (int i = 0; i < products.size(); i++) {
			Product product = (Product) products.get(i);
			String[] whereArgs = new String[] {product.getBrand(), product.getSpecification()};
			count += database.delete(cartTable, "product_id=? and skuid=?", whereArgs);
		}
		cityDatabase.closeDatabase();
		database.close();
		return count;
	}
	
	public long addProduct(Product p) {
		cityDatabase = new CityDatabase(context);
		cityDatabase.openCityDatabase();
		database = cityDatabase.getDatabase();
		database.execSQL(createCartTableSql);
		String product_id = p.getBrand();
		String skuid = p.getSpecification();
		// Both keys are normalised the same way before the lookup and the write, so a null or the
		// text null becomes an empty string and such a row is found again on the next add.
		product_id = TimestampUtil.nullToEmpty(product_id);
		skuid = TimestampUtil.nullToEmpty(skuid);
		String[] whereArgs = null;
	
		whereArgs = new String[] {product_id, skuid};
		String whereClause = "product_id=? and skuid=?";
	
			String sql = "select * from " + cartTable + " where " + whereClause;
			Cursor cursor = database.rawQuery(sql, whereArgs);
			cursor.moveToFirst();
			Product product = null;
			// If duplicate rows exist, product ends up holding the last one, and only its quantity
			// is used below.
			while (!cursor.isAfterLast()) {
				product = new Product();
				product.setBrand(cursor.getString(1));
				product.setModel(cursor.getString(2));
				product.setDetailUrl(cursor.getString(3));
				product.setPrice(cursor.getDouble(4));
				product.setSortOrder(cursor.getInt(5));
				product.setMinBuy(cursor.getInt(6));
				product.setSpecification(cursor.getString(7));
				product.setUnit(cursor.getString(8));
				product.setTitle(cursor.getString(9));
				cursor.moveToNext();
			}
			cursor.close();
			
			ContentValues contentValues = new ContentValues();
			contentValues.put("product_id", product_id);
			contentValues.put("productname", p.getModel());
			contentValues.put("picture", p.getDetailUrl());
			contentValues.put("quantity", p.getSortOrder());
			contentValues.put("price", p.getPrice());
			contentValues.put("service", p.getMinBuy());
			contentValues.put("skuid", skuid);
			contentValues.put("skutext", p.getUnit());
			contentValues.put("qymc", p.getTitle());
			contentValues.put("gsid", p.getGsid());
			long insertId = 0;
			
			// An existing row stays one line per product and SKU: with 2 stored and 3 added,
			// quantity becomes 5. The return is then the number of updated rows, while the insert
			// branch returns the new row id, or -1 if the insert fails.
			if (product != null) {
				// 已经存在，更新
				int quantity = p.getSortOrder();
				contentValues.put("quantity", quantity + product.getSortOrder());
				insertId = database.update(cartTable, contentValues, whereClause, whereArgs);
			} else {
				// 不存在，插入
				insertId = database.insert(cartTable, null, contentValues);
				contentValues.put("quantity", p.getSortOrder());
			}

		cityDatabase.closeDatabase();
		database.close();
		return insertId;
	}
	
	/**
	 * Appends the badge label as a new row on every call, so repeated searches are stored as
	 * duplicates. The return is the new row id.
	 */
	public long addSearchHistory(Badge b) {
		cityDatabase = new CityDatabase(context);
		cityDatabase.openCityDatabase();
		database = cityDatabase.getDatabase();
		database.execSQL("CREATE TABLE if not exists " + searchTable + "(id integer primary key,record varchar)");
		ContentValues contentValues = new ContentValues();
		contentValues.put("record", b.getLabel());
		long insertId = database.insert(searchTable, null, contentValues);
		cityDatabase.closeDatabase();
		database.close();
		return insertId;
	}
	
	/**
	 * Runs caller-supplied SQL and turns each row into a KeyValue whose value is the code column
	 * and whose key is column 2 decoded from GBK bytes. The query must therefore return a code
	 * column and a blob in column 2.
	 */
	public List query(String sql) {
		cityDatabase = new CityDatabase(context);
		cityDatabase.openCityDatabase();
		database = cityDatabase.getDatabase();
		List cityList = new ArrayList();
		Cursor cursor = null;
		// An empty result or any read or decode failure is caught below, and the rows already
		// collected are still returned.
		try {
			cursor = database.rawQuery(sql, null);
			cursor.moveToFirst();
			while (!cursor.isLast()) {
				KeyValue city = new KeyValue();
				String id = cursor.getString(cursor.getColumnIndex("code"));
				byte[] nameBytes = cursor.getBlob(2);
				String nameDecoded = new String(nameBytes, "gbk");
				city.setKey(nameDecoded);
				city.setValue(id);
				cityList.add(city);
				cursor.moveToNext();
			}
			// the loop stops before the last row, which is read here
			String id = cursor.getString(cursor.getColumnIndex("code"));
			byte[] nameBytes = cursor.getBlob(2);
			String nameDecoded = new String(nameBytes, "gbk");
			KeyValue city = new KeyValue();
			city.setKey(nameDecoded);
			city.setValue(id);
			cityList.add(city);
			cursor.close();
		} catch (Exception ex) {
			if (cursor != null) {
				cursor.close();
			}
		}
		cityDatabase.closeDatabase();
		database.close();
		return cityList;
	}
	
	/**
	 * Returns only the record strings in storage order, not Badge objects; the id read into count
	 * is dropped.
	 */
	public List getSearchHistory(boolean desc) {
		cityDatabase = new CityDatabase(context);
		cityDatabase.openCityDatabase();
		database = cityDatabase.getDatabase();
		database.execSQL("CREATE TABLE if not exists " + searchTable + "(id integer primary key,record varchar)");
		List searchHistory = new ArrayList();
		String sql = "select * from " + searchTable;
		Cursor cursor = database.rawQuery(sql, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Badge badge = new Badge();
			badge.setCount(cursor.getInt(0));
			badge.setLabel(cursor.getString(1));
			cursor.moveToNext();
			searchHistory.add(badge.getLabel());
		}
		cursor.close();
		cityDatabase.closeDatabase();
		database.close();
		return searchHistory;
	}
	
	public int clearCart() {
		cityDatabase = new CityDatabase(context);
		cityDatabase.openCityDatabase();
		database = cityDatabase.getDatabase();
		database.execSQL(createCartTableSql);
		int count = database.delete(cartTable, null, null);
		cityDatabase.closeDatabase();
		database.close();
		return count;
	}
	
	/**
	 * Returns the cart rows whose gsid equals the argument. Each Product's sales is set to its
	 * position in the result (0, 1, 2 and so on), the same way getProducts numbers the whole cart.
	 */
	public List getProductsByGsid(String gsid) {
		cityDatabase = new CityDatabase(context);
		cityDatabase.openCityDatabase();
		database = cityDatabase.getDatabase();
		database.execSQL(createCartTableSql);
		Log.e("", gsid);
		Log.e("", "吃饭");
		List cartList = new ArrayList();
		String where = "gsid=?";
		String[] whereArgs = new String[] {gsid};
		String sql = "select * from " + cartTable + " where " + where;
		Cursor cursor = database.rawQuery(sql, whereArgs);
		cursor.moveToFirst();
		int i = 0;
		while (!cursor.isAfterLast()) {
			Product product = new Product();
			product.setSales(i);
			product.setBrand(cursor.getString(1));
			product.setModel(cursor.getString(2));
			product.setDetailUrl(cursor.getString(3));
			product.setPrice(cursor.getDouble(4));
			product.setSortOrder(cursor.getInt(5));
			product.setMinBuy(cursor.getInt(6));
			product.setSpecification(cursor.getString(7));
			product.setUnit(cursor.getString(8));	
			product.setTitle(cursor.getString(9));
			cursor.moveToNext();
			cartList.add(product);
			i++;
		}
		cursor.close();
		cityDatabase.closeDatabase();
		database.close();
		return cartList;
	}
	
	/**
	 * Reads the whole cart in storage order. sales holds the row's position, which is not stored
	 * in the table and shifts as rows are removed.
	 */
	public List getProducts(boolean desc) {
		cityDatabase = new CityDatabase(context);
		cityDatabase.openCityDatabase();
		database = cityDatabase.getDatabase();
		database.execSQL(createCartTableSql);
		List cartList = new ArrayList();
		String sql = "select * from " + cartTable;
		Cursor cursor = database.rawQuery(sql, null);
		cursor.moveToFirst();
		int i = 0;
		while (!cursor.isAfterLast()) {
			Product product = new Product();
			product.setSales(i);
			product.setBrand(cursor.getString(1));
			product.setModel(cursor.getString(2));
			product.setDetailUrl(cursor.getString(3));
			product.setPrice(cursor.getDouble(4));
			product.setSortOrder(cursor.getInt(5));
			product.setMinBuy(cursor.getInt(6));
			product.setSpecification(cursor.getString(7));
			product.setUnit(cursor.getString(8));	
			product.setTitle(cursor.getString(9));
			cursor.moveToNext();
			cartList.add(product);
			i++;
		}
		cursor.close();
		cityDatabase.closeDatabase();
		database.close();
		return cartList;
	}
}
