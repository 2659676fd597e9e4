// Part of the stand-in for the shop's backend server (see ShopBackend): the data it keeps. The
// catalogue, the users and the start content come from the data file catalog.json; carts, orders,
// bookmark lists and tokens live in memory while the server runs.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The server's data. Every method that reads or changes carts, orders, lists, users or tokens
 * holds the store's lock.
 */
public final class Store {

    /** The data file, on the class path or under the stubs/ source root. */
    public static final String DATA_FILE = "stubs/server/catalog.json";

    public static final class Category {
        public String code;
        public String name;
        public String parent;
    }

    public static final class Product {
        public String code;
        public String name;
        public String description;
        public String category;
        public String brand;
        public String ean;
        public String unit;
        public BigDecimal price;
        public long stock;
    }

    public static final class User {
        public String uid;
        public String password;
        public String firstName;
        public String lastName;
        public String titleCode;
        public String customerId;
        /** Code of the user's open cart, or null. */
        public String cartCode;
        /** The login asks for a code sent to the user (second factor); the code sent last, or null. */
        public boolean mfa;
        public String mfaCode;
        /** A one-time password the user may log in with instead of the password, or null; after
         *  such a login the password must be changed. */
        public String oneTimePassword;
        public boolean passwordMustBeChanged;
        public boolean verifyOwnOrder;
        /** The user administers the customer's data (edits its delivery addresses). */
        public boolean customerDataAdministration;
        /** The user administers its own data (changes its password); a registered user does. */
        public boolean userDataAdministration = true;
        /** The user's addresses in the web services' Address shape (the data file's, then AddressEndpoints). */
        public final List<JsonObject> addresses = new ArrayList<>();
        /** The customer may redeem vouchers; the unit shows a comment field on order positions. */
        public boolean voucherEnabled;
        public boolean showOrderPositionComment;
        /** The customer books cart entries on cost centres (the data file's costCenterManagement). */
        public boolean costCenterManagement;
        /** The further departments {uid, name} the user may order for (the data file's), besides its own unit. */
        public final List<JsonObject> departments = new ArrayList<>();
        /** The user's key-account catalogue {uid, name, products: [codes]} (the data file's), or null. */
        public JsonObject keyAccount;
    }

    public static final class Session {
        public final String accessToken = UUID.randomUUID().toString();
        public final String refreshToken = UUID.randomUUID().toString();
        /** The logged-in user, or null for a client token (anonymous). */
        public final String uid;
        public final long expiresAt;

        Session(String uid, long lifetimeSeconds) {
            this.uid = uid;
            this.expiresAt = System.currentTimeMillis() + lifetimeSeconds * 1000L;
        }
    }

    /** A line of a cart, an order or a bookmark list. */
    public static final class Entry {
        public int entryNumber;
        public String productCode;
        public long quantity;
        /** Net unit price fixed when the order was placed; null in carts and lists (current price). */
        public BigDecimal basePrice;
        public boolean scannerOrigin;
        public String origin;
        public String comment;
        /** The cost centre the entry is booked on (CostCenter shape, with the chosen cost object), or null. */
        public JsonObject costCenter;
        /** The parcel's tracking link of a shipped order's entry (the data file's orders), or null. */
        public String trackingLink;

        Entry copy() {
            Entry e = new Entry();
            e.entryNumber = entryNumber;
            e.productCode = productCode;
            e.quantity = quantity;
            e.basePrice = basePrice;
            e.scannerOrigin = scannerOrigin;
            e.origin = origin;
            e.comment = comment;
            e.costCenter = costCenter;
            e.trackingLink = trackingLink;
            return e;
        }
    }

    public static final class Cart {
        public String code;
        public String guid;
        /** Owner, or null for an anonymous cart (found by its guid). */
        public String uid;
        public final List<Entry> entries = new ArrayList<>();
        public long modified = System.currentTimeMillis();
        /** The delivery address chosen from the user's addresses (AddressEndpoints), or null. */
        public JsonObject deliveryAddress;
        /** The chosen delivery mode and payment type (of the data file's lists), the pickup point; or null. */
        public JsonObject deliveryMode;
        public JsonObject paymentType;
        public JsonObject deliveryPointOfService;
        /** The delivery notification's e-mail address or phone number (CheckoutEndpoints), or null. */
        public String deliveryPredictAddress;
        /** The planned delivery date (dd.MM.yyyy as the app sends it), or null. */
        public String requiredDeliveryDate;
        /** Codes of the vouchers redeemed on the cart (of the data file's vouchers); the chosen gift's id, or null. */
        public final List<String> vouchers = new ArrayList<>();
        public String selectedGift;
    }

    public static final class Order {
        public String code;
        public String guid;
        public String uid;
        public long placed;
        public String status;
        public String customerOrderId;
        public String comment;
        public final List<Entry> entries = new ArrayList<>();
        /** The approver's comment on the approval decision. */
        public String approverComment;
        /** The planned delivery date (dd.MM.yyyy as the app sends it), or null. */
        public String requiredDeliveryDate;
    }

    public static final class BookmarkList {
        public String code;
        public String name;
        public String uid;
        public boolean shared;
        public final List<Entry> entries = new ArrayList<>();
    }

    /** A standing order: its entries are ordered again every interval. */
    public static final class Subscription {
        public String code;
        public String name;
        public String uid;
        public boolean active = true;
        public Integer interval;
        /** The day a paused subscription runs again (as the app sends it), or null. */
        public String pausedTo;
        /** The day it was made: it is ordered every interval weeks after it. */
        public final java.time.LocalDate start = java.time.LocalDate.now();
        public final List<Entry> entries = new ArrayList<>();
    }

    /** Outcome of putting a quantity of a product into a cart. */
    public static final class Modification {
        public String statusCode;
        public long quantityAdded;
        public Entry entry;
        /** The cart's number of entries after the change (the app's cart badge). */
        public long cartQuantity;
    }

    public final String currency;
    public final BigDecimal taxRate;
    public final long tokenLifetimeSeconds;
    /** Start content as stored in the data file: countries, localizations, cms, campaigns ... */
    public final JsonObject content;

    public final Map<String, Category> categories = new LinkedHashMap<>();
    public final Map<String, Product> products = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> employees = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Session> refreshSessions = new HashMap<>();
    private final Map<String, Cart> carts = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, BookmarkList> bookmarks = new LinkedHashMap<>();
    private final Map<String, Subscription> subscriptions = new LinkedHashMap<>();
    public final List<String> pushTokens = new ArrayList<>();
    /** Newsletter topics, and the recipients by email (see AccountEndpoints). */
    public final List<String> newsletterInterests = new ArrayList<>();
    public final Map<String, JsonObject> newsletterRecipients = new LinkedHashMap<>();

    /** Requests for a bookmark list's EAN or label sheet: "uid kind listCode". */
    public final List<String> listRequests = new ArrayList<>();
    private int sequence = 1000;

    public Store(JsonObject data) {
        currency = str(data, "currency", "EUR");
        taxRate = data.has("taxRate") ? data.get("taxRate").getAsBigDecimal() : BigDecimal.ZERO;
        tokenLifetimeSeconds = data.has("tokenLifetimeSeconds") ? data.get("tokenLifetimeSeconds").getAsLong() : 3600L;
        content = data.has("content") ? data.getAsJsonObject("content") : new JsonObject();
        for (JsonElement e : array(data, "categories")) {
            JsonObject o = e.getAsJsonObject();
            Category c = new Category();
            c.code = str(o, "code", null);
            c.name = str(o, "name", c.code);
            c.parent = str(o, "parent", null);
            categories.put(c.code, c);
        }
        for (JsonElement e : array(data, "products")) {
            JsonObject o = e.getAsJsonObject();
            Product p = new Product();
            p.code = str(o, "code", null);
            p.name = str(o, "name", p.code);
            p.description = str(o, "description", "");
            p.category = str(o, "category", null);
            p.brand = str(o, "brand", null);
            p.ean = str(o, "ean", null);
            p.unit = str(o, "unit", "PCE");
            p.price = o.get("price").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
            p.stock = o.has("stock") ? o.get("stock").getAsLong() : 0L;
            products.put(p.code, p);
        }
        for (JsonElement e : array(data, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.uid = str(o, "uid", null).toLowerCase();
            u.password = str(o, "password", "");
            u.firstName = str(o, "firstName", "");
            u.lastName = str(o, "lastName", "");
            u.titleCode = str(o, "titleCode", null);
            u.customerId = str(o, "customerId", null);
            u.mfa = o.has("mfa") && o.get("mfa").getAsBoolean();
            u.voucherEnabled = o.has("voucherEnabled") && o.get("voucherEnabled").getAsBoolean();
            u.showOrderPositionComment = o.has("showOrderPositionComment") && o.get("showOrderPositionComment").getAsBoolean();
            u.costCenterManagement = o.has("costCenterManagement") && o.get("costCenterManagement").getAsBoolean();
            u.customerDataAdministration = o.has("customerDataAdministration") && o.get("customerDataAdministration").getAsBoolean();
            u.userDataAdministration = o.has("userDataAdministration") && o.get("userDataAdministration").getAsBoolean();
            for (JsonElement a : array(o, "addresses")) {
                u.addresses.add(a.getAsJsonObject().deepCopy());
            }
            for (JsonElement d : array(o, "departments")) {
                u.departments.add(d.getAsJsonObject().deepCopy());
            }
            u.keyAccount = o.has("keyAccount") ? o.getAsJsonObject("keyAccount").deepCopy() : null;
            users.put(u.uid, u);
            // The user's past orders: placed daysAgo days before the start, entries at today's prices.
            for (JsonElement oe : array(o, "orders")) {
                JsonObject od = oe.getAsJsonObject();
                Order order = new Order();
                order.code = str(od, "code", null);
                order.guid = UUID.nameUUIDFromBytes(order.code.getBytes(StandardCharsets.UTF_8)).toString();
                order.uid = u.uid;
                order.placed = System.currentTimeMillis() - od.get("daysAgo").getAsLong() * 86_400_000L;
                order.status = str(od, "status", "CREATED");
                for (JsonElement ee : array(od, "entries")) {
                    JsonObject ed = ee.getAsJsonObject();
                    Entry entry = new Entry();
                    entry.entryNumber = order.entries.size();
                    entry.productCode = str(ed, "productCode", null);
                    entry.quantity = ed.get("quantity").getAsLong();
                    entry.basePrice = product(entry.productCode).price;
                    entry.trackingLink = str(ed, "trackingLink", null);
                    order.entries.add(entry);
                }
                orders.put(order.code, order);
            }
        }
        for (JsonElement e : array(data, "newsletterInterests")) {
            newsletterInterests.add(e.getAsString());
        }
        for (JsonElement e : array(data, "employees")) {
            JsonObject o = e.getAsJsonObject();
            employees.put(str(o, "id", null), str(o, "password", ""));
        }
    }

    /** Loads the data file: the given path, else the class path, else stubs/ under the working directory. */
    public static Store load(String file) {
        try {
            if (file != null) {
                return new Store(parse(Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)));
            }
            InputStream in = Store.class.getClassLoader().getResourceAsStream(DATA_FILE);
            if (in != null) {
                return new Store(parse(new InputStreamReader(in, StandardCharsets.UTF_8)));
            }
            Path path = Paths.get("stubs").resolve(DATA_FILE);
            return new Store(parse(Files.newBufferedReader(path, StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException("Can't read the data file " + DATA_FILE, e);
        }
    }

    private static JsonObject parse(Reader reader) throws IOException {
        try (Reader r = reader) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    static String str(JsonObject o, String name, String fallback) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    private static JsonArray array(JsonObject o, String name) {
        return o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
    }

    private String nextCode() {
        return String.format("%08d", ++sequence);
    }

    // ------------------------------------------------------------------ catalogue

    public Product product(String code) {
        return code == null ? null : products.get(code);
    }

    public Product productByEan(String ean) {
        for (Product p : products.values()) {
            if (ean != null && ean.equals(p.ean)) {
                return p;
            }
        }
        return null;
    }

    /** True when the product lies in the category or one of its subcategories. */
    public boolean inCategory(Product product, String categoryCode) {
        for (String c = product.category; c != null; c = categories.containsKey(c) ? categories.get(c).parent : null) {
            if (c.equals(categoryCode)) {
                return true;
            }
        }
        return false;
    }

    public List<Category> subcategories(String parent) {
        List<Category> out = new ArrayList<>();
        for (Category c : categories.values()) {
            if (parent == null ? c.parent == null : parent.equals(c.parent)) {
                out.add(c);
            }
        }
        return out;
    }

    public BigDecimal gross(BigDecimal net) {
        return net.add(net.multiply(taxRate)).setScale(2, RoundingMode.HALF_UP);
    }

    // ------------------------------------------------------------------ users and tokens

    public synchronized User user(String uid) {
        return uid == null ? null : users.get(uid.toLowerCase());
    }

    /** The product codes of the key-account catalogue with this uid, or null for the complete catalogue. */
    public synchronized List<String> keyAccountProducts(String catalog) {
        for (User u : users.values()) {
            if (u.keyAccount != null && str(u.keyAccount, "uid", "").equals(catalog)) {
                List<String> codes = new ArrayList<>();
                for (JsonElement c : array(u.keyAccount, "products")) {
                    codes.add(c.getAsString());
                }
                return codes;
            }
        }
        return null;
    }

    /** The user with this email (or uid) and password, or null. */
    public synchronized User authenticate(String email, String password) {
        User user = user(email);
        if (user != null && user.oneTimePassword != null && user.oneTimePassword.equals(password)) {
            user.passwordMustBeChanged = true;
            return user;
        }
        return user != null && user.password.equals(password) ? user : null;
    }

    /** True for a known customer-care employee with this password. */
    public synchronized boolean authenticateEmployee(String id, String password) {
        return id != null && password != null && password.equals(employees.get(id));
    }

    public synchronized User register(String uid, String password, String firstName, String lastName, String titleCode) {
        if (user(uid) != null) {
            return null;
        }
        User u = new User();
        u.uid = uid.toLowerCase();
        u.password = password;
        u.firstName = firstName;
        u.lastName = lastName;
        u.titleCode = titleCode;
        users.put(u.uid, u);
        return u;
    }

    /** Closes the user's account: the user and every session of the user go. */
    public synchronized void removeUser(User user) {
        users.remove(user.uid);
        sessions.values().removeIf(s -> user.uid.equals(s.uid));
        refreshSessions.values().removeIf(s -> user.uid.equals(s.uid));
    }

    public synchronized Session newSession(String uid) {
        Session s = new Session(uid, tokenLifetimeSeconds);
        sessions.put(s.accessToken, s);
        refreshSessions.put(s.refreshToken, s);
        return s;
    }

    /** The live session of an access token, or null for a missing, unknown or expired token. */
    public synchronized Session session(String accessToken) {
        Session s = accessToken == null ? null : sessions.get(accessToken);
        return s != null && s.expiresAt > System.currentTimeMillis() ? s : null;
    }

    /** Trades a refresh token for a new session of the same user; the old one ends. Null if unknown. */
    public synchronized Session refresh(String refreshToken) {
        Session old = refreshToken == null ? null : refreshSessions.remove(refreshToken);
        if (old == null) {
            return null;
        }
        sessions.remove(old.accessToken);
        return newSession(old.uid);
    }

    public synchronized boolean revoke(String token) {
        Session s = sessions.remove(token);
        if (s == null) {
            s = refreshSessions.get(token);
            if (s != null) {
                sessions.remove(s.accessToken);
            }
        }
        if (s != null) {
            refreshSessions.remove(s.refreshToken);
        }
        return s != null;
    }

    // ------------------------------------------------------------------ carts

    public synchronized Cart createCart(User user) {
        Cart cart = new Cart();
        cart.code = nextCode();
        cart.guid = UUID.randomUUID().toString();
        cart.uid = user == null ? null : user.uid;
        carts.put(cart.code, cart);
        if (user != null) {
            user.cartCode = cart.code;
        }
        return cart;
    }

    /**
     * The cart a path names: for a user "current" or the code of one of their carts; for the
     * anonymous user the cart's guid or code. Null when there is none.
     */
    public synchronized Cart cart(User user, String cartId) {
        if (user == null) {
            for (Cart c : carts.values()) {
                if (c.uid == null && (c.guid.equals(cartId) || c.code.equals(cartId))) {
                    return c;
                }
            }
            return null;
        }
        String code = "current".equalsIgnoreCase(cartId) ? user.cartCode : cartId;
        Cart cart = code == null ? null : carts.get(code);
        if (cart == null && code != null) {
            for (Cart c : carts.values()) {
                if (c.guid.equals(code)) {
                    cart = c;
                }
            }
        }
        return cart != null && user.uid.equals(cart.uid) ? cart : null;
    }

    /**
     * Puts quantity more of a product into the cart, as far as the stock reaches. The status is
     * "success", "lowStock" (less was added) or "noStock" (nothing was added).
     */
    public synchronized Modification addToCart(Cart cart, Product product, long quantity, boolean scannerOrigin, String origin) {
        Entry entry = null;
        for (Entry e : cart.entries) {
            if (e.productCode.equals(product.code)) {
                entry = e;
            }
        }
        long inCart = entry == null ? 0 : entry.quantity;
        long added = Math.max(0, Math.min(quantity, product.stock - inCart));
        Modification m = new Modification();
        m.quantityAdded = added;
        m.statusCode = added == quantity ? "success" : added > 0 ? "lowStock" : "noStock";
        if (added > 0) {
            if (entry == null) {
                entry = new Entry();
                entry.entryNumber = cart.entries.isEmpty() ? 0 : cart.entries.get(cart.entries.size() - 1).entryNumber + 1;
                entry.productCode = product.code;
                entry.scannerOrigin = scannerOrigin;
                entry.origin = origin;
                cart.entries.add(entry);
            }
            entry.quantity += added;
            cart.modified = System.currentTimeMillis();
        }
        m.entry = entry;
        m.cartQuantity = cart.entries.size();
        return m;
    }

    public synchronized Entry entry(List<Entry> entries, int entryNumber) {
        for (Entry e : entries) {
            if (e.entryNumber == entryNumber) {
                return e;
            }
        }
        return null;
    }

    /** Sets an entry's quantity (as far as the stock reaches); 0 removes it. */
    public synchronized Modification setQuantity(Cart cart, Entry entry, long quantity) {
        Product product = product(entry.productCode);
        long set = Math.max(0, Math.min(quantity, product == null ? 0 : product.stock));
        Modification m = new Modification();
        m.quantityAdded = set - entry.quantity;
        m.statusCode = set == quantity ? "success" : "lowStock";
        entry.quantity = set;
        if (set == 0) {
            cart.entries.remove(entry);
        }
        cart.modified = System.currentTimeMillis();
        m.entry = entry;
        m.cartQuantity = cart.entries.size();
        return m;
    }

    /** Moves the entries of another cart (e.g. the anonymous one before login) into this one. */
    public synchronized void merge(Cart into, Cart from) {
        if (from == null || from == into) {
            return;
        }
        for (Entry e : new ArrayList<>(from.entries)) {
            Product p = product(e.productCode);
            if (p != null) {
                addToCart(into, p, e.quantity, e.scannerOrigin, e.origin);
            }
        }
        carts.remove(from.code);
    }

    // ------------------------------------------------------------------ orders

    /**
     * Places an order from a cart: its entries with their current prices, the stock taken out,
     * the cart closed. Returns null for an empty cart or one whose entries the stock can't cover.
     */
    public synchronized Order placeOrder(User user, Cart cart, String customerOrderId, String comment) {
        if (cart.entries.isEmpty()) {
            return null;
        }
        for (Entry e : cart.entries) {
            Product p = product(e.productCode);
            if (p == null || p.stock < e.quantity) {
                return null;
            }
        }
        Order order = new Order();
        order.code = nextCode();
        order.guid = UUID.randomUUID().toString();
        order.uid = user.uid;
        order.placed = System.currentTimeMillis();
        order.status = "CREATED";
        order.customerOrderId = customerOrderId;
        order.comment = comment;
        order.requiredDeliveryDate = cart.requiredDeliveryDate;
        for (Entry e : cart.entries) {
            Product p = product(e.productCode);
            p.stock -= e.quantity;
            Entry copy = e.copy();
            copy.basePrice = p.price;
            order.entries.add(copy);
        }
        orders.put(order.code, order);
        carts.remove(cart.code);
        if (cart.code.equals(user.cartCode)) {
            user.cartCode = null;
        }
        return order;
    }

    /** The user's orders, newest first. */
    public synchronized List<Order> orders(User user) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.uid.equals(user.uid)) {
                out.add(0, o);
            }
        }
        return out;
    }

    public synchronized Order order(User user, String code) {
        Order o = orders.get(code);
        if (o == null) {
            for (Order x : orders.values()) {
                if (x.guid.equals(code)) {
                    o = x;
                }
            }
        }
        return o != null && o.uid.equals(user.uid) ? o : null;
    }

    /** The orders placed by the users of a unit (customerId), newest first. */
    public synchronized List<Order> unitOrders(String customerId) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            User purchaser = users.get(o.uid);
            if (purchaser != null && customerId != null && customerId.equals(purchaser.customerId)) {
                out.add(0, o);
            }
        }
        return out;
    }

    /** Status of an order that waits for an approver of the purchaser's unit (the app's OrderUtils.isAwaitingApproval). */
    public static final String PENDING_APPROVAL = "ON_VALIDATION";

    /** The orders waiting for the approver: pending ones placed by others of the approver's unit (customerId). */
    public synchronized List<Order> awaitingApproval(User approver) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            User purchaser = users.get(o.uid);
            if (PENDING_APPROVAL.equals(o.status) && !o.uid.equals(approver.uid)
                    && purchaser != null && approver.customerId != null && approver.customerId.equals(purchaser.customerId)) {
                out.add(o);
            }
        }
        return out;
    }

    /** Approves or rejects an order waiting for the approver; false when it isn't one of theirs. */
    public synchronized boolean decideApproval(User approver, String code, boolean approve) {
        Order o = orders.get(code);
        if (o == null || !awaitingApproval(approver).contains(o)) {
            return false;
        }
        o.status = approve ? "APPROVED" : "REJECTED";
        return true;
    }

    // ------------------------------------------------------------------ bookmark lists

    public synchronized List<BookmarkList> bookmarkLists(User user, boolean shared) {
        List<BookmarkList> out = new ArrayList<>();
        for (BookmarkList b : bookmarks.values()) {
            if (shared ? b.shared && !b.uid.equals(user.uid) : b.uid.equals(user.uid)) {
                out.add(b);
            }
        }
        return out;
    }

    /** A list the user owns, or (when shared) may see. */
    public synchronized BookmarkList bookmarkList(User user, String code) {
        BookmarkList b = code == null ? null : bookmarks.get(code);
        return b != null && (b.uid.equals(user.uid) || b.shared) ? b : null;
    }

    public synchronized BookmarkList createBookmarkList(User user, String name) {
        BookmarkList b = new BookmarkList();
        b.code = nextCode();
        b.name = name;
        b.uid = user.uid;
        bookmarks.put(b.code, b);
        return b;
    }

    public synchronized void deleteBookmarkList(BookmarkList list) {
        bookmarks.remove(list.code);
    }

    /** Adds a product to a list, or raises the quantity of its entry. */
    public synchronized Entry bookmark(BookmarkList list, Product product, long quantity) {
        for (Entry e : list.entries) {
            if (e.productCode.equals(product.code)) {
                e.quantity += quantity;
                return e;
            }
        }
        Entry e = new Entry();
        e.entryNumber = list.entries.isEmpty() ? 0 : list.entries.get(list.entries.size() - 1).entryNumber + 1;
        e.productCode = product.code;
        e.quantity = quantity;
        list.entries.add(e);
        return e;
    }

    /** A new, still empty subscription of the user's. */
    public synchronized Subscription createSubscription(User user, String name) {
        Subscription s = new Subscription();
        s.code = nextCode();
        s.name = name;
        s.uid = user.uid;
        subscriptions.put(s.code, s);
        return s;
    }

    public synchronized List<Subscription> subscriptions(User user) {
        List<Subscription> out = new ArrayList<>();
        for (Subscription s : subscriptions.values()) {
            if (s.uid.equals(user.uid)) {
                out.add(s);
            }
        }
        return out;
    }

    /** The user's subscription of that code, or null. */
    public synchronized Subscription subscription(User user, String code) {
        Subscription s = code == null ? null : subscriptions.get(code);
        return s != null && s.uid.equals(user.uid) ? s : null;
    }

    public synchronized void deleteSubscription(Subscription s) {
        subscriptions.remove(s.code);
    }

    // ------------------------------------------------------------------ after-sales

    /** After-sales processes by code (AfterSalesEndpoints); guarded by this store. */
    public final Map<String, JsonObject> complaints = new LinkedHashMap<>();
}
