// Part of the stand-in for the shop's backend server (see ShopBackend): the checkout's last step,
// placing the cart as an order of the user's unit (the cart's delivery address, modes and payment
// are set through CartEndpoints and AddressEndpoints).
package stubs.server;

/**
 * Endpoints (logged-in users only):
 * POST users/{userId}/orders/{unitUid}?cartId=&termsChecked=&headComment=&purchaseOrderNumber=
 *                                   places the cart (of the user's own unit) -> Order; refused
 *                                   without accepted terms, without a delivery address or pickup
 *                                   point, for an empty cart or one the stock can't cover.
 *                                   The order then is in the user's order list (OrderEndpoints).
 * GET  users/{userId}/carts/{cartId}/deliverymodes   DeliveryModeList {deliveryModes} of the data file
 *                                   (the shipping step's modes; the cart's own one chosen by deliverymodedata).
 * POST users/{userId}/carts/current/deliverypredict/{address}?requestId=&synchronous=
 *                                   the shipping step's "next": the delivery notification address (an
 *                                   e-mail address when synchronous, else a phone number) of the cart
 *                                   whose code is requestId; blank switches it off, and a cart picked up
 *                                   at a store keeps none (no parcel to announce) -> empty answer.
 * PUT  users/{userId}/carts/{cartId}/requireddeliverydate?requiredDeliveryDate=   the cart's planned
 *                                   delivery date (none: as soon as possible), the placed order's too.
 */
public final class CheckoutEndpoints {

    private CheckoutEndpoints() {
    }

    public static void register(Router router) {
        router.on("POST", "users/{userId}/orders/{unitUid}", CheckoutEndpoints::placeOrder);
        router.on("GET", "users/{userId}/carts/{cartId}/deliverymodes", call -> {
            CartEndpoints.cart(call);
            com.google.gson.JsonElement modes = call.store.content.get("deliveryModes");
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            o.add("deliveryModes", modes != null ? modes.deepCopy() : new com.google.gson.JsonArray());
            return o;
        });
        router.on("POST", "users/{userId}/carts/{cartId}/deliverypredict", CheckoutEndpoints::deliveryPredict);
        router.on("POST", "users/{userId}/carts/{cartId}/deliverypredict/{address}", CheckoutEndpoints::deliveryPredict);
        router.on("PUT", "users/{userId}/carts/{cartId}/requireddeliverydate", call -> {
            call.requireUser();
            Store.Cart cart = CartEndpoints.cart(call);
            synchronized (call.store) {
                cart.requiredDeliveryDate = call.param("requiredDeliveryDate");
            }
            return new com.google.gson.JsonObject();
        });
    }

    private static Object deliveryPredict(Router.Call call) {
        Store.User user = call.requireUser();
        Store.Cart cart = call.store.cart(user, call.param("requestId", call.path("cartId")));
        if (cart == null) {
            throw new Router.ApiError(404, "CartError", "Cart not found: " + call.param("requestId"));
        }
        String address = call.path("address") == null ? "" : call.path("address").trim();
        boolean pickup = cart.deliveryMode != null && cart.deliveryMode.has("pickup") && cart.deliveryMode.get("pickup").getAsBoolean();
        synchronized (call.store) {
            cart.deliveryPredictAddress = address.isEmpty() || pickup ? null : address;
        }
        return new com.google.gson.JsonObject();
    }

    private static Object placeOrder(Router.Call call) {
        Store.User user = call.requireUser();
        if (!call.path("unitUid").equals(user.customerId)) {
            throw new Router.ApiError(403, "ForbiddenError", "Not a unit of the user: " + call.path("unitUid"));
        }
        Store.Cart cart = call.store.cart(user, call.param("cartId", "current"));
        if (cart == null) {
            throw new Router.ApiError(400, "CartError", "Cart not found: " + call.param("cartId"));
        }
        if (!Boolean.parseBoolean(call.param("termsChecked", "false"))) {
            throw new Router.ApiError(400, "ValidationError", "The terms and conditions must be accepted");
        }
        if (cart.deliveryAddress == null && cart.deliveryPointOfService == null) {
            throw new Router.ApiError(400, "ValidationError", "The cart has no delivery address");
        }
        if (cart.entries.isEmpty()) {
            throw new Router.ApiError(400, "CartError", "The cart is empty");
        }
        Store.Order order = call.store.placeOrder(user, cart, call.param("purchaseOrderNumber"), call.param("headComment"));
        if (order == null) {
            throw new Router.ApiError(400, "InsufficientStockError", "Not enough stock for the cart's entries");
        }
        return OrderEndpoints.order(call.store, user, order);
    }
}
