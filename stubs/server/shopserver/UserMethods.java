/* Stand-in shop server (see ShopServer): the methods for login, register, my centre, my orders. */
package shopserver;

import com.elnevio.common.AppSettings;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Random;

import static shopserver.HomeMethods.now;
import static shopserver.ShopServer.copy;
import static shopserver.ShopServer.json;
import static shopserver.ShopServer.paged;
import static shopserver.ShopServer.put;

final class UserMethods {

	private UserMethods() {
	}

	private static final Random RANDOM = new Random();

	/**
	 * Passwords are kept as the MD5 hex digest the app sends at login (made by its AppSettings); plain ones
	 * (register, reset) are digested the same way.
	 */
	static String md5(String text) {
		return new AppSettings().encrypt(text);
	}

	/** "Sends" an SMS code: it is kept in the state under the mobile. */
	static void sendCode(ShopServer s, String mobile) {
		put(s.obj("sms_codes"), mobile, String.format("%06d", RANDOM.nextInt(1000000)));
	}

	static void checkCode(ShopServer s, ShopServer.Request req) {
		String mobile = req.need("mobile", "请输入手机号码");
		String code = req.need("code", "请输入验证码");
		if (!code.equals(s.obj("sms_codes").optString(mobile))) {
			throw new ShopServer.Fail("验证码错误");
		}
	}

	static JSONObject user(ShopServer s, ShopServer.Request req) {
		return s.get("users", "id", req.need("uid", "请先登录"), "用户不存在");
	}

	static JSONObject newUser(ShopServer s, String username, String pass, String mobile, String email) {
		if (s.find("users", "username", username) != null) {
			throw new ShopServer.Fail("用户名已存在");
		}
		if (s.find("users", "mobile", mobile) != null) {
			throw new ShopServer.Fail("该手机号码已注册");
		}
		JSONObject u = json("id", String.valueOf(s.nextId("users", "id")), "username", username, "pass", md5(pass),
				"paypass", md5(pass), "mobile", mobile, "email", email, "name", "", "sex", "", "photo", "");
		s.list("users").put(u);
		return u;
	}

	static JSONObject address(ShopServer s, ShopServer.Request req) {
		JSONObject a = s.find("addresses", "id", req.param("aid"));
		if (a == null || !a.optString("uid").equals(req.param("uid"))) {
			throw new ShopServer.Fail("地址不存在");
		}
		return a;
	}

	static void fillAddress(JSONObject a, ShopServer.Request req) {
		for (String k : new String[] { "name", "province", "city", "county", "address", "post", "phone", "mobile",
				"email" }) {
			put(a, k, req.param(k).trim());
		}
		put(a, "street", req.intParam("street", 0));
		put(a, "community", req.intParam("community", 0));
	}

	static JSONObject order(ShopServer s, ShopServer.Request req) {
		JSONObject o = s.find("orders", "orderno", req.param("orderno"));
		if (o == null || !o.optString("uid").equals(req.param("uid"))) {
			throw new ShopServer.Fail("订单不存在");
		}
		return o;
	}

	static String shopField(ShopServer s, JSONObject order, String field) {
		JSONObject shop = s.find("shops", "gsid", order.optString("gsid"));
		return shop == null ? "" : shop.optString(field);
	}

	static void register(ShopServer s) {
		// ---- login and registration ----
		s.on("mall.user.login", req -> {
			JSONObject u = s.find("users", "username", req.need("username", "用户名不能为空"));
			if (u == null || !u.optString("pass").equals(req.param("pass"))) {
				throw new ShopServer.Fail("用户名或密码错误");
			}
			return json("user", json("id", u.optString("id"), "username", u.optString("username"), "pass",
					u.optString("pass")));
		});
		s.on("mall.user.reg.mobile.send", req -> {
			String mobile = req.need("mobile", "请输入手机号码");
			if (s.find("users", "mobile", mobile) != null) {
				throw new ShopServer.Fail("该手机号码已注册");
			}
			sendCode(s, mobile);
			return json();
		});
		s.on("mall.user.reg.mobile", req -> {
			checkCode(s, req);
			String mobile = req.param("mobile").trim();
			JSONObject u = newUser(s, mobile, req.need("pass", "请输入密码"), mobile, "");
			s.obj("sms_codes").remove(mobile);
			return json("user", json("id", u.optString("id"), "username", mobile));
		});
		s.on("mall.user.reg", req -> {
			JSONObject u = newUser(s, req.need("username", "请输入用户名"), req.need("pass", "请输入密码"),
					req.need("mobile", "请输入手机号码"), req.param("email").trim());
			return json("user", json("id", u.optString("id"), "username", u.optString("username")));
		});
		s.on("elnevio.user.mb.fpass.1", req -> {
			String mobile = req.need("mobile", "请输入手机号码");
			if (s.find("users", "mobile", mobile) == null) {
				throw new ShopServer.Fail("该手机号码未注册");
			}
			sendCode(s, mobile);
			return json();
		});
		s.on("elnevio.user.mb.fpass.2", req -> {
			checkCode(s, req);
			return json();
		});
		s.on("elnevio.user.mb.fpass.3", req -> {
			checkCode(s, req);
			JSONObject u = s.get("users", "mobile", req.param("mobile").trim(), "该手机号码未注册");
			put(u, "pass", md5(req.need("pass", "请输入新密码")));
			s.obj("sms_codes").remove(req.param("mobile").trim());
			return json();
		});

		// ---- my centre: user info, account ----
		s.on("mall.user.get", req -> {
			JSONObject u = copy(user(s, req));
			u.remove("paypass");
			return json("user", u);
		});
		s.on("mall.user.edit", req -> {
			JSONObject u = user(s, req);
			String mobile = req.need("mobile", "手机号码不为空");
			JSONObject other = s.find("users", "mobile", mobile);
			if (other != null && other != u) {
				throw new ShopServer.Fail("该手机号码已注册");
			}
			put(u, "name", req.need("name", "姓名不为空"));
			put(u, "mobile", mobile);
			put(u, "email", req.need("email", "邮箱不为空"));
			put(u, "sex", req.param("ch"));
			return json();
		});

		// ---- addresses ----
		s.on("elnevio.address.list.get", req -> {
			user(s, req);
			return paged(req, s.filter("addresses", "uid", req.param("uid")), "address_list");
		});
		s.on("elnevio.address.add", req -> {
			user(s, req);
			req.need("name", "收件人姓名不为空");
			req.need("address", "详细地址不为空");
			JSONObject a = json("id", s.nextId("addresses", "id"), "uid", req.param("uid"), "default", 0);
			fillAddress(a, req);
			s.list("addresses").put(a);
			return json("aid", a.optInt("id"));
		});
		s.on("elnevio.address.edit", req -> {
			JSONObject a = address(s, req);
			req.need("name", "收件人姓名不为空");
			req.need("address", "详细地址不为空");
			fillAddress(a, req);
			return json();
		});
		s.on("elnevio.address.del", req -> {
			s.remove("addresses", "id", address(s, req).opt("id"));
			return json();
		});
		s.on("elnevio.address.default.set", req -> {
			JSONObject a = address(s, req);
			JSONArray mine = s.filter("addresses", "uid", req.param("uid"));
			for (int i = 0; i < mine.length(); i++) {
				put(mine.getJSONObject(i), "default", 0);
			}
			put(a, "default", 1);
			return json();
		});

		// ---- favourites ----
		s.on("mall.collect.list", req -> {
			user(s, req);
			JSONArray collects = s.filter("collects", "uid", req.param("uid"));
			JSONArray out = new JSONArray();
			for (int i = 0; i < collects.length(); i++) {
				JSONObject c = collects.getJSONObject(i);
				JSONObject p = s.find("products", "product_id", c.optString("product_id"));
				if (p != null) {
					out.put(json("collect_id", c.optInt("collect_id"), "product_id", p.optString("product_id"),
							"productname", p.optString("productname"), "price", p.optDouble("price"), "sales",
							p.optInt("sales"), "picture", p.optString("picture"), "danwei", p.optString("danwei")));
				}
			}
			return paged(req, out, "collects.listinfo");
		});
		s.on("mall.collect.del", req -> {
			JSONObject c = s.find("collects", "collect_id", req.param("collect_id"));
			if (c == null || !c.optString("uid").equals(req.param("uid"))) {
				throw new ShopServer.Fail("收藏不存在");
			}
			s.remove("collects", "collect_id", c.opt("collect_id"));
			return json();
		});

		// ---- my orders ----
		s.on("mall.orders.buyer.list", req -> {
			user(s, req);
			JSONArray all = s.filter("orders", "uid", req.param("uid"));
			String flag = req.param("flag");
			// the app sends dates without zero padding (2026-9-15): pad month and day to compare them as text
			String start = req.param("start_time").replaceAll("-(\\d)(?!\\d)", "-0$1"),
					end = req.param("end_time").replaceAll("-(\\d)(?!\\d)", "-0$1");
			JSONArray out = new JSONArray();
			for (int i = all.length() - 1; i >= 0; i--) {
				JSONObject o = all.getJSONObject(i);
				String t = o.optString("addtime");
				if ((!flag.isEmpty() && !flag.equals(o.optString("flag"))) || (!start.isEmpty() && t.compareTo(start) < 0)
						|| (!end.isEmpty() && t.compareTo(end) > 0)) {
					continue;
				}
				JSONArray lines = o.optJSONArray("products"), rows = new JSONArray();
				for (int j = 0; lines != null && j < lines.length(); j++) {
					JSONObject l = lines.getJSONObject(j);
					rows.put(json("id", l.optInt("id"), "product_id", l.optString("product_id"), "productname",
							l.optString("productname"), "picture", l.optString("picture"), "price", l.optDouble("price"),
							"quantity", l.optInt("quantity"), "israting", l.optInt("rating")));
				}
				out.put(json("orderno", o.optString("orderno"), "amount", o.optDouble("amount"), "addtime", t, "flag",
						o.optInt("flag"), "seller", shopField(s, o, "qymc"), "offer", o.optDouble("offer"), "freight",
						o.optDouble("freight"), "tflag", o.optInt("tflag"), "pay_type", o.optInt("pay_type"),
						"order_products", rows));
			}
			return paged(req, out, "orders");
		});
		s.on("mall.order.get", req -> {
			JSONObject o = copy(order(s, req));
			JSONArray lines = o.optJSONArray("products");
			for (int j = 0; lines != null && j < lines.length(); j++) {
				put(lines.getJSONObject(j), "opid", lines.getJSONObject(j).optInt("id"));
			}
			put(o, "seller_qymc", shopField(s, o, "qymc"));
			put(o, "seller_mobile", shopField(s, o, "mobile"));
			put(o, "seller_addrress", shopField(s, o, "address"));
			put(o, "paytype", o.optInt("pay_type"));
			return json("order", o);
		});
		s.on("elnevio.order.confirm", req -> {
			JSONObject u = user(s, req);
			JSONObject o = order(s, req);
			if (o.optInt("flag") != 5) {
				throw new ShopServer.Fail("该订单不是待确认收货状态");
			}
			// cash on delivery (pay_type 5) confirms without the pay password
			if (o.optInt("pay_type") != 5 && !u.optString("paypass").equals(req.param("paypass"))) {
				throw new ShopServer.Fail("支付密码错误");
			}
			put(o, "flag", 8);
			put(o, "oktime", now());
			return json();
		});
		s.on("mall.traderate.add", req -> {
			JSONObject u = user(s, req);
			String content = req.need("content", "请输入评价内容");
			JSONArray orders = s.filter("orders", "uid", u.optString("id"));
			for (int i = 0; i < orders.length(); i++) {
				JSONArray lines = orders.getJSONObject(i).optJSONArray("products");
				for (int j = 0; lines != null && j < lines.length(); j++) {
					JSONObject l = lines.getJSONObject(j);
					if (!String.valueOf(l.optInt("id")).equals(req.param("opid"))) {
						continue;
					}
					if (orders.getJSONObject(i).optInt("flag") != 8) {
						throw new ShopServer.Fail("交易完成后才能评价");
					}
					if (l.optInt("rating") != 0) {
						throw new ShopServer.Fail("该商品已评价");
					}
					put(l, "rating", 1);
					s.list("reviews").put(json("id", s.nextId("reviews", "id"), "product_id", l.optString("product_id"),
							"username", u.optString("username"), "content", content, "addtime", now(), "rating",
							req.intParam("rating", 1)));
					return json();
				}
			}
			throw new ShopServer.Fail("订单商品不存在");
		});

		// ---- order tips ----
		s.on("mall.order.tip.list", req -> {
			user(s, req);
			JSONArray tips = s.filter("tips", "uid", req.param("uid"));
			if (req.has("read")) {
				JSONArray some = new JSONArray();
				for (int i = 0; i < tips.length(); i++) {
					if (req.param("read").equals(tips.getJSONObject(i).optString("read"))) {
						some.put(tips.getJSONObject(i));
					}
				}
				tips = some;
			}
			return paged(req, tips, "mall_order_tip_list.listinfo");
		});

		// ---- demands ----
		s.on("mall.demand.list", req -> {
			user(s, req);
			return paged(req, s.filter("demands", "uid", req.param("uid")), "mall_demand_list.listinfo");
		});
		s.on("mall.demand.add", req -> {
			user(s, req);
			JSONObject c1 = s.get("classes", "id", req.param("classid"), "请选择服务类别");
			JSONObject c2 = s.find("class2", "id", req.param("class2id"));
			s.list("demands").put(json("id", s.nextId("demands", "id"), "uid", req.param("uid"), "title",
					req.need("title", "请输入需求标题"), "classid", c1.optInt("id"), "classname", c1.optString("classname"),
					"class2id", c2 == null ? 0 : c2.optInt("id"), "class2name", c2 == null ? "" : c2.optString("classname"),
					"img", req.param("img"), "servicehours", req.need("servicehours", "请选择服务时间"), "content",
					req.need("content", "请输入服务要求"), "addtime", now()));
			return json();
		});
	}
}
