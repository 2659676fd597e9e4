// Part of the stand-in for the shop's backend server (see ShopBackend): carts and their entries.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Endpoints (a user's carts by code or "current"; the anonymous user's by guid or code, "current" a new one):
 * POST   users/{userId}/carts[?oldCartId=GUID]          new cart (a user's becomes current; the
 *                                                       anonymous cart's entries move into it) -> Cart
 * GET    users/{userId}/carts/{cartId}[?mergeAnonymousCartID=GUID]   Cart ("current" is made if missing)
 * GET    users/{userId}/carts/{cartId}/retrieveInitializedCart       Cart
 * GET    users/{userId}/carts/{cartId}/summarySynced    SummaryData
 * GET    users/{userId}/carts/{cartId}/paymentmodes    PaymentModes {paymentModes:[{code, name, description,
 *                                                selected, preferredPayment}]} of the data file's paymentModes
 * PUT    users/{userId}/carts/{cartId}/defaultvalues?fields=   first payment mode, default delivery
 *                                                mode where none is chosen -> PaymentType
 * PUT    users/{userId}/carts/{cartId}/paymentmode?paymentModeModeId=   the cart's paymentType
 *                                                (of the data file's paymentModes)
 * POST   users/{userId}/carts/{cartId}/deliverymodedata?extraExpress=   DeliveryForm {pos, deliveryMode:{code}}
 *                                                the cart's deliveryMode (of deliveryModes) and pickup point
 * GET    users/{userId}/carts/{cartId}/validate         CartModificationList (entries cut to the stock)
 * GET    users/{userId}/carts/{cartId}/entries          OrderEntryList {orderEntries}
 * POST   users/{userId}/carts/{cartId}/entries          product|article|code, quantity -> CartModification;
 *                                                       a body {orderEntries:[{articleCode, quantity}]} as PUT,
 *                                                       or into the user's subscription whose code is the cart id
 * PUT    users/{userId}/carts/{cartId}/entries          OrderEntryList body (quantity, comment) -> CartModificationList
 * PUT    users/{userId}/carts/{cartId}/entries/{entryNumber}   quantity -> CartModification (also PATCH)
 * DELETE users/{userId}/carts/{cartId}/entries/{entryNumber}
 * GET    users/{userId}/carts/{cartId}/entries/{entryNumber}/prices   OrderEntry
 * GET    costcenters[?department=]                      CostCenterManagement: the data file's costCenterManagement
 *                                                       for a user who books on cost centres, else inactive (ksm 0)
 * PUT    users/{userId}/carts/{cartId}/entries/costcenters   {orderEntries:[{entryNumber, quantity, comment?,
 *                                                       costCenter?:{code, costObjectSelected:{id}}}]} -> CartModificationList
 *                                                       (the app's amount, comment, removal and cost centre changes)
 * GET    vouchers/quickredemption?applicable=&validate=&context=   VoucherList {vouchers} of the data file's
 *                                                       quick-redemption vouchers not on the user's current cart
 * POST   users/{userId}/carts/{cartId}/vouchers        voucherId -> redeems the voucher (400 for an unknown code)
 * POST   users/{userId}/carts/{cartId}/vouchers/release   {voucherCode} -> takes the voucher off the cart
 * GET    users/{userId}/carts/gifts?orderCode=&departmentUID=   GiftCampaignData of the data file's giftCampaign
 *                                                       for the current cart's net total
 * POST   users/{userId}/carts/gifts/addOrRemoveGift?orderCode=&currentSelectedGiftId=&selectedGiftId=
 *                                                       chooses the gift currentSelectedGiftId of the level
 *                                                       reached (empty: no gift)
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
                    mode.addProperty("description", Store.str(m.getAsJsonObject(), "description", ""));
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
        router.on("GET", "costcenters", call -> {
            Store.Session session = call.session();
            Store.User user = session == null ? null : call.store.user(session.uid);
            JsonElement listed = call.store.content.get("costCenterManagement");
            if (user != null && user.costCenterManagement && listed != null && listed.isJsonObject()) {
                return listed.deepCopy();
            }
            JsonObject none = new JsonObject();
            none.addProperty("active", false);
            none.addProperty("ksm", 0);
            return none;
        });
        router.on("PUT", CART + "/entries/costcenters", CartEndpoints::updateEntriesWithCostCenters);
        router.on("GET", "vouchers/quickredemption", call -> {
            Store.Session session = call.session();
            Store.User user = session == null ? null : call.store.user(session.uid);
            Store.Cart cart = user == null ? null : call.store.cart(user, "current");
            JsonArray list = new JsonArray();
            for (JsonElement v : vouchers(call.store)) {
                JsonObject o = v.getAsJsonObject();
                if (o.has("quickRedemption") && o.get("quickRedemption").getAsBoolean()
                        && (cart == null || !cart.vouchers.contains(Store.str(o, "voucherCode", null)))) {
                    list.add(voucher(call.store, o, false));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("vouchers", list);
            return answer;
        });
        router.on("POST", CART + "/vouchers", call -> {
            Store.Cart cart = cart(call);
            String code = call.param("voucherId", "");
            if (findVoucher(call.store, code) == null) {
                throw new Router.ApiError(400, "VoucherOperationError", "Der Gutscheincode " + code + " ist ungültig.");
            }
            synchronized (call.store) {
                if (!cart.vouchers.contains(code)) {
                    cart.vouchers.add(code);
                }
            }
            return null;
        });
        router.on("POST", CART + "/vouchers/release", call -> {
            Store.Cart cart = cart(call);
            String code = call.param("voucherCode", "");
            synchronized (call.store) {
                if (!cart.vouchers.remove(code)) {
                    throw new Router.ApiError(400, "VoucherOperationError", "Voucher not on the cart: " + code);
                }
            }
            return null;
        });
        router.on("GET", "users/{userId}/carts/gifts", CartEndpoints::gifts);
        router.on("POST", "users/{userId}/carts/gifts/addOrRemoveGift", call -> {
            Store.User user = call.requireUser();
            Store.Cart cart = call.store.cart(user, "current");
            if (cart == null) {
                throw new Router.ApiError(404, "CartError", "Cart not found: current");
            }
            // The tapped gift; selectedGiftId names the one chosen before, if another.
            String chosen = call.param("currentSelectedGiftId");
            synchronized (call.store) {
                if (chosen != null && !chosen.isEmpty() && !giftIds(giftLevel(call.store, cart, false)).contains(chosen)) {
                    throw new Router.ApiError(400, "GiftError", "Gift not available for the cart: " + chosen);
                }
                cart.selectedGift = chosen == null || chosen.isEmpty() ? null : chosen;
            }
            return null;
        });
    }

    /**
     * The entries' update the app sends for amount, comment, removal (quantity 0) and cost centre
     * changes: {orderEntries:[{entryNumber, quantity, comment?, costCenter?:{code, costObjectSelected:{id}}}]}.
     * A cost centre must be one of the data file's costCenterManagement.
     */
    private static Object updateEntriesWithCostCenters(Router.Call call) {
        Store.Cart cart = cart(call);
        JsonElement listed = call.store.content.get("costCenterManagement");
        JsonElement list = call.bodyObject().get("orderEntries");
        JsonArray modifications = new JsonArray();
        synchronized (call.store) {
            for (JsonElement item : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                JsonObject e = item.getAsJsonObject();
                Store.Entry entry = e.has("entryNumber") ? call.store.entry(cart.entries, e.get("entryNumber").getAsInt()) : null;
                if (entry == null) {
                    throw new Router.ApiError(400, "CartEntryError", "Entry not found: " + e.get("entryNumber"));
                }
                JsonObject chosen = e.has("costCenter") && e.get("costCenter").isJsonObject() ? e.getAsJsonObject("costCenter") : null;
                if (chosen != null) {
                    JsonObject center = null;
                    if (listed != null && listed.isJsonObject()) {
                        for (JsonElement c : listed.getAsJsonObject().getAsJsonObject("costCenters").getAsJsonArray("costCenters")) {
                            if (Store.str(c.getAsJsonObject(), "code", "").equals(Store.str(chosen, "code", null))) {
                                center = c.getAsJsonObject().deepCopy();
                            }
                        }
                    }
                    if (center == null) {
                        throw new Router.ApiError(400, "ValidationError", "Unknown cost centre: " + Store.str(chosen, "code", null));
                    }
                    String objectId = chosen.has("costObjectSelected") && chosen.get("costObjectSelected").isJsonObject()
                            ? Store.str(chosen.getAsJsonObject("costObjectSelected"), "id", null) : null;
                    for (JsonElement co : center.getAsJsonObject("costObjects").getAsJsonArray("costObjects")) {
                        if (Store.str(co.getAsJsonObject(), "id", "").equals(objectId)) {
                            center.add("costObjectSelected", co.deepCopy());
                        }
                    }
                    entry.costCenter = center;
                }
                if (e.has("comment")) {
                    entry.comment = e.get("comment").isJsonNull() ? null : e.get("comment").getAsString();
                }
                long quantity = e.has("quantity") && !e.get("quantity").isJsonNull() ? e.get("quantity").getAsLong() : entry.quantity;
                modifications.add(modification(call.store, call.store.setQuantity(cart, entry, quantity)));
            }
        }
        JsonObject o = new JsonObject();
        o.add("cartModifications", modifications);
        return o;
    }

    private static JsonArray vouchers(Store store) {
        JsonElement listed = store.content.get("vouchers");
        return listed != null && listed.isJsonArray() ? listed.getAsJsonArray() : new JsonArray();
    }

    /** The data file's voucher of this code, or null. */
    static JsonObject findVoucher(Store store, String voucherCode) {
        for (JsonElement v : vouchers(store)) {
            if (voucherCode != null && voucherCode.equals(Store.str(v.getAsJsonObject(), "voucherCode", null))) {
                return v.getAsJsonObject();
            }
        }
        return null;
    }

    /** Voucher {code, voucherCode, description, valueFormatted, active}. */
    static JsonObject voucher(Store store, JsonObject listed, boolean active) {
        JsonObject o = new JsonObject();
        o.addProperty("code", Store.str(listed, "code", null));
        o.addProperty("voucherCode", Store.str(listed, "voucherCode", null));
        o.addProperty("description", Store.str(listed, "description", null));
        o.addProperty("valueFormatted", Wire.formatted(store, listed.get("value").getAsBigDecimal()));
        o.addProperty("active", active);
        return o;
    }

    /** The gift campaign's level the cart's net total reached (current) or reaches next; null if none. */
    static JsonObject giftLevel(Store store, Store.Cart cart, boolean next) {
        JsonElement campaign = store.content.get("giftCampaign");
        if (campaign == null || !campaign.isJsonObject()) {
            return null;
        }
        java.math.BigDecimal total = Wire.total(store, cart.entries);
        JsonObject reached = null;
        for (JsonElement l : campaign.getAsJsonObject().getAsJsonArray("levels")) {
            JsonObject level = l.getAsJsonObject();
            if (total.compareTo(level.get("threshold").getAsBigDecimal()) >= 0) {
                reached = level;
            } else if (next) {
                return level;
            }
        }
        return next ? null : reached;
    }

    private static java.util.List<String> giftIds(JsonObject level) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        if (level != null) {
            for (JsonElement g : level.getAsJsonArray("gifts")) {
                ids.add(Store.str(g.getAsJsonObject(), "id", null));
            }
        }
        return ids;
    }

    /** Level {gifts:[GiftData {id, article {label, materialCode}, threshold, thresholdInfo, hasGiftPrice}]}, or null. */
    private static JsonObject wireLevel(Store store, JsonObject level) {
        if (level == null) {
            return null;
        }
        JsonArray gifts = new JsonArray();
        for (JsonElement g : level.getAsJsonArray("gifts")) {
            JsonObject listed = g.getAsJsonObject();
            JsonObject article = new JsonObject();
            article.addProperty("label", Store.str(listed, "label", null));
            article.addProperty("materialCode", Store.str(listed, "articleCode", null));
            JsonObject gift = new JsonObject();
            gift.addProperty("id", Store.str(listed, "id", null));
            gift.add("article", article);
            gift.addProperty("threshold", level.get("threshold").getAsDouble());
            gift.addProperty("thresholdInfo", Wire.formatted(store, level.get("threshold").getAsBigDecimal()));
            gift.addProperty("hasGiftPrice", false);
            gifts.add(gift);
        }
        JsonObject o = new JsonObject();
        o.add("gifts", gifts);
        return o;
    }

    private static Object gifts(Router.Call call) {
        Store.User user = call.requireUser();
        JsonElement campaign = call.store.content.get("giftCampaign");
        JsonObject o = new JsonObject();
        Store.Cart cart = call.store.cart(user, "current");
        if (campaign == null || !campaign.isJsonObject() || cart == null) {
            return o;
        }
        synchronized (call.store) {
            JsonObject current = giftLevel(call.store, cart, false);
            JsonObject next = giftLevel(call.store, cart, true);
            o.addProperty("caption", Store.str(campaign.getAsJsonObject(), "caption", null));
            o.addProperty("paragraph1", Store.str(campaign.getAsJsonObject(), "paragraph1", null));
            o.addProperty("paragraph2", Store.str(campaign.getAsJsonObject(), "paragraph2", null));
            o.addProperty("selectedId", giftIds(current).contains(cart.selectedGift) ? cart.selectedGift : null);
            if (next != null) {
                o.addProperty("amountToNextLevel", next.get("threshold").getAsBigDecimal().subtract(Wire.total(call.store, cart.entries)).doubleValue());
            }
            o.add("currentLevel", wireLevel(call.store, current));
            o.add("nextLevel", wireLevel(call.store, next));
        }
        return o;
    }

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

    /** The cart the path names; a user's "current" cart is made when there is none, the anonymous user's always. */
    static Store.Cart cart(Router.Call call) {
        Store.User user = call.user(call.path("userId"));
        String cartId = call.path("cartId");
        Store.Cart cart = call.store.cart(user, cartId);
        if (cart == null && "current".equalsIgnoreCase(cartId)) {
            // The anonymous user's first cart too: the app keeps its code and asks for it by that.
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
        o.addProperty("cartQuantity", m.cartQuantity);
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
            // The quick add's list {orderEntries:[{articleCode, quantity}]} -> CartModificationList;
            // a cart id that is one of the user's subscriptions takes them into the subscription.
            Store.User user = call.user(call.path("userId"));
            Store.Subscription subscription = user == null ? null : call.store.subscription(user, call.path("cartId"));
            return subscription != null ? addToSubscription(call, subscription) : updateEntries(call);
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
                    if (e.has("comment")) {
                        existing.comment = e.get("comment").isJsonNull() ? null : e.get("comment").getAsString();
                    }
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

    /** The quick add's articles into a subscription's entries (one more of an article it holds). */
    private static Object addToSubscription(Router.Call call, Store.Subscription subscription) {
        JsonArray modifications = new JsonArray();
        synchronized (call.store) {
            for (JsonElement item : call.bodyObject().getAsJsonArray("orderEntries")) {
                JsonObject e = item.getAsJsonObject();
                Store.Product p = CatalogEndpoints.product(call.store, Store.str(e, "articleCode", Store.str(e, "code", null)));
                long quantity = e.has("quantity") && !e.get("quantity").isJsonNull() ? e.get("quantity").getAsLong() : 1L;
                Store.Modification m = new Store.Modification();
                m.entry = subscription.entries.stream().filter(x -> x.productCode.equals(p.code)).findFirst().orElse(null);
                if (m.entry == null) {
                    m.entry = new Store.Entry();
                    m.entry.entryNumber = subscription.entries.isEmpty() ? 0 : subscription.entries.get(subscription.entries.size() - 1).entryNumber + 1;
                    m.entry.productCode = p.code;
                    subscription.entries.add(m.entry);
                }
                m.entry.quantity += quantity;
                m.quantityAdded = quantity;
                m.statusCode = "success";
                m.cartQuantity = subscription.entries.size();
                modifications.add(modification(call.store, m));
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
