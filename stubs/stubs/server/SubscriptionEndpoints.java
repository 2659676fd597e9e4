// Part of the stand-in for the shop's backend server (see ShopBackend): subscriptions (standing
// orders).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Endpoints (logged-in users only):
 * POST   users/{userId}/subscriptions/create?name=            a new, empty subscription of that name -> Subscription
 * GET    users/{userId}/subscriptions                         SubscriptionData {standingOrders:[Subscription]}
 * GET    users/{userId}/subscriptions/{aboCode}               Subscription {code, name, active, visualStatus, interval, entries, summaryData}
 * PUT    users/{userId}/subscriptions/{aboCode}/changetitle?name=         true
 * PUT    users/{userId}/subscriptions/{aboCode}/changeinterval[?interval=] Subscription
 * PUT    users/{userId}/subscriptions/{aboCode}/deactivate                 true
 * PUT    users/{userId}/subscriptions/{aboCode}/pause?pausedTo=           true (no longer active until pausedTo, the day kept; an empty pausedTo resumes it)
 * DELETE users/{userId}/subscriptions/{aboCode}/delete                     true
 * GET    users/{userId}/subscriptions/intervals                [SubscriptionInterval {interval, intervalString}]
 */
public final class SubscriptionEndpoints {

    private static final String ONE = "users/{userId}/subscriptions/{aboCode}";

    private SubscriptionEndpoints() {
    }

    public static void register(Router router) {
        router.on("POST", "users/{userId}/subscriptions/create", call ->
                subscription(call.store, call.store.createSubscription(call.requireUser(), call.param("name"))));
        router.on("GET", "users/{userId}/subscriptions", call -> {
            JsonArray list = new JsonArray();
            for (Store.Subscription s : call.store.subscriptions(call.requireUser())) {
                list.add(subscription(call.store, s));
            }
            JsonObject o = new JsonObject();
            o.add("standingOrders", list);
            return o;
        });
        // The delivery intervals a subscription can have: the data file's content.subscriptionIntervals.
        router.on("GET", "users/{userId}/subscriptions/intervals", call -> {
            call.requireUser();
            JsonElement intervals = call.store.content.get("subscriptionIntervals");
            return intervals != null ? intervals.deepCopy() : new JsonArray();
        });
        router.on("GET", ONE, call -> subscription(call.store, own(call)));
        router.on("PUT", ONE + "/changetitle", call -> {
            Store.Subscription s = own(call);
            synchronized (call.store) {
                s.name = call.param("name");
            }
            return new JsonPrimitive(true);
        });
        router.on("PUT", ONE + "/changeinterval", call -> {
            Store.Subscription s = own(call);
            synchronized (call.store) {
                if (call.param("interval") != null) {
                    s.interval = call.intParam("interval", 0);
                }
            }
            return subscription(call.store, s);
        });
        router.on("PUT", ONE + "/deactivate", call -> {
            Store.Subscription s = own(call);
            synchronized (call.store) {
                s.active = false;
            }
            return new JsonPrimitive(true);
        });
        // Paused until the day pausedTo names: no longer active (shown as PAUSED), the day kept; an empty pausedTo resumes it.
        router.on("PUT", ONE + "/pause", call -> {
            Store.Subscription s = own(call);
            String pausedTo = call.param("pausedTo");
            synchronized (call.store) {
                s.active = pausedTo == null || pausedTo.isEmpty();
                s.pausedTo = pausedTo;
            }
            return new JsonPrimitive(true);
        });
        router.on("DELETE", ONE + "/delete", call -> {
            call.store.deleteSubscription(own(call));
            return new JsonPrimitive(true);
        });
    }

    private static Store.Subscription own(Router.Call call) {
        Store.Subscription s = call.store.subscription(call.requireUser(), call.path("aboCode"));
        if (s == null) {
            throw new Router.ApiError(404, "UnknownIdentifierError", "No subscription " + call.path("aboCode"));
        }
        return s;
    }

    static JsonObject subscription(Store store, Store.Subscription s) {
        JsonArray entries = new JsonArray();
        for (Store.Entry e : s.entries) {
            entries.add(Wire.entry(store, e));
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", s.code);
        o.addProperty("name", s.name);
        o.addProperty("active", s.active);
        o.addProperty("visualStatus", !s.active ? "PAUSED" : s.entries.isEmpty() || s.interval == null ? "INCOMPLETE" : "ACTIVE");
        o.addProperty("interval", s.interval);
        o.add("entries", entries);
        o.add("summaryData", Wire.summary(store, s.entries));
        return o;
    }
}
