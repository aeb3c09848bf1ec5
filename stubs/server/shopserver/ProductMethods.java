/* Stand-in shop server (see ShopServer): the methods for products, search, news. */
package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ProductMethods {

	private ProductMethods() {
	}

	static void register(ShopServer s) {
		// Product list: by class (level "3" = a sub-class id), keyword, shop and brand, sorted by order_by
		// ("sales desc"), page by page.
		s.on("mall.products.list", req -> {
			int classid = req.intParam("classid", 0);
			boolean sub = req.param("level").equals("3");
			String title = req.param("title").trim();
			List<JSONObject> found = new ArrayList<>();
			JSONArray all = s.list("products");
			for (int i = 0; i < all.length(); i++) {
				JSONObject p = all.getJSONObject(i);
				boolean inClass = classid == 0 || p.optInt("class2id") == classid || (!sub && p.optInt("classid") == classid);
				if (inClass && p.optString("productname").contains(title)
						&& (!req.has("gsid") || req.param("gsid").equals(p.optString("gsid")))
						&& (!req.has("brand") || req.param("brand").equals(p.optString("brand")))) {
					found.add(p);
				}
			}
			String[] order = req.param("order_by").trim().split("\\s+");
			if (order[0].equals("sales")) {
				Comparator<JSONObject> by = Comparator.comparingDouble(p -> p.optDouble(order[0]));
				found.sort(order.length > 1 && order[1].equalsIgnoreCase("desc") ? by.reversed() : by);
			}
			JSONArray rows = new JSONArray();
			for (JSONObject p : found) {
				rows.put(ShopServer.json("product_id", p.optString("product_id"), "productname", p.optString("productname"),
						"price", p.optDouble("price"), "sales", p.optInt("sales"), "picture", p.optString("picture"),
						"danwei", p.optString("danwei"), "service", p.optInt("service"), "gsid", p.optString("gsid"),
						"qymc", p.optString("qymc")));
			}
			return ShopServer.paged(req, rows, "products.listinfo");
		});

		// A shop's class strip: each top class its products are in, with the sub-classes they use.
		s.on("mall.company.class.list", req -> {
			String gsid = req.need("uid", "商家不存在");
			s.get("shops", "gsid", gsid, "商家不存在");
			JSONArray listinfo = new JSONArray();
			JSONArray mine = s.filter("products", "gsid", gsid);
			for (int i = 0; i < mine.length(); i++) {
				JSONObject p = mine.getJSONObject(i);
				JSONObject top = null;
				for (int j = 0; j < listinfo.length(); j++) {
					if (listinfo.getJSONObject(j).optInt("id") == p.optInt("classid")) {
						top = listinfo.getJSONObject(j);
					}
				}
				if (top == null) {
					JSONObject c = s.find("classes", "id", p.optInt("classid"));
					top = ShopServer.json("id", p.optInt("classid"), "classname", c == null ? "" : c.optString("classname"),
							"class2list", new JSONArray());
					listinfo.put(top);
				}
				JSONArray subs = top.getJSONArray("class2list");
				boolean have = false;
				for (int j = 0; j < subs.length(); j++) {
					have |= subs.getJSONObject(j).optInt("id") == p.optInt("class2id");
				}
				JSONObject c2 = s.find("class2", "id", p.optInt("class2id"));
				if (!have && c2 != null) {
					subs.put(ShopServer.json("id", c2.optInt("id"), "classname", c2.optString("classname")));
				}
			}
			return ShopServer.json("listinfo", listinfo);
		});

		// The SKUs of a product: the result is the array itself.
		s.on("mall.product.sku.get", req -> product(s, req).optJSONArray("sku"));

		// One product with its review counts.
		s.on("mall.product.get", req -> {
			JSONObject p = ShopServer.copy(product(s, req));
			return ShopServer.json("product", ratings(s, p.optString("product_id"), p));
		});

		// A product's reviews, paged, with the counts per rating.
		s.on("mall.traderates.get", req -> {
			String id = product(s, req).optString("product_id");
			return ratings(s, id, ShopServer.paged(req, s.filter("reviews", "product_id", id), "comments.listinfo"));
		});

		// Consults (questions and the shop's replies) about a product, paged.
		s.on("elnevio.product.messages.get", req -> ShopServer.paged(req,
				s.filter("consults", "product_id", product(s, req).optString("product_id")), "product_messages.listinfo"));

		// A new consult; the asker is the user with this uid, or a guest.
		s.on("elnevio.product.message.add", req -> {
			String id = product(s, req).optString("product_id");
			String message = req.need("message", "咨询内容不为空");
			JSONObject user = s.find("users", "id", req.param("uid"));
			int n = s.nextId("consults", "id");
			s.list("consults").put(ShopServer.json("id", n, "product_id", id, "title", req.param("title"), "message", message,
					"addtime", HomeMethods.now(), "username", user == null ? "游客" : user.optString("username"),
					"replycontent", "", "replytime", ""));
			return ShopServer.json("id", n);
		});

		s.on("mall.news.class.list", req -> ShopServer.paged(req, s.list("news_classes"), "item_class"));

		// News of a class, newest first, paged.
		s.on("mall.news.list", req -> {
			List<JSONObject> found = new ArrayList<>();
			JSONArray all = s.filter("news", "classid", req.param("classid"));
			for (int i = 0; i < all.length(); i++) {
				JSONObject n = all.getJSONObject(i);
				found.add(ShopServer.json("newsid", n.opt("newsid"), "title", n.optString("title"), "addtime",
						n.optString("addtime")));
			}
			found.sort(Comparator.comparing((JSONObject n) -> n.optString("addtime")).reversed());
			return ShopServer.paged(req, new JSONArray(found), "item_news");
		});

		s.on("mall.news.get", req -> ShopServer.json("item_news",
				ShopServer.copy(s.get("news", "newsid", req.param("id"), "该新闻不存在"))));
	}

	private static JSONObject product(ShopServer s, ShopServer.Request req) {
		return s.get("products", "product_id", req.param("product_id"), "该商品不存在");
	}

	/** Puts the numbers of bad, middle and good reviews of a product into out; returns out. */
	private static JSONObject ratings(ShopServer s, String productId, JSONObject out) {
		int[] counts = new int[3];
		JSONArray all = s.filter("reviews", "product_id", productId);
		for (int i = 0; i < all.length(); i++) {
			int r = all.optJSONObject(i).optInt("rating");
			counts[Math.max(-1, Math.min(1, r)) + 1]++;
		}
		ShopServer.put(out, "goodcomment", counts[2]);
		ShopServer.put(out, "middlecomment", counts[1]);
		return ShopServer.put(out, "badcomment", counts[0]);
	}
}
