/* Stand-in shop server (see ShopServer): the methods for shops. */
package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class ShopMethods {

	private ShopMethods() {
	}

	static void register(ShopServer s) {
		// Shops of a top class, or of one of its sub-classes (class2id), page by page.
		s.on("mall.company.list", req -> {
			int classid = topClass(s, req);
			int class2id = req.intParam("class2id", 0);
			if (class2id != 0) {
				JSONObject c2 = s.find("class2", "id", class2id);
				if (c2 == null || c2.optInt("classid") != classid) {
					throw new ShopServer.Fail("该分类不存在");
				}
			}
			return ShopServer.paged(req, shops(s, classid, class2id, false), "list.listinfo");
		});

		// Recommended shops (tj = 1) of a top class, all of them for classid 0.
		s.on("mall.company.tj.list", req -> {
			int classid = req.intParam("classid", 0) == 0 ? 0 : topClass(s, req);
			return ShopServer.paged(req, shops(s, classid, 0, true), "list.listinfo");
		});

		// The sub-classes of a top class.
		s.on("mall.class2.list", req -> ShopServer.paged(req, s.filter("class2", "classid", topClass(s, req)),
				"class2_list.listinfo"));
	}

	/** The top class named by classid; answers "0" when there is none. */
	private static int topClass(ShopServer s, ShopServer.Request req) {
		int classid = req.intParam("classid", 0);
		s.get("classes", "id", classid, "该分类不存在");
		return classid;
	}

	/** The rows {gsid, qymc, picture} of the shops in a class (0 = any), a sub-class (0 = any), recommended only. */
	private static JSONArray shops(ShopServer s, int classid, int class2id, boolean tj) throws Exception {
		JSONArray out = new JSONArray(), all = s.list("shops");
		for (int i = 0; i < all.length(); i++) {
			JSONObject shop = all.getJSONObject(i);
			if ((classid == 0 || shop.optInt("classid") == classid) && (class2id == 0 || shop.optInt("class2id") == class2id)
					&& (!tj || shop.optInt("tj") == 1)) {
				out.put(ShopServer.json("gsid", shop.optString("gsid"), "qymc", shop.optString("qymc"), "picture",
						shop.optString("picture")));
			}
		}
		return out;
	}
}
