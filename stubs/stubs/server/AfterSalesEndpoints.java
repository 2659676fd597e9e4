// Part of the stand-in for the shop's backend server (see ShopBackend): after-sales processes
// (returns, complaints, repair requests) of a user's orders, kept in Store.complaints as the
// process data the app sends back and forth (UpdateAfterSalesProcessData) plus the order, the
// type, the chosen articles and whether it was sent.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Endpoints (logged-in users only; complaintCode names a process of the user):
 * POST   users/{userId}/complaints/start?orderNumber=&complaintType=   a new process for the user's
 *                                       order -> UpdateAfterSalesProcessData {code}
 * GET    users/{userId}/complaints/entries?complaintCode=   OrderHistoryDetail of the process's order
 *                                       (its entries with position and invoice number)
 * PUT    users/{userId}/complaints/entries?complaintCode=   [AfterSalesArticle {invoiceNumber, position,
 *                                       quantity}] the articles (at most the ordered amount) -> process data
 *                                       with entries [AfterSalesEntry {product, quantity}]
 * GET    users/{userId}/complaints/reasons?complaintType=   [ReturnReason {identifier, title}]
 * PATCH  users/{userId}/complaints/fullcomplaint   UpdateAfterSalesProcessData (with code): the fields
 *                                       given replace the process's -> process data
 * POST   users/{userId}/complaints/fullcomplaint?complaintCode=   sends the process (it needs articles)
 * DELETE users/{userId}/complaints/fullcomplaint?complaintCode=   drops the process
 * GET    users/{userId}/complaints/addresses?complaintCode=   AddressList {addresses} the user's addresses
 *                                       to pick the articles up from
 */
public final class AfterSalesEndpoints {

    private static final String[] REASONS = {"WRONG_ARTICLE", "Falscher Artikel", "DAMAGED", "Beschädigt", "NOT_NEEDED", "Nicht mehr benötigt"};

    private AfterSalesEndpoints() {
    }

    public static void register(Router router) {
        router.on("POST", "users/{userId}/complaints/start", AfterSalesEndpoints::start);
        router.on("GET", "users/{userId}/complaints/entries", call -> {
            JsonObject process = process(call, call.param("complaintCode"));
            Store.User user = call.requireUser();
            return OrderEndpoints.detailOf(call.store, user, call.store.order(user, process.get("orderNumber").getAsString()), false);
        });
        router.on("PUT", "users/{userId}/complaints/entries", AfterSalesEndpoints::articles);
        router.on("GET", "users/{userId}/complaints/reasons", call -> {
            call.requireUser();
            JsonArray list = new JsonArray();
            for (int i = 0; i < REASONS.length; i += 2) {
                JsonObject r = new JsonObject();
                r.addProperty("identifier", REASONS[i]);
                r.addProperty("title", REASONS[i + 1]);
                list.add(r);
            }
            return list;
        });
        router.on("PATCH", "users/{userId}/complaints/fullcomplaint", call -> {
            JsonObject body = call.bodyObject();
            JsonObject process = process(call, body.has("code") ? body.get("code").getAsString() : null);
            for (Map.Entry<String, JsonElement> field : body.entrySet()) {
                process.add(field.getKey(), field.getValue());
            }
            return data(process);
        });
        router.on("POST", "users/{userId}/complaints/fullcomplaint", call -> {
            JsonObject process = process(call, call.param("complaintCode"));
            if (process.getAsJsonArray("articles").size() == 0) {
                throw new Router.ApiError(400, "ComplaintError", "No articles chosen");
            }
            process.addProperty("submitted", true);
            return null;
        });
        router.on("DELETE", "users/{userId}/complaints/fullcomplaint", call -> {
            process(call, call.param("complaintCode"));
            synchronized (call.store) {
                call.store.complaints.remove(call.param("complaintCode"));
            }
            return null;
        });
        router.on("GET", "users/{userId}/complaints/addresses", call -> {
            process(call, call.param("complaintCode"));
            return AddressEndpoints.addresses(call);
        });
    }

    private static JsonObject process(Router.Call call, String code) {
        Store.User user = call.requireUser();
        synchronized (call.store) {
            JsonObject process = code == null ? null : call.store.complaints.get(code);
            if (process == null || !user.uid.equals(process.get("uid").getAsString())) {
                throw new Router.ApiError(404, "UnknownIdentifierError", "No after-sales process " + code);
            }
            return process;
        }
    }

    /** The process as the app reads it: without the stand-in's own fields. */
    private static JsonObject data(JsonObject process) {
        JsonObject o = process.deepCopy();
        for (String own : new String[] {"uid", "orderNumber", "complaintType", "articles", "submitted"}) {
            o.remove(own);
        }
        return o;
    }

    private static Object start(Router.Call call) {
        Store.User user = call.requireUser();
        Store.Order order = call.store.order(user, call.param("orderNumber"));
        if (order == null) {
            throw new Router.ApiError(400, "UnknownIdentifierError", "No order " + call.param("orderNumber"));
        }
        JsonObject process = new JsonObject();
        synchronized (call.store) {
            process.addProperty("code", "C" + order.code + "-" + (call.store.complaints.size() + 1));
            process.addProperty("uid", user.uid);
            process.addProperty("orderNumber", order.code);
            process.addProperty("complaintType", call.param("complaintType", "RETOURE"));
            process.add("articles", new JsonArray());
            process.addProperty("submitted", false);
            call.store.complaints.put(process.get("code").getAsString(), process);
        }
        return data(process);
    }

    private static Object articles(Router.Call call) {
        JsonObject process = process(call, call.param("complaintCode"));
        Store.User user = call.requireUser();
        Store.Order order = call.store.order(user, process.get("orderNumber").getAsString());
        JsonArray chosen = new JsonArray();
        JsonArray entries = new JsonArray();
        if (call.body != null && call.body.isJsonArray()) {
            for (JsonElement item : call.body.getAsJsonArray()) {
                JsonObject a = item.getAsJsonObject();
                int position = a.get("position").getAsInt();
                long quantity = a.get("quantity").getAsLong();
                if (position < 1 || position > order.entries.size() || quantity < 1 || quantity > order.entries.get(position - 1).quantity) {
                    throw new Router.ApiError(400, "ComplaintError", "Not an article of the order: position " + position + ", quantity " + quantity);
                }
                chosen.add(a);
                JsonObject entry = new JsonObject();
                entry.add("product", Wire.product(call.store, call.store.product(order.entries.get(position - 1).productCode)));
                entry.addProperty("quantity", quantity);
                entries.add(entry);
            }
        }
        process.add("articles", chosen);
        process.add("entries", entries);
        return data(process);
    }
}
