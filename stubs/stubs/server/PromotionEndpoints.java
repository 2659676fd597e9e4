// Part of the stand-in for the shop's backend server (see ShopBackend): the customer's promotions
// (offers) of the data file's content.promotions.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;

/**
 * Endpoints (logged-in users only):
 * GET promotions          CrmPromotionData {count, promotions:[CrmPromotionWsDTO]}: the promotions
 *                         running now (startDate <= now <= endDate)
 * GET promotions/{code}   CrmPromotionWsDTO {code, leading, trailing, startDate, endDate ({value:
 *                         epoch ms}), customer,
 *                         entries:[{label, materialCode, basePrice, totalPrice, ...}], entryCount, sum}
 * A promotion in the data file: {code, leading, trailing, startDate, endDate (ISO-8601),
 * entries:[{material, quantity}]}; prices are the catalogue's, the sum is the entries' total.
 */
public final class PromotionEndpoints {

    private PromotionEndpoints() {
    }

    public static void register(Router router) {
        router.on("GET", "promotions", call -> {
            Store.User user = loggedIn(call);
            JsonArray promotions = new JsonArray();
            long now = System.currentTimeMillis();
            for (JsonElement e : promotions(call.store)) {
                JsonObject p = e.getAsJsonObject();
                if (Instant.parse(Store.str(p, "startDate", "1970-01-01T00:00:00Z")).toEpochMilli() <= now
                        && now <= Instant.parse(Store.str(p, "endDate", "2999-12-31T00:00:00Z")).toEpochMilli()) {
                    promotions.add(promotion(call.store, user, p));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", promotions.size());
            o.add("promotions", promotions);
            return o;
        });
        router.on("GET", "promotions/{code}", call -> {
            Store.User user = loggedIn(call);
            for (JsonElement e : promotions(call.store)) {
                if (call.path("code").equals(Store.str(e.getAsJsonObject(), "code", null))) {
                    return promotion(call.store, user, e.getAsJsonObject());
                }
            }
            throw new Router.ApiError(404, "UnknownIdentifierError", "No promotion " + call.path("code"));
        });
    }

    /** The token's user; promotions are the customer's, so an anonymous caller is refused. */
    private static Store.User loggedIn(Router.Call call) {
        Store.User user = call.user("current");
        if (user == null) {
            throw new Router.ApiError(401, "UnauthorizedError", "Full authentication is required to access this resource");
        }
        return user;
    }

    private static JsonArray promotions(Store store) {
        JsonElement e = store.content.get("promotions");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject date(String iso) {
        return Wire.dateValue(Instant.parse(iso).toEpochMilli());
    }

    private static JsonObject money(Store store, BigDecimal value) {
        JsonObject o = new JsonObject();
        o.addProperty("currencyIso", store.currency);
        o.addProperty("formattedValue", Wire.formatted(store, value));
        o.addProperty("value", value);
        return o;
    }

    private static JsonObject promotion(Store store, Store.User user, JsonObject data) {
        JsonObject o = new JsonObject();
        String code = Store.str(data, "code", "");
        o.add("atc", new JsonArray());
        o.addProperty("code", code);
        JsonObject customer = new JsonObject();
        customer.addProperty("id", user.customerId);
        customer.addProperty("originalID", user.customerId);
        customer.addProperty("sortCriteria", user.lastName);
        customer.addProperty("state", "ACTIVE");
        customer.addProperty("text", (user.firstName + " " + user.lastName).trim());
        o.add("customer", customer);
        o.add("startDate", date(Store.str(data, "startDate", "1970-01-01T00:00:00Z")));
        o.add("endDate", date(Store.str(data, "endDate", "2999-12-31T00:00:00Z")));
        JsonArray entries = new JsonArray();
        BigDecimal sum = BigDecimal.ZERO;
        JsonElement given = data.get("entries");
        if (given != null && given.isJsonArray()) {
            for (JsonElement g : given.getAsJsonArray()) {
                Store.Product p = store.product(Store.str(g.getAsJsonObject(), "material", ""));
                if (p == null) {
                    continue;
                }
                long quantity = g.getAsJsonObject().has("quantity") ? g.getAsJsonObject().get("quantity").getAsLong() : 1L;
                BigDecimal total = p.price.multiply(BigDecimal.valueOf(quantity));
                sum = sum.add(total);
                JsonObject entry = new JsonObject();
                entry.add("basePrice", money(store, p.price));
                entry.addProperty("label", p.name);
                JsonObject material = new JsonObject();
                material.addProperty("canBeBought", true);
                material.addProperty("code", p.code);
                material.addProperty("contentUnit", p.unit);
                material.addProperty("minOrderQuantity", quantity);
                material.addProperty("salesUnit", 1);
                entry.add("material", material);
                entry.addProperty("materialCode", p.code);
                entry.addProperty("baseProduct", p.code);
                JsonObject number = new JsonObject();
                number.addProperty("id", p.code);
                number.addProperty("name", p.name);
                number.addProperty("visible", "true");
                entry.add("number", number);
                entry.addProperty("onlineVisible", true);
                entry.addProperty("position", entries.size() + 1);
                entry.addProperty("serviceVisible", true);
                JsonObject thumbnail = new JsonObject();
                thumbnail.addProperty("code", p.code);
                thumbnail.addProperty("extraLargeUrl", "");
                thumbnail.addProperty("mediumUrl", "");
                thumbnail.addProperty("thumbNailUrl", "");
                thumbnail.addProperty("url", Wire.thumbnail(store, p));
                entry.add("thumbnail", thumbnail);
                entry.add("totalPrice", money(store, total));
                entry.addProperty("url", "/p/" + p.code);
                entry.addProperty("productCategory", p.category);
                entries.add(entry);
            }
        }
        o.add("entries", entries);
        o.addProperty("entryCount", entries.size());
        o.addProperty("leading", Store.str(data, "leading", ""));
        o.addProperty("pk", code);
        o.addProperty("shown", false);
        o.add("sum", money(store, sum));
        o.addProperty("trailing", Store.str(data, "trailing", ""));
        return o;
    }
}
