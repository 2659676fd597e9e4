// Part of the stand-in for the shop's backend server (see ShopBackend): the product detail page's
// own requests: a product's reviews.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Endpoints:
 * GET  products/{code}/reviews         ReviewList {reviews:[Review {id, headline, comment, rating, date,
 *                                      formattedDate, principal {uid, name}}]} (the data file's
 *                                      content.productReviews[code], newest last)
 * POST products/{code}/reviews         headline, comment, rating (1-5), a logged-in user's token: the review is
 *                                      stored for the product -> ReviewList
 */
public final class ProductDetailEndpoints {

    private ProductDetailEndpoints() {
    }

    public static void register(Router router) {
        router.on("GET", "products/{code}/reviews", call -> reviews(call.store, product(call)));
        router.on("POST", "products/{code}/reviews", ProductDetailEndpoints::addReview);
    }

    static Store.Product product(Router.Call call) {
        return CatalogEndpoints.product(call.store, call.path("code"));
    }

    private static JsonArray stored(Store store, String code) {
        JsonObject all = store.content.has("productReviews") ? store.content.getAsJsonObject("productReviews") : new JsonObject();
        store.content.add("productReviews", all);
        if (!all.has(code)) {
            all.add(code, new JsonArray());
        }
        return all.getAsJsonArray(code);
    }

    private static JsonObject reviews(Store store, Store.Product p) {
        JsonObject o = new JsonObject();
        synchronized (store) {
            o.add("reviews", stored(store, p.code).deepCopy());
        }
        return o;
    }

    private static Object addReview(Router.Call call) {
        Store.Product p = product(call);
        Store.Session session = call.session();
        if (session == null || session.uid == null) {
            throw new Router.ApiError(401, "UnauthorizedError", "Full authentication is required to access this resource");
        }
        Store.User user = call.store.user(session.uid);
        int rating = call.intParam("rating", 0);
        String headline = call.param("headline", "");
        String comment = call.param("comment", "");
        if (rating < 1 || rating > 5 || headline.isBlank() || comment.isBlank()) {
            throw new Router.ApiError(400, "ValidationError", "A review needs a headline, a comment and a rating of 1 to 5");
        }
        JsonObject principal = new JsonObject();
        principal.addProperty("uid", user.uid);
        principal.addProperty("name", user.firstName + " " + user.lastName);
        JsonObject review = new JsonObject();
        long now = System.currentTimeMillis();
        review.addProperty("headline", headline);
        review.addProperty("comment", comment);
        review.addProperty("rating", (double) rating);
        review.addProperty("date", now);
        review.addProperty("formattedDate", new java.text.SimpleDateFormat("dd.MM.yyyy").format(new java.util.Date(now)));
        review.add("principal", principal);
        synchronized (call.store) {
            JsonArray list = stored(call.store, p.code);
            review.addProperty("id", p.code + "-" + (list.size() + 1));
            list.add(review);
        }
        return reviews(call.store, p);
    }
}
