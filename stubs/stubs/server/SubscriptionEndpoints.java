// Part of the stand-in for the shop's backend server (see ShopBackend): subscriptions (standing
// orders).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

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
 * GET    users/{userId}/subscriptionsPreview                   SubscriptionPreviewData {subscriptionCount (the active ones), formattedNextOrderDate (the earliest of theirs)}
 */
public final class SubscriptionEndpoints {

    private static final String ONE = "users/{userId}/subscriptions/{aboCode}";
    /** Days as the app sends and reads them (its DATE_FORMAT_TRANSMIT_APP_BACKEND). */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");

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
        // The dashboard tile's preview: how many of the user's subscriptions run (ACTIVE) and their earliest next order date.
        router.on("GET", "users/{userId}/subscriptionsPreview", call -> {
            int count = 0;
            LocalDate next = null;
            for (Store.Subscription s : call.store.subscriptions(call.requireUser())) {
                if ("ACTIVE".equals(status(s))) {
                    count++;
                    LocalDate day = nextOrderDate(s);
                    if (day != null && (next == null || day.isBefore(next))) {
                        next = day;
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("subscriptionCount", count);
            o.addProperty("formattedNextOrderDate", next != null ? DAY.format(next) : null);
            return o;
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

    /** PAUSED when not active, INCOMPLETE without entries or interval, else ACTIVE. */
    static String status(Store.Subscription s) {
        return !s.active ? "PAUSED" : s.entries.isEmpty() || s.interval == null ? "INCOMPLETE" : "ACTIVE";
    }

    /**
     * The next order day: every interval weeks after the start, the first one after today (a paused
     * one's first on or after its pausedTo day); none while incomplete or deactivated.
     */
    static LocalDate nextOrderDate(Store.Subscription s) {
        boolean paused = !s.active && s.pausedTo != null && !s.pausedTo.isEmpty();
        if (s.entries.isEmpty() || s.interval == null || s.interval < 1 || !s.active && !paused) {
            return null;
        }
        LocalDate after = paused ? LocalDate.parse(s.pausedTo, DAY).minusDays(1) : LocalDate.now();
        if (after.isBefore(LocalDate.now())) {
            after = LocalDate.now();
        }
        LocalDate day = s.start.plusWeeks(s.interval);
        while (!day.isAfter(after)) {
            day = day.plusWeeks(s.interval);
        }
        return day;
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
        o.addProperty("visualStatus", status(s));
        o.addProperty("interval", s.interval);
        LocalDate next = nextOrderDate(s);
        o.addProperty("nextOrderDate", next != null ? DAY.format(next) : null);
        o.add("entries", entries);
        o.add("summaryData", Wire.summary(store, s.entries));
        return o;
    }
}
