// Part of the stand-in for the shop's backend server (see ShopBackend): reordering, i.e. searching
// the articles a user has ordered before.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Endpoints (logged-in users only):
 * GET  users/{userId}/reorder?page=(1-based)&pageSize=&query=   ProductSearchPage {freeTextSearch,
 *                                       products, pagination}: the user's ordered products (most
 *                                       recently ordered first) matching every word of the query
 * GET  users/{userId}/reorder/preview   ReorderTileData {previewImages}: image URLs of the ordered products
 */
public final class ReorderEndpoints {

    private ReorderEndpoints() {
    }

    public static void register(Router router) {
        router.on("GET", "users/{userId}/reorder", ReorderEndpoints::search);
        router.on("GET", "users/{userId}/reorder/preview", call -> {
            JsonArray images = new JsonArray();
            for (Store.Product p : ordered(call.store, call.requireUser())) {
                images.add("/medias/" + p.code + ".jpg");
            }
            JsonObject o = new JsonObject();
            o.add("previewImages", images);
            return o;
        });
    }

    /** The distinct products of the user's orders, most recently ordered first. */
    private static List<Store.Product> ordered(Store store, Store.User user) {
        Set<String> codes = new LinkedHashSet<>();
        for (Store.Order order : store.orders(user)) {
            for (Store.Entry e : order.entries) {
                codes.add(e.productCode);
            }
        }
        List<Store.Product> out = new ArrayList<>();
        for (String code : codes) {
            Store.Product p = store.product(code);
            if (p != null) {
                out.add(p);
            }
        }
        return out;
    }

    private static Object search(Router.Call call) {
        Store store = call.store;
        List<Store.Product> ordered = ordered(store, call.requireUser());
        String text = call.param("query", "").trim();
        List<Store.Product> matching = CatalogEndpoints.find(store, text, null, Collections.emptyMap(), "relevance");
        List<Store.Product> found = new ArrayList<>();
        for (Store.Product p : ordered) {
            if (matching.contains(p)) {
                found.add(p);
            }
        }
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        int currentPage = Math.max(1, call.intParam("page", 1));
        JsonArray products = new JsonArray();
        for (Store.Product p : Wire.page(found, currentPage - 1, pageSize)) {
            products.add(Wire.product(store, p));
        }
        JsonObject o = new JsonObject();
        o.addProperty("freeTextSearch", text);
        o.add("products", products);
        o.add("pagination", Wire.pagination(currentPage, pageSize, found.size(), "relevance"));
        o.add("facets", new JsonArray());
        o.add("facetGroups", new JsonArray());
        return o;
    }
}
