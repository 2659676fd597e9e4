// Part of the stand-in for the shop's backend server (see ShopBackend): the catalogue: categories,
// product search and suggestions, products, prices and stock.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Endpoints:
 * GET  products/search?query=TEXT:SORT:FACET:VALUE...&categoryCode=&currentPage=(1-based)&pageSize=
 *                                       ProductSearchPage {freeTextSearch, products, pagination, facets,
 *                                       facetGroups, advisorQuestions, altNamesTradeMarkHint,
 *                                       showProductDetailPageDirectly, sorts}
 * GET  categories/{categoryCode}/products, categories/{categoryCode}/products/search
 *                                       the same, within a category (the root's code "root": the whole catalogue;
 *                                       an unknown code: 404);
 *                                       catalogSelection= / catalog= a user's key-account uid: only its products
 * GET  products/suggestions?term=&max=  SuggestionList {suggestions:[{type, title, url, articleId, baseProduct}]}
 * GET  search/categoryRecommendation?categoryCode=   RecommendationsData {products}
 * GET  search/marketingcampaigns        MarketingCampaignList {campaigns}
 * GET  users/{userId}/departments       DepartmentList {departments:[{uid, name, nameOfUnit, ownDepartment}]}
 * GET  products/{code}, products/{code}/variants, articles/ean/{ean}, materials/{code}, articles/{code},
 *      articles/{code}/variants
 *                                       Product
 * GET  products/{code}/references       ProductReferenceList {references:[{referenceType, target}]}
 * GET  products/{code}/details          ProductDetailsData {tables:[{rows:[{name, values}]}]}
 * GET  products/{code}/documents        ProductDocuments {articleDocuments} (the data file's content.productDocuments[code])
 * GET  products/recommendations?productCode=   RecommendationsData {products} (the product's category)
 * GET  articles/{code}/details          ArticleRowFlyoutData {title, number {id, name}, service, aboCapable, relatedSets}
 * GET  materials/{code}/stockAndStockAtPointOfService?quantity=   MaterialStock
 * POST prices/materials (materials=...), prices/articles (articles=...)   PriceInfoResponseData
 * GET  catalogs/{catalogId}/{catalogVersionId}/categories/{categoryId}, catalogs/rootcategory
 *                                       CategoryHierarchy {id, name, url, parent {id, name}, subcategories}
 */
public final class CatalogEndpoints {

    public static final String[] SORTS = {"relevance", "name-asc", "name-desc", "price-asc", "price-desc"};

    private CatalogEndpoints() {
    }

    public static void register(Router router) {
        router.on("GET", "products/search", call -> search(call, call.param("categoryCode")));
        router.on("GET", "categories/{categoryCode}/products", call -> search(call, call.path("categoryCode")));
        router.on("GET", "categories/{categoryCode}/products/search", call -> search(call, call.path("categoryCode")));
        router.on("GET", "products/suggestions", CatalogEndpoints::suggestions);
        router.on("GET", "search/categoryRecommendation", CatalogEndpoints::categoryRecommendation);
        router.on("GET", "search/marketingcampaigns", call -> {
            JsonObject o = new JsonObject();
            JsonElement campaigns = call.store.content.get("marketingCampaigns");
            o.add("campaigns", campaigns != null && campaigns.isJsonArray() ? campaigns.deepCopy() : new JsonArray());
            return o;
        });
        router.on("GET", "users/{userId}/departments", CatalogEndpoints::departments);
        router.on("GET", "products/{code}", call -> Wire.product(call.store, product(call.store, call.path("code"))));
        router.on("GET", "products/{code}/variants", CatalogEndpoints::variants);
        router.on("GET", "articles/{code}/variants", call -> Wire.product(call.store, product(call.store, call.path("code"))));
        router.on("GET", "articles/ean/{ean}", call -> {
            Store.Product p = call.store.productByEan(call.path("ean"));
            if (p == null) {
                throw new Router.ApiError(404, "UnknownIdentifierError", "No product with EAN " + call.path("ean"));
            }
            return Wire.product(call.store, p);
        });
        router.on("GET", "materials/{code}", call -> Wire.product(call.store, product(call.store, call.path("code"))));
        router.on("GET", "articles/{code}", call -> Wire.product(call.store, product(call.store, call.path("code"))));
        router.on("GET", "products/{code}/references", CatalogEndpoints::references);
        router.on("GET", "products/recommendations", CatalogEndpoints::productRecommendations);
        router.on("GET", "products/{code}/details", call -> {
            Store.Product p = product(call.store, call.path("code"));
            JsonArray rows = new JsonArray();
            String[][] facts = {{"Brand", p.brand}, {"EAN", p.ean}, {"Unit", p.unit}};
            for (String[] fact : facts) {
                if (fact[1] != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("name", fact[0]);
                    JsonArray values = new JsonArray();
                    values.add(fact[1]);
                    row.add("values", values);
                    rows.add(row);
                }
            }
            JsonObject table = new JsonObject();
            table.add("rows", rows);
            JsonArray tables = new JsonArray();
            tables.add(table);
            JsonObject o = new JsonObject();
            o.add("tables", tables);
            return o;
        });
        router.on("GET", "products/{code}/documents", call -> {
            Store.Product p = product(call.store, call.path("code"));
            JsonObject o = new JsonObject();
            JsonObject documents = call.store.content.has("productDocuments") ? call.store.content.getAsJsonObject("productDocuments") : new JsonObject();
            o.add("articleDocuments", documents.has(p.code) ? documents.get(p.code).deepCopy() : new JsonArray());
            return o;
        });
        router.on("GET", "articles/{code}/details", call -> {
            Store.Product p = product(call.store, call.path("code"));
            JsonObject number = new JsonObject();
            number.addProperty("id", p.code);
            number.addProperty("name", p.code);
            JsonObject o = new JsonObject();
            o.addProperty("title", p.name);
            o.add("number", number);
            o.addProperty("service", false);
            o.addProperty("aboCapable", false);
            o.add("relatedSets", new JsonArray());
            return o;
        });
        router.on("GET", "materials/{code}/stockAndStockAtPointOfService", CatalogEndpoints::materialStock);
        router.on("POST", "prices/materials", call -> prices(call, "materials"));
        router.on("POST", "prices/articles", call -> prices(call, "articles"));
        router.on("GET", "catalogs/{catalogId}/{catalogVersionId}/categories/{categoryId}", call -> {
            Store.Category c = call.store.categories.get(call.path("categoryId"));
            if (c == null) {
                throw new Router.ApiError(404, "UnknownIdentifierError", "No category " + call.path("categoryId"));
            }
            return hierarchy(call.store, c.code, c.name);
        });
        router.on("GET", "catalogs/rootcategory", call -> hierarchy(call.store, null, "root"));
    }

    /**
     * A base product ("CODE[P]", as the app asks it, or its plain code) with its variant options: a product is its
     * own one variant, of one material (its code, sales unit 1 of its unit).
     */
    static JsonObject variants(Router.Call call) {
        Store.Product p = product(call.store, call.path("code").replace("[P]", ""));
        JsonObject material = new JsonObject();
        material.addProperty("code", p.code);
        material.addProperty("baseProduct", p.code);
        material.addProperty("salesUnit", 1);
        material.addProperty("contentUnit", p.unit);
        JsonObject option = new JsonObject();
        option.addProperty("code", p.code);
        option.addProperty("plainCode", p.code);
        option.add("materials", new JsonArray());
        option.getAsJsonArray("materials").add(material);
        JsonObject o = Wire.product(call.store, p);
        o.add("variantOptions", new JsonArray());
        o.getAsJsonArray("variantOptions").add(option);
        return o;
    }

    static Store.Product product(Store store, String code) {
        Store.Product p = store.product(code);
        if (p == null) {
            throw new Router.ApiError(404, "UnknownIdentifierError", "No product with code " + code);
        }
        return p;
    }

    /** CategoryHierarchy of a category (null: the root) with its subcategories, recursively. */
    static JsonObject hierarchy(Store store, String code, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", code == null ? "root" : code);
        o.addProperty("name", name);
        o.addProperty("url", code == null ? "/c" : "/c/" + code);
        Store.Category category = code == null ? null : store.categories.get(code);
        // The app reads the parent as a CategoryHierarchy: its id and name.
        Store.Category parent = category == null || category.parent == null ? null : store.categories.get(category.parent);
        if (parent != null) {
            JsonObject p = new JsonObject();
            p.addProperty("id", parent.code);
            p.addProperty("name", parent.name);
            o.add("parent", p);
        }
        JsonArray subcategories = new JsonArray();
        for (Store.Category c : store.subcategories(code)) {
            subcategories.add(hierarchy(store, c.code, c.name));
        }
        o.add("subcategories", subcategories);
        return o;
    }

    /** The searchable text of a product. */
    private static String haystack(Store.Product p) {
        return (p.code + " " + p.name + " " + p.description + " " + (p.ean == null ? "" : p.ean) + " " + (p.brand == null ? "" : p.brand)).toLowerCase(Locale.ROOT);
    }

    /** The products matching every word of the text, the facets and the category, sorted. */
    static List<Store.Product> find(Store store, String text, String categoryCode, Map<String, String> facets, String sort) {
        List<Store.Product> out = new ArrayList<>();
        String[] words = text == null ? new String[0] : text.toLowerCase(Locale.ROOT).trim().split("\\s+");
        next:
        for (Store.Product p : store.products.values()) {
            String hay = haystack(p);
            for (String w : words) {
                if (!w.isEmpty() && !hay.contains(w)) {
                    continue next;
                }
            }
            if (categoryCode != null && !categoryCode.isEmpty() && !store.inCategory(p, categoryCode)) {
                continue;
            }
            for (Map.Entry<String, String> f : facets.entrySet()) {
                boolean ok;
                switch (f.getKey()) {
                    case "category": ok = store.inCategory(p, f.getValue()); break;
                    case "brand": ok = f.getValue().equalsIgnoreCase(p.brand); break;
                    case "inStock": ok = Boolean.parseBoolean(f.getValue()) == (p.stock > 0); break;
                    default: ok = true;
                }
                if (!ok) {
                    continue next;
                }
            }
            out.add(p);
        }
        Comparator<Store.Product> order = null;
        switch (sort == null ? "" : sort) {
            case "name-asc": order = Comparator.comparing(p -> p.name.toLowerCase(Locale.ROOT)); break;
            case "name-desc": order = Comparator.comparing((Store.Product p) -> p.name.toLowerCase(Locale.ROOT)).reversed(); break;
            case "price-asc": order = Comparator.comparing(p -> p.price); break;
            case "price-desc": order = Comparator.comparing((Store.Product p) -> p.price).reversed(); break;
            default:
        }
        if (order != null) {
            out.sort(order);
        }
        return out;
    }

    /** The search state of a query: {url: the query string that runs it, query: {value}}. */
    static JsonObject searchState(String query) {
        JsonObject value = new JsonObject();
        value.addProperty("value", query);
        JsonObject o = new JsonObject();
        o.addProperty("url", "query=" + URLEncoder.encode(query, StandardCharsets.UTF_8));
        o.add("query", value);
        return o;
    }

    /** "text:sort:facet:value..." of the text, the sort and the facet selection. */
    static String query(String text, String sort, Map<String, String> facets) {
        StringBuilder q = new StringBuilder(text).append(':').append(sort);
        for (Map.Entry<String, String> f : facets.entrySet()) {
            q.append(':').append(f.getKey()).append(':').append(f.getValue());
        }
        return q.toString();
    }

    /**
     * The search page. The query is "text:sort:facet:value:facet:value" (as the app builds it);
     * facets are category, brand and inStock. Pages count from 1. The root category's code ("root",
     * as catalogs/rootcategory names it; the app's main category) searches the whole catalogue; a code
     * the catalogue doesn't know is refused, as is a path whose category was never filled in ("{0}").
     */
    private static Object search(Router.Call call, String categoryCode) {
        Store store = call.store;
        if (categoryCode != null && categoryCode.startsWith("{")) {
            throw new Router.ApiError(400, "UnknownIdentifierError", "No category in the path: " + categoryCode);
        }
        if ("root".equals(categoryCode)) {
            categoryCode = null;
        }
        if (categoryCode != null && !store.categories.containsKey(categoryCode)) {
            throw new Router.ApiError(404, "UnknownIdentifierError", "No category " + categoryCode);
        }
        String query = call.param("query", call.param("q", call.param("searchTerm", "")));
        String[] parts = query.split(":", -1);
        String text = parts[0].trim();
        String sort = parts.length > 1 && !parts[1].isEmpty() ? parts[1] : call.param("sort", "relevance");
        Map<String, String> facets = new LinkedHashMap<>();
        for (int i = 2; i + 1 < parts.length; i += 2) {
            facets.put(parts[i], parts[i + 1]);
        }
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        int currentPage = Math.max(1, call.intParam("currentPage", 1));
        List<Store.Product> found = find(store, text, categoryCode, facets, sort);
        // A key-account catalogue (the search's catalogSelection, the category list's catalog) holds only its products.
        List<String> keyAccount = store.keyAccountProducts(call.param("catalog", call.param("catalogSelection", "complete")));
        if (keyAccount != null) {
            found.removeIf(p -> !keyAccount.contains(p.code));
        }

        JsonObject o = new JsonObject();
        o.addProperty("freeTextSearch", text);
        o.addProperty("categoryCode", categoryCode);
        o.add("currentQuery", searchState(query(text, sort, facets)));
        JsonArray products = new JsonArray();
        for (Store.Product p : Wire.page(found, currentPage - 1, pageSize)) {
            products.add(Wire.product(store, p));
        }
        o.add("products", products);
        o.add("pagination", Wire.pagination(currentPage, pageSize, found.size(), sort));
        JsonArray sorts = new JsonArray();
        for (String s : SORTS) {
            JsonObject so = new JsonObject();
            so.addProperty("code", s);
            so.addProperty("name", s);
            so.addProperty("selected", s.equals(sort));
            sorts.add(so);
        }
        o.add("sorts", sorts);
        JsonArray facetList = new JsonArray();
        facetList.add(facet(store, "category", found, text, sort, facets));
        facetList.add(facet(store, "brand", found, text, sort, facets));
        o.add("facets", facetList);
        // A group per selected facet; its query drops that facet's selection.
        JsonArray groups = new JsonArray();
        for (String name : facets.keySet()) {
            Map<String, String> rest = new LinkedHashMap<>(facets);
            rest.remove(name);
            JsonObject g = new JsonObject();
            g.addProperty("groupName", name);
            g.addProperty("query", "query=" + URLEncoder.encode(query(text, sort, rest), StandardCharsets.UTF_8));
            groups.add(g);
        }
        o.add("facetGroups", groups);
        o.add("advisorQuestions", advisorQuestions(store, found, text, sort, facets));
        String brand = null;
        for (Store.Product p : found) {
            if (p.brand != null && p.brand.equalsIgnoreCase(text)) {
                brand = p.brand;
            }
        }
        o.addProperty("altNamesTradeMarkHint", brand == null ? null : "Trade mark: " + brand);
        boolean exact = found.size() == 1 && !text.isEmpty()
                && (text.equalsIgnoreCase(found.get(0).code) || text.equals(found.get(0).ean));
        o.addProperty("showProductDetailPageDirectly", exact);
        return o;
    }

    /**
     * The guided advice: while no category is chosen and the products found lie in several
     * categories, one question asks for the category; each answer narrows the search to one.
     */
    private static JsonArray advisorQuestions(Store store, List<Store.Product> found, String text, String sort, Map<String, String> facets) {
        JsonArray questions = new JsonArray();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Store.Product p : found) {
            if (p.category != null) {
                counts.merge(p.category, 1, Integer::sum);
            }
        }
        if (facets.containsKey("category") || counts.size() < 2) {
            return questions;
        }
        JsonArray answers = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            Map<String, String> chosen = new LinkedHashMap<>(facets);
            chosen.put("category", e.getKey());
            String name = store.categories.containsKey(e.getKey()) ? store.categories.get(e.getKey()).name : e.getKey();
            JsonObject answerText = new JsonObject();
            answerText.addProperty("headline", name + " (" + e.getValue() + ")");
            JsonObject a = new JsonObject();
            a.addProperty("id", name);
            a.addProperty("params", "query=" + URLEncoder.encode(query(text, sort, chosen), StandardCharsets.UTF_8));
            a.add("textData", answerText);
            a.add("questions", new JsonArray());
            answers.add(a);
        }
        JsonObject questionText = new JsonObject();
        questionText.addProperty("headline", "Which kind of product are you looking for?");
        questionText.addProperty("desc", found.size() + " products in " + counts.size() + " categories");
        JsonObject q = new JsonObject();
        q.addProperty("visible", true);
        q.add("textData", questionText);
        q.add("answers", answers);
        questions.add(q);
        return questions;
    }

    /**
     * A facet over the found products, each value with its count and the search state that
     * selects it (or, when selected, drops it again).
     */
    private static JsonObject facet(Store store, String name, List<Store.Product> found, String text, String sort, Map<String, String> selected) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        Map<String, String> labels = new LinkedHashMap<>();
        for (Store.Product p : found) {
            String value = "category".equals(name) ? p.category : p.brand;
            if (value != null) {
                counts.merge(value, 1, Integer::sum);
                labels.put(value, "category".equals(name) && store.categories.containsKey(value) ? store.categories.get(value).name : value);
            }
        }
        JsonArray values = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            boolean isSelected = e.getKey().equals(selected.get(name));
            Map<String, String> next = new LinkedHashMap<>(selected);
            if (isSelected) {
                next.remove(name);
            } else {
                next.put(name, e.getKey());
            }
            JsonObject v = new JsonObject();
            v.addProperty("code", e.getKey());
            v.addProperty("name", labels.get(e.getKey()));
            v.addProperty("count", e.getValue());
            v.addProperty("selected", isSelected);
            v.add("query", searchState(query(text, sort, next)));
            values.add(v);
        }
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("category", "category".equals(name));
        o.addProperty("multiSelect", false);
        o.addProperty("priority", "category".equals(name) ? 100 : 50);
        o.addProperty("visible", true);
        o.add("values", values);
        return o;
    }

    /** Products ("productName") and categories ("category") whose text contains the term. */
    private static Object suggestions(Router.Call call) {
        String term = call.param("term", call.param("query", call.param("searchTerm", "")));
        int max = call.intParam("max", call.intParam("maxSuggestions", 10));
        JsonArray list = new JsonArray();
        if (!term.trim().isEmpty()) {
            String lower = term.trim().toLowerCase(Locale.ROOT);
            for (Store.Category c : call.store.categories.values()) {
                if (list.size() < max && c.name.toLowerCase(Locale.ROOT).contains(lower)) {
                    JsonObject s = new JsonObject();
                    s.addProperty("type", "category");
                    s.addProperty("title", c.name);
                    s.addProperty("url", "/c/" + c.code);
                    list.add(s);
                }
            }
            for (Store.Product p : find(call.store, term, null, new LinkedHashMap<>(), "relevance")) {
                if (list.size() >= max) {
                    break;
                }
                JsonObject s = new JsonObject();
                s.addProperty("type", "productName");
                s.addProperty("title", p.name);
                s.addProperty("url", Wire.thumbnail(call.store, p));
                s.addProperty("articleId", p.code);
                s.addProperty("baseProduct", p.code);
                list.add(s);
            }
        }
        JsonObject o = new JsonObject();
        o.add("suggestions", list);
        return o;
    }

    /** Up to ten products of the category (and its subcategories), the best stocked first. */
    /** The other products of the product's category, the best stocked first. */
    private static Object productRecommendations(Router.Call call) {
        Store.Product product = product(call.store, call.param("productCode"));
        List<Store.Product> found = new ArrayList<>();
        for (Store.Product p : call.store.products.values()) {
            if (p != product && p.category != null && p.category.equals(product.category)) {
                found.add(p);
            }
        }
        return mostInStock(call, found);
    }

    /** The ten of these products with the most stock, most first, as a product list. */
    private static JsonObject mostInStock(Router.Call call, List<Store.Product> found) {
        found.sort(Comparator.comparingLong((Store.Product p) -> p.stock).reversed());
        JsonArray products = new JsonArray();
        for (Store.Product p : found.subList(0, Math.min(10, found.size()))) {
            products.add(Wire.product(call.store, p));
        }
        JsonObject o = new JsonObject();
        o.add("products", products);
        return o;
    }

    private static Object categoryRecommendation(Router.Call call) {
        String categoryCode = call.param("categoryCode");
        List<Store.Product> found = new ArrayList<>();
        for (Store.Product p : call.store.products.values()) {
            if (categoryCode == null || call.store.inCategory(p, categoryCode)) {
                found.add(p);
            }
        }
        return mostInStock(call, found);
    }

    /** The departments the user may order for: the user's own unit, then its further departments of the data file. */
    private static Object departments(Router.Call call) {
        Store.User user = call.requireUser();
        JsonObject own = new JsonObject();
        own.addProperty("uid", user.customerId);
        own.addProperty("name", (user.firstName + " " + user.lastName).trim());
        own.addProperty("nameOfUnit", user.customerId);
        own.addProperty("ownDepartment", true);
        JsonArray departments = new JsonArray();
        departments.add(own);
        for (JsonObject d : user.departments) {
            JsonObject other = d.deepCopy();
            other.addProperty("nameOfUnit", Store.str(d, "uid", null));
            other.addProperty("ownDepartment", false);
            departments.add(other);
        }
        JsonObject o = new JsonObject();
        o.add("departments", departments);
        return o;
    }

    /** The other products of the product's category. */
    private static Object references(Router.Call call) {
        Store.Product product = product(call.store, call.path("code"));
        String type = call.param("referenceType", "SIMILAR");
        JsonArray references = new JsonArray();
        for (Store.Product p : call.store.products.values()) {
            if (p != product && p.category != null && p.category.equals(product.category)) {
                JsonObject r = new JsonObject();
                r.addProperty("referenceType", type);
                r.add("target", Wire.product(call.store, p));
                references.add(r);
            }
        }
        JsonObject o = new JsonObject();
        o.add("references", references);
        return o;
    }

    private static Object materialStock(Router.Call call) {
        Store.Product p = product(call.store, call.path("code"));
        long quantity = Math.max(1, call.intParam("quantity", 1));
        JsonObject o = new JsonObject();
        o.addProperty("code", p.code);
        o.add("stock", Wire.stock(p));
        o.addProperty("available", p.stock >= quantity);
        o.addProperty("quantity", quantity);
        return o;
    }

    private static Object prices(Router.Call call, String field) {
        List<String> codes = call.params(field);
        codes.addAll(call.params("codes"));
        List<Store.Product> products = new ArrayList<>();
        for (String code : codes) {
            // A material may come with its packaging unit count: "CODE|VPE" (PriceRepository.fetchPrice).
            Store.Product p = call.store.product(code.split("\\|")[0]);
            if (p != null) {
                products.add(p);
            }
        }
        return Wire.priceInfos(call.store, products);
    }
}
