// Part of the stand-in for the shop's backend server (see ShopBackend): the user's own addresses
// (the address book of the account and the checkout).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Endpoints (relative to the web service root):
 * GET    users/{userId}/addresses          AddressList {addresses:[Address]}
 * POST   users/{userId}/addresses          QueryAddressAddUpdate {company, streetname, postalCode, town,
 *                                          district, internalIdentifier, supInformation, userAddress,
 *                                          defaultAddress, departmentUid} -> the new Address
 * PUT    users/{userId}/addresses/{id}     QueryAddressAddUpdate -> {}
 * DELETE users/{userId}/addresses/{id}     {}
 * PUT    users/{userId}/carts/{cartId}/addresses/delivery?addressId=, .../addresses/delivery/{id}
 *                                          the cart's delivery address (a blank id keeps the cart's) -> Cart
 * GET    users/{userId}/pointofservices?country=&baseSite=   PointOfServiceList {pointOfServices} of
 *                                          the data file's pointsOfService in the country (the site's
 *                                          country when the checkout puts a postal code there)
 * GET    users/{userId}/pointofserviceToCart?pos=NAME   the current cart is picked up there
 * GET    expresscheckout                   ExpressCheckout {deliveryAddress (the default, else first address),
 *                                          billingAddress (the same), deliveryMode (the default one),
 *                                          paymentMode (the first)} for the logged-in user
 * A default address makes the user's other addresses non-default.
 */
public final class AddressEndpoints {

    private AddressEndpoints() {
    }

    public static void register(Router router) {
        router.on("GET", "users/{userId}/addresses", AddressEndpoints::addresses);
        router.on("POST", "users/{userId}/addresses", call -> {
            Store.User user = call.requireUser();
            JsonObject address = new JsonObject();
            address.addProperty("id", UUID.randomUUID().toString());
            address.addProperty("firstName", user.firstName);
            address.addProperty("lastName", user.lastName);
            address.addProperty("changeable", true);
            synchronized (call.store) {
                fill(call, user, address);
                user.addresses.add(address);
            }
            return address.deepCopy();
        });
        router.on("PUT", "users/{userId}/addresses/{id}", call -> {
            Store.User user = call.requireUser();
            synchronized (call.store) {
                fill(call, user, find(call, user));
            }
            return null;
        });
        router.on("GET", "users/{userId}/pointofservices", call -> {
            JsonArray found = new JsonArray();
            // The checkout asks with postal codes in the query (not a country): then the site's country.
            String wanted = call.param("country", "");
            if (!wanted.isEmpty() && !wanted.matches("[A-Za-z]{2}")) {
                JsonElement companies = call.store.content.get("salesCompanies");
                JsonElement site = companies != null && call.site != null ? companies.getAsJsonObject().get(call.site) : null;
                wanted = site != null ? Store.str(site.getAsJsonObject(), "countryCode", "") : "";
            }
            for (JsonElement e : pointsOfService(call.store)) {
                String country = Store.str(e.getAsJsonObject(), "country", "");
                if (wanted.isEmpty() || country.equalsIgnoreCase(wanted)) {
                    found.add(e.deepCopy());
                }
            }
            JsonObject o = new JsonObject();
            o.add("pointOfServices", found);
            return o;
        });
        router.on("GET", "users/{userId}/pointofserviceToCart", call -> {
            Store.User user = call.requireUser();
            JsonObject pos = null;
            for (JsonElement e : pointsOfService(call.store)) {
                if (call.param("pos", "").equals(Store.str(e.getAsJsonObject(), "name", null))) {
                    pos = e.getAsJsonObject().deepCopy();
                }
            }
            if (pos == null) {
                throw new Router.ApiError(404, "UnknownIdentifierError", "No point of service " + call.param("pos"));
            }
            Store.Cart cart = call.store.cart(user, "current");
            if (cart == null) {
                cart = call.store.createCart(user);
            }
            synchronized (call.store) {
                cart.deliveryPointOfService = pos;
            }
            return null;
        });
        // The cart's delivery address: one of the user's addresses, by id (query or path).
        router.on("PUT", "users/{userId}/carts/{cartId}/addresses/delivery", AddressEndpoints::deliveryAddress);
        router.on("PUT", "users/{userId}/carts/{cartId}/addresses/delivery/{id}", AddressEndpoints::deliveryAddress);
        router.on("GET", "expresscheckout", call -> {
            // No user in the path: the token's user.
            Store.User user = call.user("current");
            JsonObject o = new JsonObject();
            synchronized (call.store) {
                for (JsonObject a : user.addresses) {
                    if (!o.has("deliveryAddress") || (a.has("defaultAddress") && a.get("defaultAddress").getAsBoolean())) {
                        o.add("deliveryAddress", a.deepCopy());
                        o.add("billingAddress", a.deepCopy());
                    }
                }
            }
            JsonElement deliveries = call.store.content.get("deliveryModes");
            for (JsonElement d : deliveries != null && deliveries.isJsonArray() ? deliveries.getAsJsonArray() : new JsonArray()) {
                if (d.getAsJsonObject().has("isDefault") && d.getAsJsonObject().get("isDefault").getAsBoolean()) {
                    o.add("deliveryMode", d.deepCopy());
                }
            }
            JsonElement payments = call.store.content.get("paymentModes");
            if (payments != null && payments.isJsonArray() && payments.getAsJsonArray().size() > 0) {
                o.add("paymentMode", payments.getAsJsonArray().get(0).deepCopy());
            }
            return o;
        });
        router.on("DELETE", "users/{userId}/addresses/{id}", call -> {
            Store.User user = call.requireUser();
            synchronized (call.store) {
                user.addresses.remove(find(call, user));
            }
            return null;
        });
    }

    /** The user's addresses (also the complaint's address choice). */
    static JsonObject addresses(Router.Call call) {
        Store.User user = call.requireUser();
        JsonArray addresses = new JsonArray();
        synchronized (call.store) {
            for (JsonObject a : user.addresses) {
                addresses.add(a.deepCopy());
            }
        }
        JsonObject o = new JsonObject();
        o.add("addresses", addresses);
        return o;
    }

    private static JsonArray pointsOfService(Store store) {
        JsonElement e = store.content.get("pointsOfService");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static Object deliveryAddress(Router.Call call) {
        Store.User user = call.requireUser();
        Store.Cart cart = CartEndpoints.cart(call);
        String id = call.path("id") != null ? call.path("id") : call.param("addressId", "");
        synchronized (call.store) {
            // A blank id (the shipping step's "next" for a mode without a phone number) keeps the cart's address.
            if (!id.isEmpty() || cart.deliveryAddress == null) {
                cart.deliveryAddress = find(user, id);
            }
            cart.modified = System.currentTimeMillis();
        }
        return Wire.cart(call.store, cart);
    }

    private static JsonObject find(Router.Call call, Store.User user) {
        return find(user, call.path("id"));
    }

    private static JsonObject find(Store.User user, String id) {
        for (JsonObject a : user.addresses) {
            if (id.equals(Store.str(a, "id", null))) {
                return a;
            }
        }
        throw new Router.ApiError(404, "UnknownIdentifierError", "No address " + id);
    }

    /** Takes the request's fields into the address (the request's names are the form's). */
    private static void fill(Router.Call call, Store.User user, JsonObject address) {
        String street = call.param("streetname", Store.str(address, "street", ""));
        String postalCode = call.param("postalCode", Store.str(address, "postalCode", ""));
        String town = call.param("town", Store.str(address, "town", ""));
        String company = call.param("company", Store.str(address, "companyName", ""));
        if (street.trim().isEmpty() || postalCode.trim().isEmpty() || town.trim().isEmpty()) {
            throw new Router.ApiError(400, "ValidationError", "Street, postal code and town are required");
        }
        address.addProperty("companyName", company);
        address.addProperty("street", street);
        address.addProperty("streetAndNumber", street);
        address.addProperty("postalCode", postalCode);
        address.addProperty("town", town);
        address.addProperty("district", call.param("district", Store.str(address, "district", null)));
        address.addProperty("internalIdentifier", call.param("internalIdentifier", Store.str(address, "internalIdentifier", null)));
        address.addProperty("supInformation", call.param("supInformation", Store.str(address, "supInformation", null)));
        address.addProperty("departmentUid", call.param("departmentUid", Store.str(address, "departmentUid", null)));
        address.addProperty("userAddress", Boolean.parseBoolean(call.param("userAddress", "true")));
        boolean isDefault = Boolean.parseBoolean(call.param("defaultAddress", String.valueOf(address.has("defaultAddress") && address.get("defaultAddress").getAsBoolean())));
        if (isDefault) {
            for (JsonObject other : user.addresses) {
                other.addProperty("defaultAddress", false);
            }
        }
        address.addProperty("defaultAddress", isDefault);
        address.addProperty("formattedAddress", (company.isEmpty() ? "" : company + ", ") + street + ", " + postalCode + " " + town);
    }
}
