// Part of the stand-in for the shop's backend server (see ShopBackend): the JSON shapes shared by
// several areas (prices, products, entries, carts, users, pages), with the field names the app's
// data classes read.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class Wire {

    private Wire() {
    }

    /** Dates as the app's Gson reads them ("yyyy-MM-dd'T'HH:mm:ss"). */
    public static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    /** A Date of the app's data classes (com.calvitro.mobile.lib.commerce.data.Date): {value: epoch ms}. */
    public static JsonObject dateValue(long millis) {
        JsonObject o = new JsonObject();
        o.addProperty("value", millis);
        return o;
    }

    public static String formatted(Store store, BigDecimal value) {
        return String.format(Locale.ROOT, "%.2f %s", value, store.currency);
    }

    /** Price: {currencyIso, value, formattedValue, priceType}. */
    public static JsonObject price(Store store, BigDecimal value) {
        JsonObject o = new JsonObject();
        o.addProperty("currencyIso", store.currency);
        o.addProperty("value", value.setScale(2, RoundingMode.HALF_UP));
        o.addProperty("formattedValue", formatted(store, value));
        o.addProperty("priceType", "BUY");
        return o;
    }

    /** Summary line: {name, value, formatted}. */
    /** The site of the request being answered (the router sets it): its language names the summary rows. */
    static final ThreadLocal<String> SITE = new ThreadLocal<>();

    public static JsonObject summaryItem(Store store, String name, BigDecimal value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", label(store, name));
        o.addProperty("value", value.setScale(2, RoundingMode.HALF_UP));
        o.addProperty("formatted", formatted(store, value));
        return o;
    }

    /**
     * Price block of one product (PriceInfoData / ArticlePrice): {from, current:{kind, net,
     * gross}, salesUnit, unit, suffix, currencyIso}.
     */
    public static JsonObject priceInfo(Store store, Store.Product p) {
        JsonObject current = new JsonObject();
        current.addProperty("kind", "PUBLIC");
        current.add("net", amount(store, p.price));
        current.add("gross", amount(store, store.gross(p.price)));
        JsonObject unit = new JsonObject();
        unit.addProperty("code", p.unit);
        unit.addProperty("name", p.unit);
        JsonObject o = new JsonObject();
        o.addProperty("from", false);
        o.add("current", current);
        o.addProperty("salesUnit", 1);
        o.add("unit", unit);
        o.addProperty("suffix", "/ " + p.unit);
        o.addProperty("currencyIso", store.currency);
        o.addProperty("showPriceAsterisk", false);
        return o;
    }

    private static JsonObject amount(Store store, BigDecimal value) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("formattedValue", formatted(store, value));
        // PriceValueData (the price views' PriceInfoResponseData) reads the text as "formatted".
        o.addProperty("formatted", formatted(store, value));
        o.addProperty("currencyIso", store.currency);
        return o;
    }

    /** PriceInfoResponseData: {infos:{code: price block}, na}. */
    public static JsonObject priceInfos(Store store, List<Store.Product> products) {
        JsonObject infos = new JsonObject();
        for (Store.Product p : products) {
            infos.add(p.code, priceInfo(store, p));
        }
        JsonObject o = new JsonObject();
        o.add("infos", infos);
        o.addProperty("na", "n/a");
        return o;
    }

    /** Stock: {stockLevelStatus (inStock, lowStock, outOfStock), stockLevel}. */
    public static JsonObject stock(Store.Product p) {
        JsonObject o = new JsonObject();
        o.addProperty("stockLevelStatus", p.stock <= 0 ? "outOfStock" : p.stock < 10 ? "lowStock" : "inStock");
        o.addProperty("stockLevel", p.stock);
        return o;
    }

    public static JsonObject category(Store.Category c) {
        JsonObject o = new JsonObject();
        o.addProperty("code", c.code);
        o.addProperty("id", c.code);
        o.addProperty("name", c.name);
        o.addProperty("url", "/c/" + c.code);
        return o;
    }

    /** Product (ProductBase + Product fields). A product is its own article and material. */
    public static JsonObject product(Store store, Store.Product p) {
        JsonObject o = new JsonObject();
        o.addProperty("code", p.code);
        o.addProperty("name", p.name);
        o.addProperty("title", p.name);
        o.addProperty("summary", p.description);
        o.addProperty("description", p.description);
        o.addProperty("baseProduct", p.code);
        o.addProperty("articleId", p.code);
        o.addProperty("materialId", p.code);
        o.addProperty("plainCode", p.code);
        o.addProperty("url", thumbnail(store, p));
        o.addProperty("ean", p.ean);
        o.addProperty("manufacturer", p.brand);
        o.addProperty("visible", true);
        o.addProperty("purchasable", p.stock > 0);
        o.addProperty("productType", "one");
        o.addProperty("salesUnit", 1);
        o.addProperty("contentUnit", p.unit);
        o.addProperty("multidimensional", false);
        o.add("price", price(store, p.price));
        o.add("stock", stock(p));
        // The product's images as the data file's content.productImages lists them (none: []).
        JsonObject images = store.content.has("productImages") ? store.content.getAsJsonObject("productImages") : new JsonObject();
        o.add("images", images.has(p.code) ? images.get(p.code).deepCopy() : new JsonArray());
        // Its videos as content.productVideos lists them (none: []).
        JsonObject videos = store.content.has("productVideos") ? store.content.getAsJsonObject("productVideos") : new JsonObject();
        o.add("videoDataList", videos.has(p.code) ? videos.get(p.code).deepCopy() : new JsonArray());
        JsonArray categories = new JsonArray();
        Store.Category c = p.category == null ? null : store.categories.get(p.category);
        if (c != null) {
            categories.add(category(c));
            o.addProperty("productCategory", c.name);
        }
        o.add("categories", categories);
        o.add("priceInfos", priceInfos(store, List.of(p)));
        return o;
    }

    /**
     * A product's "url" as the app's lists and suggestions load it (their thumbnail): its first image of
     * content.productImages, else its media file /medias/CODE.png (MediaEndpoints serves both).
     */
    public static String thumbnail(Store store, Store.Product p) {
        JsonObject images = store.content.has("productImages") ? store.content.getAsJsonObject("productImages") : new JsonObject();
        return images.has(p.code) && images.getAsJsonArray(p.code).size() > 0
                ? images.getAsJsonArray(p.code).get(0).getAsJsonObject().get("url").getAsString() : "/medias/" + p.code + ".png";
    }

    /** Net unit price of an entry: fixed in orders, the current price elsewhere. */
    public static BigDecimal unitPrice(Store store, Store.Entry e) {
        if (e.basePrice != null) {
            return e.basePrice;
        }
        Store.Product p = store.product(e.productCode);
        return p == null ? BigDecimal.ZERO : p.price;
    }

    public static BigDecimal total(Store store, List<Store.Entry> entries) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Store.Entry e : entries) {
            sum = sum.add(unitPrice(store, e).multiply(BigDecimal.valueOf(e.quantity)));
        }
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    /** OrderEntry: {entryNumber, quantity, product, basePrice, totalPrice, basePriceGross, totalPriceGross ...}. */
    public static JsonObject entry(Store store, Store.Entry e) {
        Store.Product p = store.product(e.productCode);
        BigDecimal unit = unitPrice(store, e);
        BigDecimal total = unit.multiply(BigDecimal.valueOf(e.quantity));
        JsonObject o = new JsonObject();
        o.addProperty("entryNumber", e.entryNumber);
        o.addProperty("quantity", e.quantity);
        if (p != null) {
            o.add("product", product(store, p));
            o.add("priceInfos", priceInfos(store, List.of(p)));
        }
        o.add("basePrice", price(store, unit));
        o.add("totalPrice", price(store, total));
        o.add("basePriceGross", price(store, store.gross(unit)));
        o.add("totalPriceGross", price(store, store.gross(total)));
        o.addProperty("comment", e.comment);
        if (e.costCenter != null) {
            o.add("costCenter", e.costCenter.deepCopy());
        }
        o.addProperty("isGift", false);
        o.addProperty("excludedFromGift", false);
        o.addProperty("isAppScannerEntryOrigin", e.scannerOrigin);
        return o;
    }

    /** SummaryData of a list of entries: articles, VAT, total with and without VAT. */
    public static JsonObject summary(Store store, List<Store.Entry> entries) {
        BigDecimal net = total(store, entries);
        BigDecimal gross = store.gross(net);
        JsonObject o = new JsonObject();
        o.add("totalPriceOfArticles", summaryItem(store, "totalPriceOfArticles", net));
        o.add("vat", summaryItem(store, "vat", gross.subtract(net)));
        o.add("totalPriceWithoutVat", summaryItem(store, "totalPriceWithoutVat", net));
        o.add("totalPrice", summaryItem(store, "totalPrice", gross));
        o.add("deliveryCosts", summaryItem(store, "deliveryCosts", BigDecimal.ZERO));
        o.addProperty("showEffectiveVAT", false);
        return o;
    }

    /** A summary row's or an order status's name as the site's first language has it in content.localizations, else the key. */
    static String label(Store store, String key) {
        JsonArray countries = store.content.has("countries") ? store.content.getAsJsonArray("countries") : new JsonArray();
        for (com.google.gson.JsonElement c : countries) {
            JsonObject country = c.getAsJsonObject();
            if (country.get("baseSite").getAsString().equals(SITE.get())) {
                String language = country.getAsJsonArray("languages").get(0).getAsJsonObject().get("id").getAsString();
                JsonObject texts = store.content.getAsJsonObject("localizations").getAsJsonObject(language).getAsJsonObject("*");
                return texts.has(key) ? texts.get(key).getAsString() : key;
            }
        }
        return key;
    }

    /** The fields carts and orders share (AbstractOrder): code, entries, totals, summary. */
    public static JsonObject abstractOrder(Store store, String code, String guid, List<Store.Entry> entries) {
        BigDecimal net = total(store, entries);
        BigDecimal gross = store.gross(net);
        long units = 0;
        JsonArray list = new JsonArray();
        for (Store.Entry e : entries) {
            list.add(entry(store, e));
            units += e.quantity;
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("guid", guid);
        o.add("entries", list);
        o.addProperty("totalItems", entries.size());
        o.addProperty("totalUnitCount", units);
        o.add("subTotal", price(store, net));
        o.add("totalPrice", price(store, net));
        o.add("totalPriceWithTax", price(store, gross));
        o.add("totalTax", price(store, gross.subtract(net)));
        o.add("totalDiscounts", price(store, BigDecimal.ZERO));
        o.add("deliveryCost", price(store, BigDecimal.ZERO));
        o.add("summaryData", summary(store, entries));
        o.add("appliedVouchers", new JsonArray());
        return o;
    }

    public static JsonObject cart(Store store, Store.Cart cart) {
        JsonObject o = abstractOrder(store, cart.code, cart.guid, cart.entries);
        JsonArray vouchers = new JsonArray();
        for (String code : cart.vouchers) {
            JsonObject listed = CartEndpoints.findVoucher(store, code);
            if (listed != null) {
                vouchers.add(CartEndpoints.voucher(store, listed, true));
            }
        }
        o.add("appliedVouchers", vouchers);
        JsonObject user = new JsonObject();
        user.addProperty("uid", cart.uid == null ? "anonymous" : cart.uid);
        user.addProperty("name", cart.uid == null ? "Anonymous" : cart.uid);
        o.add("user", user);
        if (cart.deliveryAddress != null) {
            o.add("deliveryAddress", cart.deliveryAddress.deepCopy());
        }
        if (cart.deliveryMode != null) {
            o.add("deliveryMode", cart.deliveryMode.deepCopy());
        }
        if (cart.paymentType != null) {
            o.add("paymentType", cart.paymentType.deepCopy());
        }
        if (cart.deliveryPointOfService != null) {
            o.add("deliveryPointOfService", cart.deliveryPointOfService.deepCopy());
        }
        o.addProperty("deliveryPredictAddress", cart.deliveryPredictAddress);
        o.addProperty("requiredDeliveryDate", cart.requiredDeliveryDate);
        return o;
    }

    /** User (with its Principal fields uid and name). */
    public static JsonObject user(Store store, Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("name", (u.firstName + " " + u.lastName).trim());
        o.addProperty("displayUid", u.uid);
        o.addProperty("email", u.uid);
        o.addProperty("firstName", u.firstName);
        o.addProperty("lastName", u.lastName);
        o.addProperty("titleCode", u.titleCode);
        o.addProperty("customerId", u.customerId);
        o.addProperty("customerType", "B2B");
        // The customer's unit (the order history of a unit is asked for by its uid).
        JsonObject unit = new JsonObject();
        unit.addProperty("uid", u.customerId);
        unit.addProperty("name", (u.firstName + " " + u.lastName).trim());
        unit.addProperty("showOrderPositionComment", u.showOrderPositionComment);
        o.add("unit", unit);
        JsonObject currency = new JsonObject();
        currency.addProperty("isocode", store.currency);
        currency.addProperty("active", true);
        o.add("currency", currency);
        o.addProperty("useCart", true);
        o.addProperty("checkoutMode", "DEFAULT");
        o.addProperty("bookmarkCapable", true);
        o.addProperty("voucherEnabled", u.voucherEnabled);
        o.addProperty("hidePrices", false);
        o.addProperty("showAvailability", true);
        o.addProperty("showProductAvailability", true);
        o.addProperty("genderVisible", false);
        o.addProperty("passwordMustBeChanged", u.passwordMustBeChanged);
        o.addProperty("verifyOwnOrder", u.verifyOwnOrder);
        // A customer with a key-account catalogue may choose it instead of the complete one.
        o.addProperty("keyAccountManagementActivated", u.keyAccount != null);
        if (u.keyAccount != null) {
            o.addProperty("keyAccountUID", Store.str(u.keyAccount, "uid", null));
            o.addProperty("keyAccountName", Store.str(u.keyAccount, "name", null));
        }
        // The user's default address (AddressEndpoints) delivers and bills; who administers the
        // customer's data edits the addresses.
        o.addProperty("customerDataAdministration", u.customerDataAdministration);
        o.addProperty("userDataAdministration", u.userDataAdministration);
        synchronized (store) {
            for (JsonObject a : u.addresses) {
                if (a.has("defaultAddress") && a.get("defaultAddress").getAsBoolean()) {
                    o.add("defaultShippingAddress", a.deepCopy());
                    o.add("defaultBillingAddress", a.deepCopy());
                }
            }
        }
        JsonObject chemicals = ChemicalEndpoints.database(store, u.customerId);
        o.addProperty("chemicalManagementActiveForCustomer", chemicals != null);
        o.addProperty("cmRiskAssessmentsAllowed", chemicals != null && chemicals.has("riskAssessmentsAllowed")
                && chemicals.get("riskAssessmentsAllowed").getAsBoolean());
        return o;
    }

    /** Pagination: {currentPage, pageSize, totalPages, totalResults}. */
    public static JsonObject pagination(int currentPage, int pageSize, int totalResults, String sort) {
        JsonObject o = new JsonObject();
        o.addProperty("currentPage", currentPage);
        o.addProperty("pageSize", pageSize);
        o.addProperty("totalPages", pageSize <= 0 ? 0 : (totalResults + pageSize - 1) / pageSize);
        o.addProperty("totalResults", totalResults);
        o.addProperty("sort", sort);
        return o;
    }

    /** The slice of a list for a 0-based page. */
    public static <T> List<T> page(List<T> all, int currentPage, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, currentPage) * pageSize);
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }
}
