// Part of the stand-in for the shop's backend server (see ShopBackend): the chemical database of a
// customer's unit. Its data is the "chemicals" object of the data file's content, by unit (the
// user's customerId): the unit's organisation tree, its chemical products (each with its detail,
// documents, work-place instruction cards and safety data sheets) and its risk assessments.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;

/**
 * Endpoints (logged-in users of a unit with a chemical database only; others get 403):
 * GET  chemicals/units/{unitUid}/products   ProductList {cmProductTableDATAList:[Product]}: the
 *                                            unit's products (the unit must be the user's own);
 *                                            optional query (article number or title contains it),
 *                                            assignee (uid of a user or department the product is
 *                                            assigned to), currentPage/pageSize (all when absent)
 * GET  chemicalManagement/{principalUid}/count  ChemicalProductsCount {count}: the number of the unit's
 *                                            products (the principal must be the user's own unit)
 * GET  chemicals/organisationtree           OrganisationTree of the user's unit
 * POST chemicals/detail {articleNumber}     Detail of the unit's product (404: not the unit's)
 * POST chemicals/documents {articleNumber}  ArticleDocumentsData {articleCode, documents, datasheets}
 * POST chemicals/workplaceinstructioncards {articleNumber}  CmDocumentList {cmDocumentList:[CmDocument]}
 * POST chemicals/safetydatasheets {articleNumber}           CmSdsDocumentList {cmTpsDocumentList:[..]}
 * GET  chemicals/riskassessments            RiskAssessmentList {riskAssessments:[..]} of the unit
 *                                            (403 when the unit's risk assessments are not allowed)
 * POST chemicals/workplaceinstructioncards/download {secureMediaUrl}
 * POST chemicals/safetydatasheets/download {secureMediaUrl}
 *                                            DownloadDocument {file (bytes of the Base64 text),
 *                                            mimeType, realFileName} of one of the unit's documents
 *                                            of that kind (404: none has that url)
 */
public final class ChemicalEndpoints {

    private ChemicalEndpoints() {
    }

    public static void register(Router router) {
        router.on("GET", "chemicals/units/{unitUid}/products", ChemicalEndpoints::products);
        router.on("GET", "chemicalManagement/{principalUid}/count", call -> {
            Store.User user = call.user("current");
            if (!call.path("principalUid").equals(user.customerId)) {
                throw new Router.ApiError(403, "ForbiddenError", "Not the user's unit: " + call.path("principalUid"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", array(unit(call), "products").size());
            return o;
        });
        router.on("GET", "chemicals/organisationtree", call -> unit(call).get("organisation"));
        router.on("POST", "chemicals/detail", call -> product(call).get("detail"));
        router.on("POST", "chemicals/documents", call -> {
            JsonObject product = product(call);
            JsonObject o = new JsonObject();
            o.add("articleCode", product.get("articleNumber"));
            o.add("articleDescription", product.get("articleTitle"));
            o.addProperty("global", false);
            o.add("documents", array(product, "documents"));
            o.add("datasheets", array(product, "safetyDataSheets"));
            return o;
        });
        router.on("POST", "chemicals/workplaceinstructioncards", call -> {
            JsonObject o = new JsonObject();
            o.add("cmDocumentList", array(product(call), "workplaceInstructionCards"));
            return o;
        });
        router.on("POST", "chemicals/safetydatasheets", call -> {
            JsonObject o = new JsonObject();
            o.add("cmTpsDocumentList", array(product(call), "safetyDataSheets"));
            return o;
        });
        router.on("GET", "chemicals/riskassessments", call -> {
            JsonObject unit = unit(call);
            if (!unit.has("riskAssessmentsAllowed") || !unit.get("riskAssessmentsAllowed").getAsBoolean()) {
                throw new Router.ApiError(403, "ForbiddenError", "Risk assessments are not allowed for the unit");
            }
            JsonObject o = new JsonObject();
            o.add("riskAssessments", array(unit, "riskAssessments"));
            return o;
        });
        router.on("POST", "chemicals/workplaceinstructioncards/download", call -> download(call, "workplaceInstructionCards"));
        router.on("POST", "chemicals/safetydatasheets/download", call -> download(call, "safetyDataSheets"));
    }

    /** The chemical database of a unit, or null when it has none. */
    public static JsonObject database(Store store, String unitUid) {
        JsonElement all = store.content.get("chemicals");
        if (unitUid == null || all == null || !all.isJsonObject() || !all.getAsJsonObject().has(unitUid)) {
            return null;
        }
        return all.getAsJsonObject().getAsJsonObject(unitUid);
    }

    /** The chemical database of the caller's unit. */
    private static JsonObject unit(Router.Call call) {
        Store.User user = call.user("current");
        JsonObject unit = user == null ? null : database(call.store, user.customerId);
        if (unit == null) {
            throw new Router.ApiError(403, "ForbiddenError", "No chemical database for the user's unit");
        }
        return unit;
    }

    private static JsonArray array(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The unit's product named by the body's articleNumber. */
    private static JsonObject product(Router.Call call) {
        JsonObject unit = unit(call);
        String number = str(call.bodyObject(), "articleNumber");
        for (JsonElement e : array(unit, "products")) {
            if (number.equals(str(e.getAsJsonObject(), "articleNumber"))) {
                return e.getAsJsonObject();
            }
        }
        throw new Router.ApiError(404, "UnknownIdentifierError", "No chemical product " + number);
    }

    private static Object products(Router.Call call) {
        Store.User user = call.user("current");
        String unitUid = call.path("unitUid");
        if (user == null || !unitUid.equals(user.customerId)) {
            throw new Router.ApiError(403, "ForbiddenError", "Not a unit of the user: " + unitUid);
        }
        JsonObject unit = unit(call);
        String query = call.param("query", "").toLowerCase(Locale.ROOT);
        String assignee = call.param("assignee");
        JsonArray matching = new JsonArray();
        for (JsonElement e : array(unit, "products")) {
            JsonObject p = e.getAsJsonObject();
            boolean found = str(p, "articleNumber").toLowerCase(Locale.ROOT).contains(query)
                    || str(p, "articleTitle").toLowerCase(Locale.ROOT).contains(query);
            boolean assigned = assignee == null;
            for (JsonElement a : array(p, "assignedTo")) {
                assigned |= assignee != null && assignee.equals(str(a.getAsJsonObject(), "uid"));
            }
            if (found && assigned) {
                JsonObject row = new JsonObject();
                for (String field : new String[] {"articleNumber", "articleNumberDisplay", "articleTitle", "baseProductNumber",
                        "previewPicture", "shopUrl", "pictogramms", "assignedTo"}) {
                    row.add(field, p.get(field));
                }
                matching.add(row);
            }
        }
        int pageSize = call.intParam("pageSize", Math.max(1, matching.size()));
        int page = call.intParam("currentPage", 0);
        JsonArray shown = new JsonArray();
        for (int i = page * pageSize; i < matching.size() && i < (page + 1) * pageSize; i++) {
            shown.add(matching.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("cmProductTableDATAList", shown);
        return o;
    }

    private static Object download(Router.Call call, String kind) {
        JsonObject unit = unit(call);
        String url = str(call.bodyObject(), "secureMediaUrl");
        for (JsonElement p : array(unit, "products")) {
            for (JsonElement d : array(p.getAsJsonObject(), kind)) {
                JsonObject document = d.getAsJsonObject();
                if (!url.isEmpty() && url.equals(str(document, "secureMediaUrl"))) {
                    String text = str(document, "title") + "\n" + str(p.getAsJsonObject(), "articleTitle") + "\n";
                    byte[] base64 = Base64.getEncoder().encode(text.getBytes(StandardCharsets.UTF_8));
                    JsonArray file = new JsonArray();
                    for (byte b : base64) {
                        file.add(b);
                    }
                    JsonObject o = new JsonObject();
                    o.add("file", file);
                    o.addProperty("mimeType", "application/pdf");
                    o.addProperty("realFileName", str(document, "fileName").isEmpty()
                            ? url.substring(url.lastIndexOf('/') + 1) : str(document, "fileName"));
                    return o;
                }
            }
        }
        throw new Router.ApiError(404, "UnknownIdentifierError", "No document " + url);
    }
}
