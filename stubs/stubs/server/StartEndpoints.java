// Part of the stand-in for the shop's backend server (see ShopBackend): what the app's start asks
// for: the country/language list, the localization texts, CMS pages, campaigns and notifications.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Endpoints (relative to the web service root):
 * GET  countries                      CountryList {countries:[{id, name, baseSite, languages:[{id, name, context}]}]}
 * GET  localizations/countries        the same (the path the app's commerce helper asks at)
 * GET  localizations?country=&language=  {language:{COUNTRY:{key:text}}}
 * GET  cms/recommendationPage         CmsContentPage {components:[{type, content}], campaigns}
 * GET  cms/page/{pageId}              CmsContentPage
 * GET  cms/pages/recommendation, cms/pages/{pageId}  the same pages (the commerce helper's paths)
 * POST cms/page/newAppFeatures        CmsContentPage of the features newer than {appVersion}
 * GET  cms/notifications              [CmsComponent]
 * GET  cms/shoppingBanners            {banners:[...]}
 * GET  search/campaigns               CampaignList {campaigns:[{name, products:[Product]}]}
 * GET  marketing/campaigns            MarketingCampaignList {campaigns:[...]}
 * GET  salescompany                   SalesCompany of the path's site (the data file's salesCompanies,
 *                                     "shop" before a country is chosen)
 * GET  mobileStaticContent?mainContentGrid=  an HTML page of the data file's staticPages (imprint, privacy,
 *                                     terms, subscription terms): its title and paragraphs
 */
public final class StartEndpoints {

    private StartEndpoints() {
    }

    public static void register(Router router) {
        router.on("GET", "countries", StartEndpoints::countries);
        router.on("GET", "localizations/countries", StartEndpoints::countries);
        router.on("GET", "salescompany", call -> {
            JsonElement companies = call.store.content.get("salesCompanies");
            JsonElement company = companies != null && companies.isJsonObject() && call.site != null ? companies.getAsJsonObject().get(call.site) : null;
            if (company == null) {
                throw new Router.ApiError(404, "UnknownIdentifierError", "No sales company for site " + call.site);
            }
            return company.deepCopy();
        });
        router.on("GET", "localizations", StartEndpoints::localizations);
        router.on("GET", "cms/recommendationPage", call -> page(call, "recommendationPage"));
        router.on("GET", "cms/page/{pageId}", call -> page(call, call.path("pageId")));
        router.on("GET", "cms/pages/recommendation", call -> page(call, "recommendationPage"));
        router.on("GET", "cms/pages/{pageId}", call -> page(call, call.path("pageId")));
        router.on("POST", "cms/page/newAppFeatures", StartEndpoints::newAppFeatures);
        router.on("GET", "cms/notifications", call -> components(call.store, content(call.store, "notifications")));
        router.on("GET", "cms/shoppingBanners", call -> {
            JsonObject o = new JsonObject();
            o.add("banners", components(call.store, content(call.store, "shoppingBanners")));
            return o;
        });
        router.on("GET", "search/campaigns", StartEndpoints::campaigns);
        router.on("GET", "mobileStaticContent", StartEndpoints::staticContent);
        router.on("GET", "marketing/campaigns", call -> {
            JsonObject o = new JsonObject();
            o.add("campaigns", content(call.store, "marketingCampaigns"));
            return o;
        });
    }

    /** The static page of the grid as an HTML document (Router sends a String that starts with "<" as HTML). */
    private static Object staticContent(Router.Call call) {
        String grid = call.param("mainContentGrid", "");
        JsonObject pages = call.store.content.has("staticPages") ? call.store.content.getAsJsonObject("staticPages") : new JsonObject();
        if (!pages.has(grid)) {
            throw new Router.ApiError(404, "UnknownIdentifierError", "No static page " + grid);
        }
        JsonObject page = pages.getAsJsonObject(grid);
        String title = html(page.get("title").getAsString());
        StringBuilder body = new StringBuilder();
        for (JsonElement paragraph : page.getAsJsonArray("paragraphs")) {
            body.append("<p>").append(html(paragraph.getAsString())).append("</p>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static JsonArray content(Store store, String name) {
        JsonElement e = store.content.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private static Object countries(Router.Call call) {
        JsonObject o = new JsonObject();
        o.add("countries", content(call.store, "countries"));
        return o;
    }

    /**
     * The texts of a language for a country: the language's common table ("*") overlaid with the
     * country's own, answered as {language:{country:{...}}}, the shape the app stores and reads.
     */
    private static Object localizations(Router.Call call) {
        String country = call.param("country", "").toUpperCase();
        String language = call.param("language", "").toLowerCase();
        JsonElement all = call.store.content.get("localizations");
        JsonElement tables = all != null && all.isJsonObject() ? all.getAsJsonObject().get(language) : null;
        if (tables == null || !tables.isJsonObject()) {
            throw new Router.ApiError(404, "UnknownIdentifierError", "No localizations for language " + language);
        }
        JsonObject texts = new JsonObject();
        for (String part : new String[] {"*", country}) {
            JsonElement table = tables.getAsJsonObject().get(part);
            if (table != null && table.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : table.getAsJsonObject().entrySet()) {
                    texts.add(e.getKey(), e.getValue());
                }
            }
        }
        JsonObject byCountry = new JsonObject();
        byCountry.add(country, texts);
        JsonObject o = new JsonObject();
        o.add(language, byCountry);
        return o;
    }

    private static JsonObject page(Router.Call call, String pageId) {
        JsonElement pages = call.store.content.get("pages");
        JsonElement page = pages != null && pages.isJsonObject() ? pages.getAsJsonObject().get(pageId) : null;
        if (page == null || !page.isJsonObject()) {
            throw new Router.ApiError(404, "CMSItemNotFoundError", "No page with id " + pageId);
        }
        JsonObject o = new JsonObject();
        o.addProperty("uid", pageId);
        JsonElement components = page.getAsJsonObject().get("components");
        o.add("components", components(call.store, components != null && components.isJsonArray() ? components.getAsJsonArray().deepCopy() : new JsonArray()));
        JsonElement campaigns = page.getAsJsonObject().get("campaigns");
        o.add("campaigns", campaigns != null && campaigns.isJsonArray() ? campaigns(call.store, campaigns.getAsJsonArray()) : new JsonArray());
        return o;
    }

    /** Components whose content names productCodes get those products, with current price and stock. */
    private static JsonArray components(Store store, JsonArray components) {
        for (JsonElement c : components) {
            JsonElement content = c.isJsonObject() ? c.getAsJsonObject().get("content") : null;
            if (content != null && content.isJsonObject() && content.getAsJsonObject().has("productCodes")) {
                content.getAsJsonObject().add("products", products(store, content.getAsJsonObject().getAsJsonArray("productCodes")));
            }
        }
        return components;
    }

    private static JsonArray products(Store store, JsonArray codes) {
        JsonArray out = new JsonArray();
        for (JsonElement code : codes) {
            Store.Product p = store.product(code.getAsString());
            if (p != null) {
                out.add(Wire.product(store, p));
            }
        }
        return out;
    }

    /** The features of versions newer than the app's, newest first, as a page of text teasers. */
    private static Object newAppFeatures(Router.Call call) {
        String version = call.param("appVersion", call.param("version", "0"));
        JsonArray components = new JsonArray();
        for (JsonElement f : content(call.store, "appFeatures")) {
            JsonObject feature = f.getAsJsonObject();
            if (compareVersions(Store.str(feature, "version", "0"), version) > 0) {
                JsonObject component = new JsonObject();
                component.addProperty("type", "TEXT_TEASER");
                component.add("content", feature);
                components.add(component);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("uid", "newAppFeatures");
        o.add("components", components);
        o.add("campaigns", new JsonArray());
        return o;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+");
        String[] y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int v = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (u != v) {
                return Integer.compare(u, v);
            }
        }
        return 0;
    }

    private static Object campaigns(Router.Call call) {
        JsonObject o = new JsonObject();
        o.add("campaigns", campaigns(call.store, content(call.store, "campaigns")));
        return o;
    }

    /** Campaigns [{name, productCodes}] answered as [{name, products:[Product]}]. */
    private static JsonArray campaigns(Store store, JsonArray campaigns) {
        JsonArray out = new JsonArray();
        for (JsonElement c : campaigns) {
            JsonObject campaign = c.getAsJsonObject().deepCopy();
            JsonArray codes = campaign.has("productCodes") ? campaign.getAsJsonArray("productCodes") : new JsonArray();
            campaign.remove("productCodes");
            campaign.add("products", products(store, codes));
            out.add(campaign);
        }
        return out;
    }
}
