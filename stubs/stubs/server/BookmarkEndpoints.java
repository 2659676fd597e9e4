// Part of the stand-in for the shop's backend server (see ShopBackend): bookmark lists (a user's
// own lists and the ones others share).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Endpoints (logged-in users only):
 * GET    users/{userId}/bookmarks                  RemoteBookmarkList {carts:[RemoteBookmarkEntry]}
 * GET    users/{userId}/bookmarks/shared           the lists other users share
 * POST   users/{userId}/bookmarks                  name, code|materialId|articleId, quantity: the
 *                                                  product goes into the list of that name (made if
 *                                                  missing) -> RemoteBookmarkList; with the code of
 *                                                  an own list and no product: renames that list
 * POST   users/{userId}/bookmarks[/{code}]/entries codesAndQuantities "material:qty,...", name -> RemoteBookmarkList
 *                                                  (without a list code: a new list of that name)
 * GET    users/{userId}/bookmarks/{code}           RemoteBookmarkEntry {code, name, entries, summaryData, ...}
 * GET    users/{userId}/bookmarks/{code}/share[?shared=true|false]   shares the list with the
 *                                                  customer's other users, or ends that (without
 *                                                  the parameter it switches) -> RemoteBookmarkList
 * DELETE users/{userId}/bookmarks/{code}           the list -> RemoteBookmarkList
 * DELETE users/{userId}/bookmarks/{code}/entries   every entry of the list -> RemoteBookmarkList
 * PUT    users/{userId}/bookmarks/{code}/entries/{entryNumber}?materialId=&quantity=   RemoteBookmarkEntry
 * DELETE users/{userId}/bookmarks/{code}/entries/{materialId}              RemoteBookmarkList
 * GET    users/{userId}/bookmarks/{code}/entries/{ean|labels}   records a request for the list's
 *                                                  EAN or label sheet (Store.listRequests)
 */
public final class BookmarkEndpoints {

    private static final String LIST = "users/{userId}/bookmarks/{code}";

    private BookmarkEndpoints() {
    }

    public static void register(Router router) {
        router.on("GET", "users/{userId}/bookmarks", call -> lists(call.store, call.store.bookmarkLists(call.requireUser(), false)));
        router.on("GET", "users/{userId}/bookmarks/shared", call -> lists(call.store, call.store.bookmarkLists(call.requireUser(), true)));
        router.on("POST", "users/{userId}/bookmarks", BookmarkEndpoints::bookmark);
        // The app adds to a new list with an empty list id ("users/X/bookmarks//entries" collapsed).
        router.on("POST", "users/{userId}/bookmarks/entries", BookmarkEndpoints::addAll);
        router.on("POST", LIST + "/entries", BookmarkEndpoints::addAll);
        router.on("GET", LIST, call -> list(call.store, list(call)));
        router.on("GET", LIST + "/share", BookmarkEndpoints::share);
        router.on("PUT", LIST + "/share", BookmarkEndpoints::share);
        router.on("DELETE", LIST, call -> {
            call.store.deleteBookmarkList(ownList(call));
            return lists(call.store, call.store.bookmarkLists(call.requireUser(), false));
        });
        router.on("DELETE", LIST + "/entries", call -> {
            Store.BookmarkList list = ownList(call);
            synchronized (call.store) {
                list.entries.clear();
            }
            return lists(call.store, call.store.bookmarkLists(call.requireUser(), false));
        });
        router.on("PUT", LIST + "/entries/{entry}", BookmarkEndpoints::changeEntry);
        router.on("GET", LIST + "/entries/{kind}", call -> {
            Store.BookmarkList list = list(call);
            synchronized (call.store) {
                call.store.listRequests.add(call.requireUser().uid + " " + call.path("kind") + " " + list.code);
            }
            return null;
        });
        router.on("DELETE", LIST + "/entries/{entry}", call -> {
            Store.BookmarkList list = ownList(call);
            synchronized (call.store) {
                list.entries.removeIf(e -> e.productCode.equals(call.path("entry")));
            }
            return lists(call.store, call.store.bookmarkLists(call.requireUser(), false));
        });
    }

    static Store.BookmarkList list(Router.Call call) {
        Store.BookmarkList list = call.store.bookmarkList(call.requireUser(), call.path("code"));
        if (list == null) {
            throw new Router.ApiError(404, "UnknownIdentifierError", "No bookmark list " + call.path("code"));
        }
        return list;
    }

    /** A list the caller owns (shared lists of others can be read, not changed). */
    static Store.BookmarkList ownList(Router.Call call) {
        Store.BookmarkList list = list(call);
        if (!list.uid.equals(call.requireUser().uid)) {
            throw new Router.ApiError(403, "ForbiddenError", "The list " + list.code + " belongs to another user");
        }
        return list;
    }

    static JsonObject list(Store store, Store.BookmarkList list) {
        JsonArray entries = new JsonArray();
        for (Store.Entry e : list.entries) {
            entries.add(Wire.entry(store, e));
        }
        Store.User owner = store.user(list.uid);
        JsonObject user = new JsonObject();
        user.addProperty("name", owner == null ? list.uid : (owner.firstName + " " + owner.lastName).trim());
        JsonObject o = new JsonObject();
        o.addProperty("code", list.code);
        o.addProperty("name", list.name);
        o.addProperty("net", true);
        o.add("entries", entries);
        o.addProperty("calculated", true);
        o.add("summaryData", Wire.summary(store, list.entries));
        o.add("user", user);
        o.addProperty("visibleForCustomerMembers", list.shared);
        return o;
    }

    static JsonObject lists(Store store, List<Store.BookmarkList> lists) {
        JsonArray carts = new JsonArray();
        for (Store.BookmarkList l : lists) {
            carts.add(list(store, l));
        }
        JsonObject o = new JsonObject();
        o.add("carts", carts);
        return o;
    }

    private static Store.BookmarkList named(Router.Call call, Store.User user, String name) {
        for (Store.BookmarkList l : call.store.bookmarkLists(user, false)) {
            if (l.name != null && l.name.equals(name)) {
                return l;
            }
        }
        return call.store.createBookmarkList(user, name);
    }

    private static Object bookmark(Router.Call call) {
        Store.User user = call.requireUser();
        String name = call.param("name", "Bookmarks");
        String code = call.param("code", call.param("materialId", call.param("articleId")));
        Store.BookmarkList own = call.param("code") == null ? null : call.store.bookmarkList(user, call.param("code"));
        if (own != null && own.uid.equals(user.uid) && call.param("materialId") == null && call.param("articleId") == null) {
            synchronized (call.store) {
                own.name = name; // a list's own code without a product: the rename
            }
            return lists(call.store, call.store.bookmarkLists(user, false));
        }
        Store.BookmarkList list = named(call, user, name);
        if (code != null && !code.isEmpty()) {
            Store.Product p = CatalogEndpoints.product(call.store, code);
            call.store.bookmark(list, p, Math.max(1, call.intParam("quantity", 1)));
        }
        return lists(call.store, call.store.bookmarkLists(user, false));
    }

    private static Object addAll(Router.Call call) {
        Store.User user = call.requireUser();
        Store.BookmarkList list = call.path("code") != null ? ownList(call) : call.store.createBookmarkList(user, call.param("name", "Bookmarks"));
        for (String pair : call.param("codesAndQuantities", "").split(",")) {
            String[] parts = pair.trim().split(":");
            Store.Product p = call.store.product(parts[0]);
            if (p != null) {
                long quantity = parts.length > 1 ? Long.parseLong(parts[1].trim()) : 1L;
                call.store.bookmark(list, p, Math.max(1, quantity));
            }
        }
        return lists(call.store, call.store.bookmarkLists(user, false));
    }

    private static Object share(Router.Call call) {
        Store.BookmarkList list = ownList(call);
        synchronized (call.store) {
            list.shared = call.param("shared") == null ? !list.shared : Boolean.parseBoolean(call.param("shared"));
        }
        return lists(call.store, call.store.bookmarkLists(call.requireUser(), false));
    }

    private static Object changeEntry(Router.Call call) {
        Store.BookmarkList list = ownList(call);
        Store.Entry entry = null;
        try {
            entry = call.store.entry(list.entries, Integer.parseInt(call.path("entry")));
        } catch (NumberFormatException ignored) {
            // not an entry number: look the material up below
        }
        synchronized (call.store) {
            for (Store.Entry e : list.entries) {
                if (entry == null && e.productCode.equals(call.param("materialId", call.path("entry")))) {
                    entry = e;
                }
            }
            if (entry == null) {
                throw new Router.ApiError(400, "ValidationError", "No entry " + call.path("entry"));
            }
            long quantity = call.intParam("quantity", (int) entry.quantity);
            if (quantity <= 0) {
                list.entries.remove(entry);
            } else {
                entry.quantity = quantity;
            }
        }
        return list(call.store, list);
    }
}
