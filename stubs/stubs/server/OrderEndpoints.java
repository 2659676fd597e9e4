// Part of the stand-in for the shop's backend server (see ShopBackend): orders placed from carts and
// the order history.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints (logged-in users only):
 * POST users/{userId}/orders?cartId=&customerOrderId=&comment=   places the cart's entries -> Order
 * GET  users/{userId}/orders?currentPage=(0-based)&pageSize=     OrderHistoryList {orders, pagination}
 * GET  users/{userId}/orders/{code}                               OrderHistoryDetail {order, entries, ...}
 * GET  users/{userId}/orderapprovalcount?departmentUID=          OrderApprovalPreview {orderApprovalCount}:
 *                                                                  the orders waiting for the user's approval
 * POST users/{userId}/orders/multipleApprovement?approve=         {orderCodes, reject} -> MultipleOrderApproveResponse
 *                                                                  {errorMessage: the codes not decided, or null}
 */
public final class OrderEndpoints {

    private OrderEndpoints() {
    }

    public static void register(Router router) {
        router.on("POST", "users/{userId}/orders", OrderEndpoints::placeOrder);
        router.on("GET", "users/{userId}/orders", OrderEndpoints::history);
        router.on("GET", "users/{userId}/orders/{code}", OrderEndpoints::detail);
        router.on("GET", "users/{userId}/orderapprovalcount", call -> {
            JsonObject o = new JsonObject();
            o.addProperty("orderApprovalCount", call.store.awaitingApproval(call.requireUser()).size());
            return o;
        });
        router.on("POST", "users/{userId}/orders/multipleApprovement", OrderEndpoints::approveMultiple);
    }

    private static Object placeOrder(Router.Call call) {
        Store.User user = call.requireUser();
        Store.Cart cart = call.store.cart(user, call.param("cartId", "current"));
        if (cart == null) {
            throw new Router.ApiError(400, "CartError", "Cart not found: " + call.param("cartId"));
        }
        if (cart.entries.isEmpty()) {
            throw new Router.ApiError(400, "CartError", "The cart is empty");
        }
        Store.Order order = call.store.placeOrder(user, cart, call.param("customerOrderId"), call.param("comment"));
        if (order == null) {
            throw new Router.ApiError(400, "InsufficientStockError", "Not enough stock for the cart's entries");
        }
        return order(call.store, user, order);
    }

    /** Approves the orders named (rejects them when approve is false or the body sets reject). */
    private static Object approveMultiple(Router.Call call) {
        Store.User user = call.requireUser();
        JsonObject body = call.bodyObject();
        boolean approve = Boolean.parseBoolean(call.param("approve", "true"))
                && !(body.has("reject") && body.get("reject").getAsBoolean());
        List<String> failed = new ArrayList<>();
        if (body.has("orderCodes") && body.get("orderCodes").isJsonArray()) {
            for (JsonElement code : body.getAsJsonArray("orderCodes")) {
                if (!call.store.decideApproval(user, code.getAsString(), approve)) {
                    failed.add(code.getAsString());
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("errorMessage", failed.isEmpty() ? null : "Could not " + (approve ? "approve" : "reject") + " orders: " + String.join(", ", failed));
        return o;
    }

    static JsonObject order(Store store, Store.User user, Store.Order order) {
        JsonObject o = Wire.abstractOrder(store, order.code, order.guid, order.entries);
        o.addProperty("created", order.placed);
        o.addProperty("status", order.status);
        o.addProperty("statusDisplay", order.status.toLowerCase());
        o.addProperty("placedBy", user.uid);
        o.addProperty("guestCustomer", false);
        o.addProperty("customerOrderId", order.customerOrderId);
        return o;
    }

    private static Object history(Router.Call call) {
        Store.User user = call.requireUser();
        List<Store.Order> orders = call.store.orders(user);
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        int currentPage = Math.max(0, call.intParam("currentPage", 0));
        JsonArray list = new JsonArray();
        for (Store.Order order : Wire.page(orders, currentPage, pageSize)) {
            JsonObject h = new JsonObject();
            h.addProperty("code", order.code);
            h.addProperty("guid", order.guid);
            h.addProperty("status", order.status);
            h.addProperty("statusDisplay", order.status.toLowerCase());
            h.addProperty("placed", order.placed);
            h.addProperty("purchaserName", (user.firstName + " " + user.lastName).trim());
            h.add("total", Wire.price(call.store, call.store.gross(Wire.total(call.store, order.entries))));
            h.addProperty("customerOrderId", order.customerOrderId);
            h.addProperty("canApprove", false);
            list.add(h);
        }
        JsonObject o = new JsonObject();
        o.add("orders", list);
        o.add("pagination", Wire.pagination(currentPage, pageSize, orders.size(), "byDate"));
        return o;
    }

    private static Object detail(Router.Call call) {
        Store.User user = call.requireUser();
        Store.Order order = call.store.order(user, call.path("code"));
        if (order == null) {
            throw new Router.ApiError(404, "UnknownIdentifierError", "No order " + call.path("code"));
        }
        Store store = call.store;
        BigDecimal net = Wire.total(store, order.entries);
        JsonObject head = new JsonObject();
        head.addProperty("orderNumber", order.code);
        head.addProperty("code", order.code);
        head.add("date", Wire.dateValue(order.placed));
        head.addProperty("purchaserName", (user.firstName + " " + user.lastName).trim());
        head.addProperty("customerOrderId", order.customerOrderId);
        head.addProperty("orderComment", order.comment);
        head.add("orderSummaryData", Wire.summary(store, order.entries));
        head.add("totalPrice", Wire.price(store, store.gross(net)));
        head.addProperty("canApprove", false);
        JsonArray entries = new JsonArray();
        int position = 1;
        for (Store.Entry e : order.entries) {
            Store.Product p = store.product(e.productCode);
            JsonObject x = new JsonObject();
            x.addProperty("amountOrdered", e.quantity);
            x.addProperty("articleDescription", p == null ? e.productCode : p.name);
            x.add("basePrice", Wire.price(store, e.basePrice));
            x.add("totalPrice", Wire.price(store, e.basePrice.multiply(BigDecimal.valueOf(e.quantity))));
            x.addProperty("baseProduct", e.productCode);
            x.addProperty("materialNumber", e.productCode);
            x.addProperty("articleNumber", e.productCode);
            x.addProperty("position", position++);
            x.addProperty("entryNumber", e.entryNumber);
            x.addProperty("onlineVisible", p != null);
            x.addProperty("isGift", false);
            if (p != null) {
                x.add("stock", Wire.stock(p));
            }
            entries.add(x);
        }
        JsonObject o = new JsonObject();
        o.add("order", head);
        o.add("entries", entries);
        o.addProperty("totalPriceOfArticles", net);
        o.add("appliedVouchers", new JsonArray());
        return o;
    }
}
