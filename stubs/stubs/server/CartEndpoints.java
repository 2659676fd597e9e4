// Part of the stand-in for the shop's backend server (see ShopBackend): carts and their entries.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Endpoints (a user's carts by code or "current"; the anonymous user's by guid):
 * POST   users/{userId}/carts[?oldCartId=GUID]          new cart (a user's becomes current; the
 *                                                       anonymous cart's entries move into it) -> Cart
 * GET    users/{userId}/carts/{cartId}[?mergeAnonymousCartID=GUID]   Cart ("current" is made if missing)
 * GET    users/{userId}/carts/{cartId}/retrieveInitializedCart       Cart
 * GET    users/{userId}/carts/{cartId}/summarySynced    SummaryData
 * GET    users/{userId}/carts/{cartId}/paymentmodes    PaymentModes {paymentModes:[{code, name, selected,
 *                                                preferredPayment}]} of the data file's paymentModes
 * PUT    users/{userId}/carts/{cartId}/defaultvalues?fields=   first payment mode, default delivery
 *                                                mode where none is chosen -> PaymentType
 * PUT    users/{userId}/carts/{cartId}/paymentmode?paymentModeModeId=   the cart's paymentType
 *                                                (of the data file's paymentModes)
 * POST   users/{userId}/carts/{cartId}/deliverymodedata?extraExpress=   DeliveryForm {pos, deliveryMode:{code}}
 *                                                the cart's deliveryMode (of deliveryModes) and pickup point
 * GET    users/{userId}/carts/{cartId}/validate         CartModificationList (entries cut to the stock)
 * GET    users/{userId}/carts/{cartId}/entries          OrderEntryList {orderEntries}
 * POST   users/{userId}/carts/{cartId}/entries          product|article|code, quantity -> CartModification;
 *                                                       a body {orderEntries:[{articleCode, quantity}]} as PUT
 * PUT    users/{userId}/carts/{cartId}/entries          OrderEntryList body -> CartModificationList
 * PUT    users/{userId}/carts/{cartId}/entries/{entryNumber}   quantity -> CartModification (also PATCH)
 * DELETE users/{userId}/carts/{cartId}/entries/{entryNumber}
 * GET    users/{userId}/carts/{cartId}/entries/{entryNumber}/prices   OrderEntry
 */
public final class CartEndpoints {

    private static final String CART = "users/{userId}/carts/{cartId}";

    private CartEndpoints() {
    }

    public static void register(Router router) {
        router.on("POST", "users/{userId}/carts", CartEndpoints::createCart);
        router.on("GET", CART, CartEndpoints::getCart);
        router.on("GET", CART + "/retrieveInitializedCart", CartEndpoints::getCart);
        router.on("GET", CART + "/summarySynced", call -> Wire.summary(call.store, cart(call).entries));
        router.on("GET", CART + "/validate", CartEndpoints::validate);
        router.on("GET", CART + "/paymentmodes", call -> {
            Store.Cart cart = cart(call);
            JsonArray modes = new JsonArray();
            JsonElement listed = call.store.content.get("paymentModes");
            if (listed != null && listed.isJsonArray()) {
                for (JsonElement m : listed.getAsJsonArray()) {
                    String code = Store.str(m.getAsJsonObject(), "code", "");
                    JsonObject mode = new JsonObject();
                    mode.addProperty("code", code);
                    mode.addProperty("name", Store.str(m.getAsJsonObject(), "displayName", code));
                    mode.addProperty("selected", cart.paymentType != null && code.equals(Store.str(cart.paymentType, "code", null)));
                    mode.addProperty("preferredPayment", modes.size() == 0);
                    modes.add(mode);
                }
            }
            JsonObject o = new JsonObject();
            o.add("paymentModes", modes);
            return o;
        });
        // The checkout's defaults: the first payment mode and the default delivery mode where none is chosen.
        router.on("PUT", CART + "/defaultvalues", call -> {
            Store.Cart cart = cart(call);
            synchronized (call.store) {
                JsonElement payments = call.store.content.get("paymentModes");
                if (cart.paymentType == null && payments != null && payments.isJsonArray() && payments.getAsJsonArray().size() > 0) {
                    cart.paymentType = payments.getAsJsonArray().get(0).getAsJsonObject().deepCopy();
                }
                JsonElement deliveries = call.store.content.get("deliveryModes");
                if (cart.deliveryMode == null && deliveries != null && deliveries.isJsonArray()) {
                    for (JsonElement d : deliveries.getAsJsonArray()) {
                        if (d.getAsJsonObject().has("isDefault") && d.getAsJsonObject().get("isDefault").getAsBoolean()) {
                            cart.deliveryMode = d.getAsJsonObject().deepCopy();
                        }
                    }
                }
                return cart.paymentType == null ? null : cart.paymentType.deepCopy();
            }
        });
        router.on("PUT", CART + "/paymentmode", call -> {
            JsonObject mode = listed(call.store, "paymentModes", call.param("paymentModeModeId", ""));
            Store.Cart cart = cart(call);
            synchronized (call.store) {
                cart.paymentType = mode;
            }
            return null;
        });
        router.on("POST", CART + "/deliverymodedata", call -> {
            JsonObject form = call.bodyObject();
            JsonObject given = form.has("deliveryMode") && form.get("deliveryMode").isJsonObject() ? form.getAsJsonObject("deliveryMode") : new JsonObject();
            JsonObject mode = listed(call.store, "deliveryModes", Store.str(given, "code", ""));
            mode.addProperty("isExpressActive", Boolean.parseBoolean(call.param("extraExpress", "false")) && mode.has("isExpress") && mode.get("isExpress").getAsBoolean());
            Store.Cart cart = cart(call);
            synchronized (call.store) {
                cart.deliveryMode = mode;
                cart.deliveryPointOfService = form.has("pos") && form.get("pos").isJsonObject() ? form.getAsJsonObject("pos").deepCopy() : null;
            }
            return null;
        });
        router.on("GET", CART + "/entries", call -> {
            JsonArray list = new JsonArray();
            for (Store.Entry e : cart(call).entries) {
                list.add(Wire.entry(call.store, e));
            }
            JsonObject o = new JsonObject();
            o.add("orderEntries", list);
            return o;
        });
        router.on("POST", CART + "/entries", CartEndpoints::addEntry);
        router.on("PUT", CART + "/entries", CartEndpoints::updateEntries);
        router.on("PUT", CART + "/entries/{entryNumber}", CartEndpoints::updateEntry);
        router.on("PATCH", CART + "/entries/{entryNumber}", CartEndpoints::updateEntry);
        router.on("DELETE", CART + "/entries/{entryNumber}", call -> {
            Store.Cart cart = cart(call);
            call.store.setQuantity(cart, entry(call, cart), 0);
            return null;
        });
        router.on("GET", CART + "/entries/{entryNumber}/prices", call -> {
            Store.Cart cart = cart(call);
            return Wire.entry(call.store, entry(call, cart));
        });
    }

    /** The cart the path names; a user's "current" cart is made when there is none. */
    /** A copy of the entry with this code of a list of the data file's content (deliveryModes, paymentModes). */
    static JsonObject listed(Store store, String list, String code) {
        JsonElement modes = store.content.get(list);
        if (modes != null && modes.isJsonArray()) {
            for (JsonElement m : modes.getAsJsonArray()) {
                if (code.equals(Store.str(m.getAsJsonObject(), "code", null))) {
                    return m.getAsJsonObject().deepCopy();
                }
            }
        }
        throw new Router.ApiError(400, "ValidationError", "Unknown " + list + " code: " + code);
    }

    static Store.Cart cart(Router.Call call) {
        Store.User user = call.user(call.path("userId"));
        String cartId = call.path("cartId");
        Store.Cart cart = call.store.cart(user, cartId);
        if (cart == null && user != null && "current".equalsIgnoreCase(cartId)) {
            cart = call.store.createCart(user);
        }
        if (cart == null) {
            throw new Router.ApiError(404, "CartError", "Cart not found: " + cartId);
        }
        return cart;
    }

    static Store.Entry entry(Router.Call call, Store.Cart cart) {
        Store.Entry e = null;
        try {
            e = call.store.entry(cart.entries, Integer.parseInt(call.path("entryNumber")));
        } catch (NumberFormatException ignored) {
            // not a number: no such entry
        }
        if (e == null) {
            throw new Router.ApiError(400, "CartEntryError", "Entry not found: " + call.path("entryNumber"));
        }
        return e;
    }

    private static Object createCart(Router.Call call) {
        Store.User user = call.user(call.path("userId"));
        Store.Cart cart = call.store.createCart(user);
        String old = call.param("oldCartId");
        if (user != null && old != null) {
            call.store.merge(cart, call.store.cart(null, old));
        }
        return Wire.cart(call.store, cart);
    }

    private static Object getCart(Router.Call call) {
        Store.Cart cart = cart(call);
        String anonymous = call.param("mergeAnonymousCartID");
        if (cart.uid != null && anonymous != null) {
            call.store.merge(cart, call.store.cart(null, anonymous));
        }
        return Wire.cart(call.store, cart);
    }

    static JsonObject modification(Store store, Store.Modification m) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", m.statusCode);
        o.addProperty("quantityAdded", m.quantityAdded);
        o.addProperty("quantity", m.entry == null ? 0 : m.entry.quantity);
        o.add("entry", m.entry == null ? null : Wire.entry(store, m.entry));
        o.addProperty("statusMessage", "success".equals(m.statusCode) ? null : "Not enough stock");
        return o;
    }

    private static long quantity(Router.Call call) {
        try {
            return Long.parseLong(call.param("quantity", "1").trim());
        } catch (NumberFormatException e) {
            throw new Router.ApiError(400, "ValidationError", "Bad quantity: " + call.param("quantity"));
        }
    }

    private static Object addEntry(Router.Call call) {
        if (call.bodyObject().has("orderEntries")) {
            // The quick add's list {orderEntries:[{articleCode, quantity}]} -> CartModificationList
            return updateEntries(call);
        }
        Store.Cart cart = cart(call);
        String code = call.param("article", call.param("product", call.param("code")));
        JsonElement product = call.bodyObject().get("product");
        if (code == null && product != null && product.isJsonObject()) {
            code = Store.str(product.getAsJsonObject(), "code", null);
        }
        Store.Product p = CatalogEndpoints.product(call.store, code);
        long quantity = quantity(call);
        if (quantity <= 0) {
            throw new Router.ApiError(400, "ValidationError", "Quantity must be positive");
        }
        boolean scanner = Boolean.parseBoolean(call.param("isAppScannerEntryOrigin", "false"));
        return modification(call.store, call.store.addToCart(cart, p, quantity, scanner, call.param("origin")));
    }

    private static Object updateEntry(Router.Call call) {
        Store.Cart cart = cart(call);
        Store.Entry entry = entry(call, cart);
        long quantity = quantity(call);
        if (quantity < 0) {
            throw new Router.ApiError(400, "ValidationError", "Quantity must not be negative");
        }
        return modification(call.store, call.store.setQuantity(cart, entry, quantity));
    }

    /**
     * Entries given as OrderEntryList {orderEntries:[{entryNumber?, product:{code}, quantity}]}:
     * a known entry number sets that entry's quantity, any other entry adds its product.
     */
    private static Object updateEntries(Router.Call call) {
        Store.Cart cart = cart(call);
        JsonElement list = call.bodyObject().get("orderEntries");
        JsonArray modifications = new JsonArray();
        if (list != null && list.isJsonArray()) {
            for (JsonElement item : list.getAsJsonArray()) {
                JsonObject e = item.getAsJsonObject();
                long quantity = e.has("quantity") && !e.get("quantity").isJsonNull() ? e.get("quantity").getAsLong() : 1L;
                Store.Entry existing = e.has("entryNumber") && !e.get("entryNumber").isJsonNull()
                        ? call.store.entry(cart.entries, e.get("entryNumber").getAsInt()) : null;
                if (existing != null) {
                    modifications.add(modification(call.store, call.store.setQuantity(cart, existing, quantity)));
                } else {
                    JsonElement product = e.get("product");
                    String code = product != null && product.isJsonObject() ? Store.str(product.getAsJsonObject(), "code", null) : Store.str(e, "code", Store.str(e, "articleCode", null));
                    Store.Product p = call.store.product(code);
                    if (p != null && quantity > 0) {
                        modifications.add(modification(call.store, call.store.addToCart(cart, p, quantity, false, null)));
                    }
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("cartModifications", modifications);
        return o;
    }

    /** Cuts every entry to the stock there is; each cut is reported. */
    private static Object validate(Router.Call call) {
        Store.Cart cart = cart(call);
        JsonArray modifications = new JsonArray();
        synchronized (call.store) {
            for (Store.Entry e : new java.util.ArrayList<>(cart.entries)) {
                Store.Product p = call.store.product(e.productCode);
                long stock = p == null ? 0 : p.stock;
                if (e.quantity > stock) {
                    Store.Modification m = call.store.setQuantity(cart, e, stock);
                    m.statusCode = stock == 0 ? "noStock" : "lowStock";
                    modifications.add(modification(call.store, m));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("cartModifications", modifications);
        return o;
    }
}
