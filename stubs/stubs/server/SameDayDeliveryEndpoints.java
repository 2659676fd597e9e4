// Part of the stand-in for the shop's backend server (see ShopBackend): same-day and depot delivery
// of the current cart to the user's addresses.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Endpoints (relative to the web service root):
 * GET sameDayDeliveryData   SameDayDeliveryData {sameDayDeliveryModeList: [{address, stockStatus, stocks:
 *                           [{stockLevelStatus, stockLevel, productData}]}]} for the logged-in user: one
 *                           entry per address of the user whose postal code lies in one of the data
 *                           file's sameDayDeliveryAreas; its stocks are the current cart's articles
 *                           (inStock when the stock covers the cart's quantity), stockStatus whether
 *                           all of them are.
 */
public final class SameDayDeliveryEndpoints {

    private SameDayDeliveryEndpoints() {
    }

    public static void register(Router router) {
        router.on("GET", "sameDayDeliveryData", call -> {
            Store.User user = call.user("current");
            Store.Cart cart = call.store.cart(user, "current");
            JsonArray modes = new JsonArray();
            synchronized (call.store) {
                for (JsonObject address : user.addresses) {
                    if (!inArea(call.store, Store.str(address, "postalCode", ""))) {
                        continue;
                    }
                    JsonArray stocks = new JsonArray();
                    boolean all = cart != null && !cart.entries.isEmpty();
                    for (Store.Entry e : cart != null ? cart.entries : java.util.List.<Store.Entry>of()) {
                        Store.Product p = call.store.product(e.productCode);
                        boolean covered = p != null && p.stock >= e.quantity;
                        all &= covered;
                        JsonObject stock = new JsonObject();
                        stock.addProperty("stockLevelStatus", covered ? "inStock" : "outOfStock");
                        stock.addProperty("stockLevel", p != null ? p.stock : 0L);
                        stock.add("productData", p != null ? Wire.product(call.store, p) : null);
                        stocks.add(stock);
                    }
                    JsonObject mode = new JsonObject();
                    mode.add("address", address.deepCopy());
                    mode.addProperty("stockStatus", all);
                    mode.add("stocks", stocks);
                    modes.add(mode);
                }
            }
            JsonObject o = new JsonObject();
            o.add("sameDayDeliveryModeList", modes);
            return o;
        });
    }

    private static boolean inArea(Store store, String postalCode) {
        JsonElement areas = store.content.get("sameDayDeliveryAreas");
        for (JsonElement area : areas != null && areas.isJsonArray() ? areas.getAsJsonArray() : new JsonArray()) {
            for (JsonElement code : area.getAsJsonObject().getAsJsonArray("postalCodes")) {
                if (code.getAsString().equals(postalCode)) {
                    return true;
                }
            }
        }
        return false;
    }
}
