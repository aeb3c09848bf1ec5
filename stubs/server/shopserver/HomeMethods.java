/* Stand-in shop server (see ShopServer): the methods for start, home, more tab, feedback. */
package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

final class HomeMethods {

	private HomeMethods() {
	}

	static void register(ShopServer s) {
		// The version record of the app with this id; its apkname is served below.
		s.on("elnevio.app.check.version", req -> ShopServer.copy(s.get("version", "id", req.param("id"), "没有该应用的版本信息")));
		s.page("/download/", req -> {
			JSONObject version = s.find("version", "apkname", req.path.substring(1));
			return version == null ? null : ("stand-in package " + version.optString("vername")).getBytes(StandardCharsets.UTF_8);
		});

		// Home ads: an array of {ad, gsid}; an id picks one ad, "" gives all.
		s.on("mall.ads.get", req -> {
			JSONArray out = new JSONArray();
			JSONArray ads = req.has("id") ? s.filter("ads", "id", req.param("id")) : s.list("ads");
			for (int i = 0; i < ads.length(); i++) {
				JSONObject ad = ads.getJSONObject(i);
				out.put(ShopServer.json("id", ad.opt("id"), "ad", ad.optString("ad"), "gsid", ad.optString("gsid")));
			}
			return out;
		});

		s.on("mall.brand.list", req -> ShopServer.paged(req, s.list("brands"), "list.listinfo"));

		// Start-up log of the device; stored, nothing to answer.
		s.on("elnevio.app.log", req -> {
			s.list("app_logs").put(ShopServer.json("type", req.param("type"), "imei", req.param("imei"), "mname",
					req.param("mname"), "os", req.param("os"), "uid", req.param("uid"), "time", now()));
			return new JSONObject();
		});

		// Top-level classes (the "more" tab, search tab, demand form).
		s.on("mall.class.list", req -> ShopServer.paged(req, s.list("classes"), "class_list.listinfo"));

		// The app's QR code picture for a platform.
		s.on("mall.soft.qr", req -> {
			String pic = s.obj("qr").optString(req.param("type"), "");
			if (pic.isEmpty()) {
				throw new ShopServer.Fail("没有该平台的二维码");
			}
			return ShopServer.json("picture", pic);
		});

		s.on("mall.mobile.feedback.add", req -> {
			String uid = OrderMethods.user(s, req);
			String message = req.need("message", "反馈内容不为空");
			String contact = req.need("contact", "联系方式不为空");
			s.list("feedback").put(ShopServer.json("uid", uid, "type", req.param("type"), "message", message,
					"contact", contact, "time", now()));
			return new JSONObject();
		});
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
