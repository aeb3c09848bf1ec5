/*
 * Stand-in shop server (see ShopServer): the plain pages the app opens besides the API:
 * the photo upload page and the pictures it stores (other picture URLs get a plain solid placeholder),
 * the ad page, and the payment web page a pay reply points at (it takes no payment).
 */
package shopserver;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Pages {

	static final String PICTURES = "http://pic3.mallsite.example/photos_upload/pic/";

	private Pages() {
	}

	static void register(ShopServer s) {
		Map<String, byte[]> uploads = new HashMap<>();

		// Photo upload: GET shows the form; a POST stores the file and answers where it is.
		s.page("/photos_upload/pic/", req -> {
			String name = req.path.substring("/photos_upload/pic/".length());
			byte[] b = uploads.get(name);
			return b != null ? b : placeholderPng(name.hashCode());
		});
		s.page("/photos_upload/", req -> {
			if (req.body.length == 0) {
				return "<html><head><title>上传图片</title></head><body><form method=\"post\" enctype=\"multipart/form-data\">"
						+ "<input type=\"file\" name=\"picture\"/><input type=\"submit\" value=\"上传\"/></form></body></html>";
			}
			byte[] file = filePart(req);
			if (file == null || file.length == 0) {
				return ShopServer.reply("0", ShopServer.json("sub_msg", "没有上传的图片"));
			}
			String name = "upload" + (uploads.size() + 1) + ".jpg";
			uploads.put(name, file);
			JSONObject images = ShopServer.json("picture", PICTURES + name);
			return ShopServer.reply("1", ShopServer.json("images", images));
		});

		// Ad page: the ad's picture and its shop.
		s.page("/ad_manger/showad_wap.asp", req -> {
			JSONObject ad = s.find("ads", "id", req.param("id"));
			if (ad == null) {
				return "<html><head><title>广告</title></head><body>广告不存在</body></html>";
			}
			JSONObject shop = s.find("shops", "gsid", ad.optString("gsid"));
			return "<html><head><title>" + ad.optString("title") + "</title></head><body><img src=\"" + ad.optString("ad")
					+ "\"/><p>" + (shop == null ? "" : shop.optString("qymc")) + "</p></body></html>";
		});

		// Payment web page (the URL a pay reply gives): shows the amount of the order(s) (orderno may join
		// several with ","). A bank's page can't be had here, so nothing is paid: the orders stay unpaid.
		s.page("/pay/", req -> {
			String nos = req.param("orderno");
			double total = 0;
			for (String no : nos.split(",")) {
				JSONObject order = s.find("orders", "orderno", no.trim());
				if (order == null) {
					return "<html><head><title>付款</title></head><body>订单不存在</body></html>";
				}
				total += order.optDouble("amount") + order.optDouble("freight") - order.optDouble("offer");
			}
			return "<html><head><title>付款</title></head><body><p>订单" + nos + " 应付 ￥" + total
					+ "</p><p>未付款</p></body></html>";
		});
	}

	/** The bytes of the first file part of a multipart body, or the whole body when it is not multipart. */
	static byte[] filePart(ShopServer.Request req) {
		int i = req.contentType.indexOf("boundary=");
		if (i < 0) {
			return req.body;
		}
		String boundary = "--" + req.contentType.substring(i + 9).replace("\"", "").split(";")[0].trim();
		String text = new String(req.body, StandardCharsets.ISO_8859_1);
		int at = 0;
		while ((at = text.indexOf(boundary, at)) >= 0) {
			int headEnd = text.indexOf("\r\n\r\n", at);
			int next = text.indexOf(boundary, at + boundary.length());
			if (headEnd < 0 || next < 0) {
				break;
			}
			if (text.substring(at, headEnd).contains("filename=")) {
				return text.substring(headEnd + 4, next - 2).getBytes(StandardCharsets.ISO_8859_1);
			}
			at = next;
		}
		return null;
	}

	/** A small solid-colour PNG (colour from seed), standing in for a picture nobody uploaded. */
	static byte[] placeholderPng(int seed) throws IOException {
		int w = 16, h = 16;
		int r = 96 + (seed & 0x7f), g = 96 + ((seed >> 8) & 0x7f), b = 96 + ((seed >> 16) & 0x7f);
		byte[] raw = new byte[h * (1 + w * 3)];
		for (int y = 0, p = 0; y < h; y++) {
			raw[p++] = 0;
			for (int x = 0; x < w; x++) {
				raw[p++] = (byte) r;
				raw[p++] = (byte) g;
				raw[p++] = (byte) b;
			}
		}
		Deflater d = new Deflater();
		d.setInput(raw);
		d.finish();
		byte[] buf = new byte[raw.length + 64];
		byte[] idat = java.util.Arrays.copyOf(buf, d.deflate(buf));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
		chunk(out, "IHDR", new byte[] {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
		chunk(out, "IDAT", idat);
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		writeInt(out, data.length);
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		writeInt(out, (int) crc.getValue());
	}

	private static void writeInt(ByteArrayOutputStream out, int v) {
		out.write(v >>> 24);
		out.write(v >>> 16);
		out.write(v >>> 8);
		out.write(v);
	}
}
