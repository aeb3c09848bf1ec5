/* Stand-in shop server (see ShopServer): the methods for cart, order, pay. */
package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

final class OrderMethods {

	private OrderMethods() {
	}

	static void register(ShopServer s) {
		// The user's cart lines, joined with their products (and SKU price/text), optionally one shop's only.
		s.on("mall.carts.list", req -> {
			String uid = user(s, req);
			JSONArray carts = s.filter("carts", "uid", uid), out = new JSONArray();
			for (int i = 0; i < carts.length(); i++) {
				JSONObject line = carts.getJSONObject(i);
				JSONObject p = s.find("products", "product_id", line.optString("product_id"));
				if (p == null || (req.has("gsid") && !req.param("gsid").equals(p.optString("gsid")))) {
					continue;
				}
				JSONObject sku = sku(p, line.optString("skuid"));
				out.put(ShopServer.json("id", line.optString("id"), "product_id", p.optString("product_id"),
						"productname", p.optString("productname"), "picture", p.optString("picture"),
						"price", sku == null ? p.optDouble("price") : sku.optDouble("price"), "norm", p.optString("danwei"),
						"quantity", line.optInt("quantity"), "qymc", p.optString("qymc"), "skuid", line.optString("skuid"),
						"skutext", sku == null ? "" : sku.optString("sku_text")));
			}
			return ShopServer.paged(req, out, "cart_list");
		});

		// Adds num of a product (and SKU) to the user's cart; an existing line gets the quantity added.
		s.on("mall.cart.add", req -> {
			String uid = user(s, req);
			// product_id, num and skuid may each be comma-joined lists (a guest cart sent at login), index by index
			String[] ids = req.need("product_id", "请选择产品").split(",", -1), nums = req.param("num").split(",", -1),
					skuids = req.param("skuid").split(",", -1);
			JSONObject[] products = new JSONObject[ids.length];
			for (int i = 0; i < ids.length; i++) {
				products[i] = s.get("products", "product_id", ids[i], "该产品不存在");
				if (i < skuids.length && !skuids[i].isEmpty() && sku(products[i], skuids[i]) == null) {
					throw new ShopServer.Fail("该规格不存在");
				}
			}
			JSONObject line = null;
			for (int i = 0; i < ids.length; i++) {
				String skuid = i < skuids.length ? skuids[i] : "";
				int num = Math.max(1, i < nums.length ? parseInt(nums[i]) : 1);
				line = cartLine(s, uid, products[i].optString("product_id"), skuid);
				if (line != null) {
					ShopServer.put(line, "quantity", line.optInt("quantity") + num);
				} else {
					line = ShopServer.json("id", s.nextId("carts", "id"), "uid", uid, "product_id",
							products[i].optString("product_id"), "skuid", skuid, "quantity", num);
					s.list("carts").put(line);
				}
			}
			return ShopServer.json("id", line.opt("id"));
		});

		// Removes one of the user's cart lines by its id.
		s.on("mall.cart.del", req -> {
			String uid = user(s, req);
			String id = req.need("id", "请选择要删除的产品");
			JSONObject line = s.find("carts", "id", id);
			if (line == null || !uid.equals(line.optString("uid"))) {
				throw new ShopServer.Fail("购物车中没有该产品");
			}
			s.remove("carts", "id", id);
			return new JSONObject();
		});

		// Adds a product to the user's favourites, once.
		s.on("mall.collect.add", req -> {
			String uid = user(s, req);
			JSONObject p = s.get("products", "product_id", req.need("product_id", "请选择产品"), "该产品不存在");
			JSONArray mine = s.filter("collects", "uid", uid);
			for (int i = 0; i < mine.length(); i++) {
				if (p.optString("product_id").equals(mine.getJSONObject(i).optString("product_id"))) {
					throw new ShopServer.Fail("您已经收藏过该产品");
				}
			}
			int id = s.nextId("collects", "collect_id");
			s.list("collects").put(ShopServer.json("collect_id", id, "uid", uid, "product_id", p.optString("product_id")));
			return ShopServer.json("collect_id", id);
		});

		// The user's receiving address: the default one, else the first; no address gives empty fields.
		s.on("elnevio.address.receive.get", req -> {
			String uid = user(s, req);
			JSONArray mine = s.filter("addresses", "uid", uid);
			JSONObject a = mine.length() == 0 ? new JSONObject() : mine.getJSONObject(0);
			for (int i = 0; i < mine.length(); i++) {
				if (mine.getJSONObject(i).optInt("default") == 1) {
					a = mine.getJSONObject(i);
				}
			}
			JSONObject out = ShopServer.json("id", a.optInt("id"), "street", a.optString("street"),
					"community", a.optString("community"));
			for (String k : new String[] {"address", "name", "province", "city", "county", "post", "phone", "mobile", "email"}) {
				ShopServer.put(out, k, a.optString(k));
			}
			return ShopServer.json("address", out);
		});

		// Streets under a district, or communities under a street.
		s.on("elnevio.area.list", req -> {
			JSONArray areas = s.filter("areas", "fatherid", req.need("fatherid", "请选择区域")), out = new JSONArray();
			for (int i = 0; i < areas.length(); i++) {
				out.put(ShopServer.json("id", areas.getJSONObject(i).optInt("id"), "name", areas.getJSONObject(i).optString("name")));
			}
			return ShopServer.json("listinfo", out);
		});

		// Goods amount and freight per shop for the products and quantities asked.
		s.on("mall.product.prices", req -> {
			JSONArray out = new JSONArray();
			for (JSONObject shop : shops(s, req, "num", "").values()) {
				out.put(ShopServer.json("gsid", shop.optString("gsid"), "amount", shop.optDouble("amount"),
						"freight", shop.optDouble("freight")));
			}
			return ShopServer.json("freight", out);
		});

		// Places one order per shop; a logged-in user's ordered lines leave the server cart.
		s.on("mall.order.add", req -> {
			String uid = req.param("uid");
			if (!uid.equals("0")) {
				user(s, req);
			}
			String name = req.need("name", "请先填写收货地址");
			req.need("province", "请先完善收货地址");
			req.need("city", "请先完善收货地址");
			req.need("county", "请先完善收货地址");
			String address = req.need("address", "请先完善收货地址");
			req.need("mobile", "请先完善收货地址");
			int payType = req.intParam("pay_type", 1);
			Map<String, JSONObject> shops = shops(s, req, "quantity", req.param("skuid"));
			JSONArray orders = new JSONArray();
			double pay = 0;
			String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
			for (JSONObject shop : shops.values()) {
				String orderno = day + String.format("%03d", s.list("orders").length() + 1);
				JSONObject order = ShopServer.json("orderno", orderno, "uid", uid, "gsid", shop.optString("gsid"),
						"addtime", HomeMethods.now(), "paytime", "", "oktime", "", "flag", payType == 5 ? 5 : 2, "tflag", 0,
						"pay_type", payType, "amount", shop.optDouble("amount"), "freight", shop.optDouble("freight"),
						"offer", 0.0, "buyer", name, "addrress", req.param("province") + " " + req.param("city") + " "
								+ req.param("county") + "，" + address, "products", shop.optJSONArray("products"));
				s.list("orders").put(order);
				pay += shop.optDouble("amount") + shop.optDouble("freight");
				orders.put(ShopServer.json("orderno", orderno, "amount", shop.optDouble("amount"),
						"freight", shop.optDouble("freight"), "offer", 0.0));
				JSONArray lines = shop.optJSONArray("products");
				for (int i = 0; i < lines.length(); i++) {
					JSONObject line = cartLine(s, uid, lines.getJSONObject(i).optString("product_id"),
							lines.getJSONObject(i).optString("skuid"));
					if (line != null) {
						s.remove("carts", "id", line.opt("id"));
					}
				}
			}
			return ShopServer.json("order", orders, "num", orders.length(), "pay_amount", pay);
		});

		// The pay channels for an order that waits for payment.
		s.on("bosspay.elnevio.pay.bank", req -> {
			unpaid(s, req);
			return new JSONArray(s.list("pay_banks").toString());
		});

		// Starts a payment: UnionPay and Alipay get the pay page's address, WeChat a prepay order to sign.
		// Nothing is paid here, nor on the pay page.
		s.on("bosspay.elnevio.pay", req -> {
			String orderno = unpaid(s, req);
			String bank = req.need("bankid", "请选择支付方式");
			if (s.find("pay_banks", "id", bank) == null) {
				throw new ShopServer.Fail("不支持该支付方式");
			}
			if (!bank.equals("10024")) {
				return ShopServer.json("payresult", "http://api.pay.example/pay/?orderno=" + orderno + "&bankid=" + bank);
			}
			String partner = s.obj("wxpay").optString("partnerid");
			String prepay = "wx" + UserMethods.md5(partner + orderno).substring(0, 24);
			String nonce = UserMethods.md5(prepay + System.nanoTime()).substring(0, 16);
			String time = String.valueOf(System.currentTimeMillis() / 1000);
			String sign = UserMethods.md5("noncestr=" + nonce + "&partnerid=" + partner + "&prepayid=" + prepay
					+ "&timestamp=" + time).toUpperCase();
			return ShopServer.json("payresult", ShopServer.json("partnerid", partner, "prepayid", prepay, "noncestr", nonce,
					"timestamp", time, "sign", sign));
		});
	}

	/** The posted uid of a registered user. */
	static String user(ShopServer s, ShopServer.Request req) {
		String uid = req.need("uid", "请您先去登录或者注册");
		s.get("users", "id", uid, "用户不存在");
		return uid;
	}

	/** The posted order number(s) (comma-joined), each the user's and waiting for payment. */
	private static String unpaid(ShopServer s, ShopServer.Request req) {
		String uid = user(s, req);
		String orderno = req.need("orderno", "订单号不能为空");
		for (String no : orderno.split(",")) {
			JSONObject order = s.find("orders", "orderno", no.trim());
			if (order == null || !uid.equals(order.optString("uid"))) {
				throw new ShopServer.Fail("订单不存在");
			}
			if (order.optInt("flag") != 2) {
				throw new ShopServer.Fail("该订单不需要付款");
			}
		}
		return orderno;
	}

	private static JSONObject sku(JSONObject p, String skuid) {
		JSONArray skus = p.optJSONArray("sku");
		for (int i = 0; skus != null && i < skus.length(); i++) {
			if (skuid.equals(skus.optJSONObject(i).optString("sku_id"))) {
				return skus.optJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject cartLine(ShopServer s, String uid, String productId, String skuid) {
		JSONArray carts = s.filter("carts", "uid", uid);
		for (int i = 0; i < carts.length(); i++) {
			JSONObject line = carts.optJSONObject(i);
			if (productId.equals(line.optString("product_id")) && skuid.equals(line.optString("skuid"))) {
				return line;
			}
		}
		return null;
	}

	/**
	 * The posted lines (product_id and the quantity list named qtyKey, comma-joined) grouped by shop: each
	 * {gsid, amount, freight, products[]}. A line is priced by the one of skuids (comma-joined) that is its
	 * product's SKU, else at the product price; each shop's freight rule (fee, free from an amount) applies.
	 */
	private static Map<String, JSONObject> shops(ShopServer s, ShopServer.Request req, String qtyKey, String skuids) {
		String[] ids = req.need("product_id", "请去购物").split(","), qty = req.param(qtyKey).split(",");
		Map<String, JSONObject> shops = new LinkedHashMap<>();
		// order line ids run on over the lines of all orders
		int lineId = 0;
		for (int i = 0; i < s.list("orders").length(); i++) {
			JSONArray lines = s.list("orders").optJSONObject(i).optJSONArray("products");
			for (int j = 0; lines != null && j < lines.length(); j++) {
				lineId = Math.max(lineId, lines.optJSONObject(j).optInt("id"));
			}
		}
		for (int i = 0; i < ids.length; i++) {
			JSONObject p = s.get("products", "product_id", ids[i].trim(), "该产品不存在");
			int n = i < qty.length ? Math.max(1, parseInt(qty[i])) : 1;
			JSONObject sku = null;
			for (String id : skuids.split(",")) {
				sku = sku == null ? sku(p, id.trim()) : sku;
			}
			double price = sku == null ? p.optDouble("price") : sku.optDouble("price");
			JSONObject shop = shops.get(p.optString("gsid"));
			if (shop == null) {
				shop = ShopServer.json("gsid", p.optString("gsid"), "amount", 0.0, "products", new JSONArray());
				shops.put(p.optString("gsid"), shop);
			}
			ShopServer.put(shop, "amount", shop.optDouble("amount") + price * n);
			shop.optJSONArray("products").put(ShopServer.json("id", ++lineId, "product_id", p.optString("product_id"),
					"productname", p.optString("productname"), "picture", p.optString("picture"), "price", price,
					"quantity", n, "skuid", sku == null ? "" : sku.optString("sku_id"), "servicehours", "",
					"askserver", "", "rating", 0));
		}
		for (JSONObject shop : shops.values()) {
			JSONObject rule = s.obj("freight_rules").optJSONObject(shop.optString("gsid"));
			boolean free = rule == null || shop.optDouble("amount") >= rule.optDouble("free_from");
			ShopServer.put(shop, "freight", free ? 0.0 : rule.optDouble("fee"));
		}
		return shops;
	}

	private static int parseInt(String v) {
		try {
			return Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return 1;
		}
	}
}
