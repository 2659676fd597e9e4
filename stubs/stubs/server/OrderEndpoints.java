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
 * GET  users/{userId}/orders/{code}                               OrderHistoryDetail {order, entries, ...}: the
 *                                                                  user's order or one waiting for the user's approval
 * GET  users/{userId}/orderapprovalcount?departmentUID=          OrderApprovalPreview {orderApprovalCount}:
 *                                                                  the orders waiting for the user's approval
 * POST users/{userId}/orders/multipleApprovement?approve=         {orderCodes, reject} -> MultipleOrderApproveResponse
 *                                                                  {errorMessage: the codes not decided, or null}
 * POST users/{userId}/orders/approval {code, approve, approverComment, orderComment, customerOrderId}
 *                                                                  decides one order waiting for the user's approval
 *                                                                  (taking over the order comment and number given)
 * GET  units/{unitUid}/orders/filterselections                    OrderHistoryFilterSelection: the options of the
 *                                                                  unit's order list filter (status incl. MYAPPROVE,
 *                                                                  the unit's purchasers)
 * POST units/{unitUid}/orders {startDate, endDate (dd.MM.yyyy), status (ALL, MYAPPROVE or a status), userUid,
 *                              distChannel, orderOrReturn, articleOrCustomerOrOrderNumber}
 *                                                                  OrderList {orderList}: the unit's orders in the
 *                                                                  span matching the filter, newest first; MYAPPROVE:
 *                                                                  those waiting for the user's approval. The unit
 *                                                                  must be the user's own.
 * PUT  users/{userId}/orders/{code}/requireddeliverydate?requiredDeliveryDate=   the planned delivery date of the
 *                                                                  order (as for the detail); none given clears it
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
        router.on("POST", "users/{userId}/orders/approval", OrderEndpoints::approveOne);
        router.on("GET", "units/{unitUid}/orders/filterselections", OrderEndpoints::filterSelections);
        router.on("POST", "units/{unitUid}/orders", OrderEndpoints::unitOrders);
        router.on("PUT", "users/{userId}/orders/{code}/requireddeliverydate", call -> {
            detail(call);
            Store.User user = call.requireUser();
            Store.Order order = call.store.order(user, call.path("code"));
            for (Store.Order waiting : call.store.awaitingApproval(user)) {
                order = waiting.code.equals(call.path("code")) ? waiting : order;
            }
            order.requiredDeliveryDate = call.param("requiredDeliveryDate");
            return new JsonObject();
        });
    }

    private static Object approveOne(Router.Call call) {
        Store.User user = call.requireUser();
        String code = call.param("code");
        Store.Order order = null;
        for (Store.Order waiting : call.store.awaitingApproval(user)) {
            if (waiting.code.equals(code)) {
                order = waiting;
            }
        }
        if (order == null) {
            throw new Router.ApiError(400, "ApprovalError", "No order waiting for your approval: " + code);
        }
        if (call.param("orderComment") != null) {
            order.comment = call.param("orderComment");
        }
        if (call.param("customerOrderId") != null) {
            order.customerOrderId = call.param("customerOrderId");
        }
        order.approverComment = call.param("approverComment");
        call.store.decideApproval(user, code, Boolean.parseBoolean(call.param("approve", "false")));
        return null;
    }

    private static Store.User unitUser(Router.Call call) {
        Store.User user = call.user("current");
        if (user == null) {
            throw new Router.ApiError(401, "UnauthorizedError", "Full authentication is required to access this resource");
        }
        if (!call.path("unitUid").equals(user.customerId)) {
            throw new Router.ApiError(403, "ForbiddenError", "Not a unit of the user: " + call.path("unitUid"));
        }
        return user;
    }

    private static JsonObject option(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    private static JsonObject selection(JsonArray options) {
        JsonObject o = new JsonObject();
        o.add("options", options);
        o.addProperty("optionCount", options.size());
        o.addProperty("valid", true);
        return o;
    }

    private static Object filterSelections(Router.Call call) {
        Store.User user = unitUser(call);
        List<Store.Order> orders = call.store.unitOrders(user.customerId);
        JsonArray statuses = new JsonArray();
        statuses.add(option("ALL", Wire.label(call.store, "ALL")));
        statuses.add(option("MYAPPROVE", Wire.label(call.store, "MYAPPROVE")));
        JsonArray purchasers = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (Store.Order order : orders) {
            if (!seen.contains("s:" + order.status)) {
                seen.add("s:" + order.status);
                statuses.add(option(order.status, Wire.label(call.store, order.status)));
            }
            if (!seen.contains("u:" + order.uid)) {
                seen.add("u:" + order.uid);
                Store.User purchaser = call.store.user(order.uid);
                purchasers.add(option(order.uid, (purchaser.firstName + " " + purchaser.lastName).trim()));
            }
        }
        JsonObject status = selection(statuses);
        status.addProperty("selected", "ALL");
        JsonObject o = new JsonObject();
        o.add("usersOfDepartment", selection(purchasers));
        o.add("distChannels", selection(new JsonArray()));
        o.add("orderStatus", status);
        o.add("departments", selection(new JsonArray()));
        o.add("orderOrReturnOption", selection(new JsonArray()));
        return o;
    }

    private static long day(String date, long fallback) {
        try {
            return new java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.ROOT).parse(date).getTime();
        } catch (RuntimeException | java.text.ParseException e) {
            return fallback;
        }
    }

    private static Object unitOrders(Router.Call call) {
        Store.User user = unitUser(call);
        Store store = call.store;
        long from = day(call.param("startDate"), 0);
        long to = day(call.param("endDate"), Long.MAX_VALUE - 86400000L) + 86400000L;
        String status = call.param("status", "ALL");
        String purchaserUid = call.param("userUid", "");
        String text = call.param("articleOrCustomerOrOrderNumber", "").trim().toLowerCase(java.util.Locale.ROOT);
        List<Store.Order> awaiting = store.awaitingApproval(user);
        JsonArray list = new JsonArray();
        for (Store.Order order : "MYAPPROVE".equals(status) ? awaiting : store.unitOrders(user.customerId)) {
            boolean matches = text.isEmpty() || order.code.toLowerCase(java.util.Locale.ROOT).contains(text)
                    || (order.customerOrderId != null && order.customerOrderId.toLowerCase(java.util.Locale.ROOT).contains(text));
            for (Store.Entry e : order.entries) {
                matches |= e.productCode.toLowerCase(java.util.Locale.ROOT).contains(text);
            }
            if (order.placed < from || order.placed >= to || !matches
                    || !("ALL".equals(status) || "MYAPPROVE".equals(status) || status.equals(order.status))
                    || !(purchaserUid.isEmpty() || purchaserUid.equals(order.uid))) {
                continue;
            }
            Store.User purchaser = store.user(order.uid);
            JsonObject o = new JsonObject();
            o.addProperty("orderNumber", order.code);
            o.addProperty("code", order.code);
            o.add("date", Wire.dateValue(order.placed));
            o.addProperty("purchaserName", (purchaser.firstName + " " + purchaser.lastName).trim());
            o.addProperty("customerOrderId", order.customerOrderId);
            JsonObject state = new JsonObject();
            state.addProperty("value", order.status);
            state.addProperty("formattedValue", Wire.label(store, order.status));
            o.add("status", state);
            o.add("totalPrice", Wire.price(store, store.gross(Wire.total(store, order.entries))));
            o.addProperty("canApprove", awaiting.contains(order));
            o.addProperty("departmentId", purchaser.customerId);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("orderList", list);
        return o;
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
        o.addProperty("statusDisplay", Wire.label(store, order.status));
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
            h.addProperty("statusDisplay", Wire.label(call.store, order.status));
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
        boolean canApprove = false;
        for (Store.Order waiting : call.store.awaitingApproval(user)) {
            if (waiting.code.equals(call.path("code"))) {
                order = waiting;
                canApprove = true;
            }
        }
        if (order == null) {
            throw new Router.ApiError(404, "UnknownIdentifierError", "No order " + call.path("code"));
        }
        return detailOf(call.store, user, order, canApprove);
    }

    /** OrderHistoryDetail of an order (canApprove: it waits for the user's approval). */
    static JsonObject detailOf(Store store, Store.User user, Store.Order order, boolean canApprove) {
        BigDecimal net = Wire.total(store, order.entries);
        JsonObject head = new JsonObject();
        head.addProperty("orderNumber", order.code);
        head.addProperty("code", order.code);
        head.add("date", Wire.dateValue(order.placed));
        Store.User purchaser = store.user(order.uid);
        head.addProperty("purchaserName", (purchaser.firstName + " " + purchaser.lastName).trim());
        head.addProperty("customerOrderId", order.customerOrderId);
        head.addProperty("orderComment", order.comment);
        head.add("orderSummaryData", Wire.summary(store, order.entries));
        head.add("totalPrice", Wire.price(store, store.gross(net)));
        head.addProperty("canApprove", canApprove);
        JsonObject status = new JsonObject();
        status.addProperty("value", order.status);
        status.addProperty("formattedValue", Wire.label(store, order.status));
        head.add("status", status);
        head.addProperty("departmentId", store.user(order.uid).customerId);
        // Returns and complaints for orders on their way (not waiting for approval, not rejected).
        boolean placed = !Store.PENDING_APPROVAL.equals(order.status) && !"REJECTED".equals(order.status);
        JsonObject actions = new JsonObject();
        actions.addProperty("retoure", placed);
        actions.addProperty("complaint", placed);
        actions.addProperty("repair", false);
        head.add("actions", actions);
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
            x.addProperty("vpe", "1");
            x.addProperty("position", position++);
            x.addProperty("entryNumber", e.entryNumber);
            x.addProperty("invoiceNumber", "R" + order.code);
            x.addProperty("onlineVisible", p != null);
            x.addProperty("isGift", false);
            x.addProperty("returnable", placed);
            x.addProperty("trackingLink", e.trackingLink);
            if (p != null) {
                x.add("stock", Wire.stock(p));
            }
            entries.add(x);
        }
        JsonObject o = new JsonObject();
        o.add("order", head);
        o.add("entries", entries);
        o.addProperty("requiredDeliveryDate", order.requiredDeliveryDate);
        // The purchaser's first address (the stand-in keeps none with the order), else one of the
        // purchaser's name.
        JsonObject address = purchaser.addresses.isEmpty() ? new JsonObject() : purchaser.addresses.get(0).deepCopy();
        if (address.size() == 0) {
            address.addProperty("firstName", purchaser.firstName);
            address.addProperty("lastName", purchaser.lastName);
        }
        o.add("deliveryAddress", address);
        o.add("paymentAddress", address);
        o.addProperty("totalPriceOfArticles", net);
        o.add("appliedVouchers", new JsonArray());
        return o;
    }
}
