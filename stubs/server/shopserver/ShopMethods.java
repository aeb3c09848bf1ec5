/* Stand-in shop server (see ShopServer): the methods of area g3: shops. */
package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class ShopMethods {

	private ShopMethods() {
	}

	static void register(ShopServer s) {
	}
}
