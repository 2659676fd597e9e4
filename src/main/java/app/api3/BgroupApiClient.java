/*
 * Sends the app's web-service requests and hands their answers to callbacks. Each public method
 * formats a string-resource path against the configuration, usually adds the selected department,
 * picks a ResponseType pairing a success class with an error class, and passes URL, data and
 * callback to sendRequest, which wraps the callback and runs the persistence helper. Product,
 * product-code and variant-option lookups first answer from a ten-minute TimedCache when the entry
 * is fresh; on a miss they hand a MultiResponseReceiver the key and cache. The constructor must
 * run first, as it initializes HttpService, restores the stored user and builds the caches; login
 * and logout change the user state later requests read.
 */
package app.api3;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.account.UserResponseHandler;
import app.cart.AddEntryReceiver;
import app.common.ResourceFormatter;
import app.common2.CommonUtils;
import config.ServiceConfig;
import lifecycle.FragmentLifecycleListener;
import eu.galdarex.bgrouplibrary.utils.interfaces.LoginListener;
import app.pickup.CheckoutResponseReceiver;
import app.product.related.MultiResponseReceiver;
import app.release.CartReleaseCallback;
import com.calvitro.mobile.lib.http.response.ResponseCallback;
import com.calvitro.mobile.lib.http.response.Response;
import app.ui.common.JsonUtils;
import app.callbacks.CallbackWrapper;
import app.ui.common.NetworkErrorReporter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.calvitro.mobile.lib.http.PersistenceHelper;
import com.calvitro.mobile.lib.http.converter.DataConverter;
import com.calvitro.mobile.lib.http.manager.HttpService;
import com.calvitro.mobile.lib.http.manager.volley.VolleyPersistenceManager;
import app.user.PreferencesHolder;
import eu.galdarex.bgrouplibrary.R;
import org.apache.commons.lang3.StringUtils;
import cache.TimedCache;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.utils.ServerError;

import com.calvitro.mobile.lib.commerce.data.EmptyResponse;
import com.calvitro.mobile.lib.commerce.data.UserInformation;
import com.calvitro.mobile.lib.commerce.data.bookmarks.RemoteBookmarkEntry;
import com.calvitro.mobile.lib.commerce.data.bookmarks.RemoteBookmarkList;
import com.calvitro.mobile.lib.commerce.data.bookmarks.query.AddAllQuery;
import com.calvitro.mobile.lib.commerce.data.bookmarks.query.CreateBookmarkQuery;
import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy;
import com.calvitro.mobile.lib.commerce.data.chemical.Product;
import com.calvitro.mobile.lib.commerce.data.company.CustomerRuleSet;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import eu.galdarex.bgrouplibrary.data.helper.SecurityHelper;
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData;
import com.calvitro.mobile.lib.commerce.data.order.CartModification;
import com.calvitro.mobile.lib.commerce.data.order.DeliveryForm;
import com.calvitro.mobile.lib.commerce.data.order.DeliveryModeList;
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntryList;
import com.calvitro.mobile.lib.commerce.data.price.PriceInfo;
import com.calvitro.mobile.lib.commerce.data.product.VariantOption;
import eu.galdarex.bgrouplibrary.data.product.data.ArticleRowFlyoutData;
import eu.galdarex.bgrouplibrary.data.product.data.ProductReferenceList;
import eu.galdarex.bgrouplibrary.data.product.data.ReferenceDataList;
import com.calvitro.mobile.lib.commerce.query.IQueryLogin;
import com.calvitro.mobile.lib.commerce.query.QueryCCLogin;
import com.calvitro.mobile.lib.commerce.query.QueryCartAddEntry;
import com.calvitro.mobile.lib.commerce.query.QueryCatalog;
import com.calvitro.mobile.lib.commerce.query.QueryChangeBookmarkEntry;
import com.calvitro.mobile.lib.commerce.query.QueryLogin;
import com.calvitro.mobile.lib.commerce.query.QueryProduct;
import com.calvitro.mobile.lib.commerce.query.QueryProductSuggestions;
import com.calvitro.mobile.lib.commerce.query.QueryProducts;
import com.calvitro.mobile.lib.commerce.query.SpecificCart;
import com.calvitro.mobile.lib.commerce.query.SpecificUser;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage;
import eu.galdarex.bgrouplibrary.data.search.suggestions.SuggestionList;
import com.calvitro.mobile.lib.commerce.data.user.AddressList;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.repository.DepartmentRepository;
import eu.galdarex.bgrouplibrary.repository.receivers.CacheWritingReceiver;
import eu.galdarex.bgrouplibrary.repository.receivers.DataResponseReceiver;
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker;
import eu.galdarex.bgrouplibrary.extensions.bgroup.TrackingExtensionsKt;
import eu.galdarex.bgrouplibrary.tools.ResponseType;

import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.Set;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;


/**
 * The fields used but not declared here (context, config, department, userInfo, persistenceHelper)
 * are assigned per instance, so they come from CartUserController; resolveUserId and resolveCartId
 * are inherited as well.
 */
public final class BgroupApiClient extends CartUserController implements ApiClient {
    public static final int NO_FLAGS = 0;
    /**
     * Starts with the CostCenterManagement that PreferencesHolder holds under
     * COST_CENTER_MANAGEMENT, or null if there is none; the constructor sets it with postValue, so
     * observers receive it on the main thread after the constructor returns, not during it.
     */
    public final MutableLiveData costCenterData;
    public final MutableLiveData statusData;
    /**
     * Looked up by fetchProductWithCatalog under the key code + "-" + catalog selection, unlike
     * productCodeCache, which fetchCachedProduct looks up by the bare code.
     */
    public final TimedCache productCache;
    public final TimedCache articleCache;
    public final TimedCache referenceCache;
    /**
     * Keyed by the variant code in fetchVariantOption, which answers from it while the entry is
     * fresh.
     */
    public final TimedCache variantOptionCache;
    public final TimedCache productCodeCache;
    public final TimedCache promotionCache;

    /**
     * The web-service root all request URLs start with (the configuration's base URL).
     */
    public final String baseUrl;

    /**
     * The query parameters every department-aware request carries: the uid of the selected
     * department, none while no department is selected. Read at each use, so it follows the
     * selection.
     */
    public final Map<String, String> queryParameters = new AbstractMap<String, String>() {
        // AbstractMap builds get, containsKey, size and iteration on this set alone, so they all
        // see the current department; put is not overridden, so any write throws
        // UnsupportedOperationException.
        @Override
        public Set<Map.Entry<String, String>> entrySet() {
            // Read through the outer instance on every call. For a department with uid "D7" the
            // map is {department=D7}; for no department, or one whose uid is null, it is empty and
            // size() is 0.
            Department selected = BgroupApiClient.this.department;
            return selected == null || selected.getUid() == null
                    ? Collections.<Map.Entry<String, String>>emptySet()
                    : Collections.<Map.Entry<String, String>>singleton(new AbstractMap.SimpleImmutableEntry<>("department", selected.getUid()));
        }
    };

    /**
     * Both arguments are preconditions: a null context throws IllegalArgumentException, and config
     * is dereferenced at once for its base URL. Gson is configured, HttpService initialized and
     * the persistence helper built in that order, because the helper takes both the converter and
     * HttpService's client.
     */
    public BgroupApiClient(Context context, ServiceConfig config) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss").registerTypeAdapter(PriceInfo.class, new PriceInfo());
        gsonBuilder.registerTypeAdapter(CustomerRuleSet.class, new CustomerRuleSet.Deserializer());
        gsonBuilder.registerTypeAdapter(CostCenter.class, new CostCenter.Deserializer());
        // Responses are read with dates parsed as "yyyy-MM-dd'T'HH:mm:ss" and the registered type
        // adapters.
        DataConverter dataConverter = new DataConverter(gsonBuilder.create());
        ApiErrorHandler errorHandler = new ApiErrorHandler(this);
        // Checked before HttpService.initialize and before any field is set, so a null context
        // leaves HttpService as it was.
        if (context == null) {
            throw new IllegalArgumentException("Some parameters are missing with your request, please check the documentation");
        }
        HttpService.initialize(dataConverter, errorHandler);
        this.context = context;
        this.config = config;
        this.baseUrl = config.getBaseUrl();
        // The Volley manager gets the application context and the HTTP client HttpService holds
        // after initialize; the helper itself keeps the given context and the same converter used
        // for responses.
        this.persistenceHelper = new PersistenceHelper(context, new VolleyPersistenceManager(context.getApplicationContext(), HttpService.getHttpClient()), dataConverter, true);
        SecurityHelper helper = SecurityHelper.INSTANCE;
        // Missing entries come back as the "" default; an empty user id is replaced just below by
        // the anonymous id, so a first start without a stored login runs as the anonymous user.
        this.userInfo = new UserInformation(helper.getStringFromSecureSharedPreferences("USER_ID", ""), helper.getStringFromSecureSharedPreferences("TOKEN_REFRESH", ""));
        AccountManager.get(context);
        // isEmpty is true for null and for zero-length text; a user id made only of spaces is kept
        // as it is.
        if (StringUtils.isEmpty(this.userInfo.getUserId())) {
            this.userInfo.setUserId(SpecificUser.UserId.ANONYMOUS.getValue());
        }
        // A missing preference yields a null string, and Gson returns null for null JSON, hence
        // the null check below.
        CostCenterManagement costCenterManagement = new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context).getString("COST_CENTER_MANAGEMENT", null), CostCenterManagement.class);
        if (costCenterManagement != null) {
            costCenterManagement.isActive();
        }
        this.costCenterData = new MutableLiveData();
        this.statusData = new MutableLiveData();
        // 600000 ms is ten minutes, the same lifetime for all six caches.
        this.productCache = new TimedCache(600000L);
        this.articleCache = new TimedCache(600000L);
        this.referenceCache = new TimedCache(600000L);
        this.variantOptionCache = new TimedCache(600000L);
        this.productCodeCache = new TimedCache(600000L);
        this.promotionCache = new TimedCache(600000L);
        this.costCenterData.postValue((CostCenterManagement) PreferencesHolder.read("COST_CENTER_MANAGEMENT", CostCenterManagement.class, null));
    }

    /**
     * Asks Firebase Cloud Messaging to delete this device's token without waiting: the completion
     * listener does nothing and any exception, for example from FirebaseMessaging.getInstance when
     * Firebase is not set up, is swallowed, so callers get neither a result nor an error.
     */
    public static void deleteFirebaseToken() {
        try {
            FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
            firebaseMessaging.deleteToken().addOnCompleteListener(task -> { });
        } catch (Exception unused) { /* do nothing */
        }
    }

    /**
     * Only the code is filled; the other five strings are empty and both lists are empty. The JSON
     * is wrapped in a map keyed by the content type "application/json", the body shape releaseCart
     * and setDeliveryMode also build.
     */
    public static androidx.collection.ArrayMap toProductRequestBody(String code) {
        Product product = new Product(code, "", "", "", "", "", new ArrayList(), new ArrayList());
        Gson gson = new Gson();
        return JsonUtils.singletonMap("application/json", gson.toJson(product));
    }

    /**
     * Returns true after answering synchronously from productCache when the entry is fresh,
     * otherwise sendRequest's result. An empty or null code throws IllegalArgumentException before
     * any lookup. isSecure is passed on as sendRequest's cache flag.
     */
    public final boolean fetchProductWithCatalog(ResponseReceiver receiver, String id, QueryProduct query, boolean isSecure, FragmentLifecycleListener controller) {
        if (StringUtils.isEmpty(query.getCode())) {
            throw new IllegalArgumentException("The product code parameter is missing from the query");
        }
        // Example: code "4711" with catalog selection "ALL" gives the key "4711-ALL", so each
        // catalog selection keeps its own entry for the same code.
        String productCacheId = query.getCode() + "-" + query.getCatalogSelection();
        final TimedCache cache = this.productCache;
        if (cache.isFresh(productCacheId)) {
            receiver.onResponse(Response.createResponse((com.calvitro.mobile.lib.commerce.data.product.Product) cache.get(productCacheId), null, false));
            return true;
        }
        // MessageFormat fills placeholders by index: {0} is the code, {1} the catalog selection,
        // {2} false; the formatted path then gets the base URL and the current department.
        String pathUrl = MessageFormat.format(this.context.getString(R.string.url_path_product), query.getCode(), query.getCatalogSelection(), Boolean.FALSE);
        String url = ResourceFormatter.withDepartment(ResourceFormatter.formatUrl(this.context, this.config, pathUrl), this.department);
        ResponseType responseType = new ResponseType(20, com.calvitro.mobile.lib.commerce.data.product.Product.class, ErrorList.class);
        // On a miss the MultiResponseReceiver gets the same key and cache along with the caller's
        // receiver; the caller's id becomes the request tag.
        return this.sendRequest(new MultiResponseReceiver(productCacheId, receiver, cache), responseType, isSecure, id, url, null, null, "GET", null, controller);
    }

    /**
     * Not cached and sent without the department. With referenceType "SIMILAR" the URL ends in
     * "?referenceType=SIMILAR"; an empty or null type adds no query part.
     */
    public final boolean fetchProductReferences(ResponseReceiver receiver, String id, String productCode, String referenceType, boolean isSecure, FragmentLifecycleListener controller) {
        if (StringUtils.isEmpty(productCode)) {
            throw new IllegalArgumentException("The product code parameter is missing from the query");
        }
        String pathUrl = MessageFormat.format(this.context.getString(R.string.product_refs_path), productCode);
        pathUrl = ResourceFormatter.formatUrl(this.context, this.config, pathUrl);
        StringBuilder builder = new StringBuilder(pathUrl);
        if (StringUtils.isNotEmpty(referenceType)) {
            builder.append("?referenceType=");
            builder.append(referenceType);
        }
        ResponseType responseType = new ResponseType(20, ProductReferenceList.class, ErrorList.class);
        return this.sendRequest(receiver, responseType, isSecure, id, builder.toString(), null, null, "GET", null, controller);
    }

    /**
     * Unlike fetchProductWithCatalog, an empty code returns false without throwing and without
     * calling the receiver. Entries are keyed by the bare code, and the request carries no tag and
     * no lifecycle controller.
     */
    public final boolean fetchCachedProduct(ResponseReceiver receiver, String productCode, boolean isSecure) {
        if (StringUtils.isEmpty(productCode)) {
            return false;
        }
        final TimedCache cache = this.productCodeCache;
        if (cache.isFresh(productCode)) {
            receiver.onResponse(Response.createResponse((com.calvitro.mobile.lib.commerce.data.product.Product) cache.get(productCode), null, false));
            return true;
        }
        String pathUrl = MessageFormat.format(this.context.getString(R.string.url_path_product_variants), productCode);
        String url = ResourceFormatter.withDepartment(ResourceFormatter.formatUrl(this.context, this.config, pathUrl), this.department);
        // Parsed as a Product, as in fetchProductWithCatalog, but fetched from the variants path.
        ResponseType responseType = new ResponseType(20, com.calvitro.mobile.lib.commerce.data.product.Product.class, ErrorList.class);
        return this.sendRequest(new MultiResponseReceiver(productCode, receiver, cache), responseType, isSecure, null, url, null, null, "GET", null, null);
    }

    /**
     * getQuery() must not be null, since startsWith is called on it before any emptiness check.
     * The caller's QueryProducts is changed in both branches: its query is either cleared or
     * replaced by the composed string before the object is converted into request data.
     */
    public final void searchProducts(ResponseCallback y1, String s, QueryProducts queryProducts, FragmentLifecycleListener fragmentLifecycleListener) {
        ServiceConfig config = this.config;
        String categoryCode = StringUtils.isEmpty(queryProducts.getCategoryCode()) ? config.defaultCategoryCode : queryProducts.getCategoryCode();
        String url = ResourceFormatter.formatUrl(this.context, config, this.context.getString(R.string.search_products_path), categoryCode);
        url = ResourceFormatter.withDepartment(url, this.department);
        // A query already in "query=..." form goes onto the URL as it is, after "?", and is then
        // set to null so the object no longer carries it.
        if (queryProducts.getQuery().startsWith("query=")) {
            url = new StringBuilder(url).append("?").append(queryProducts.getQuery()).toString();
            queryProducts.setQuery(null);
        } else {
            // Composed form is text:sort:name:value pairs. Example: query "drill", sort
            // "relevance" and facet brand=X give "drill:relevance:brand:X"; an empty query with
            // sort "price" gives ":price", and no parts at all give an empty string.
            StringBuilder queryStringBuilder = new StringBuilder();
            if (StringUtils.isNotEmpty(queryProducts.getQuery())) {
                queryStringBuilder.append(queryProducts.getQuery());
            }
            if (StringUtils.isNotEmpty(queryProducts.getSort())) {
                queryStringBuilder.append(":").append(queryProducts.getSort());
            }
            if (queryProducts.getQueryFacets() != null) {
                for (QueryProducts.QueryFacet facet : queryProducts.getQueryFacets()) {
                    queryStringBuilder.append(":").append(facet.getName());
                    queryStringBuilder.append(":").append(facet.getValue());
                }
            }
            queryProducts.setQuery(queryStringBuilder.toString());
        }

        ResponseType responseType = new ResponseType(20, ProductSearchPage.class, ErrorList.class);
        // Sent with the cache flag on and s as the tag; the converted QueryProducts is the request
        // data.
        this.sendRequest(y1, responseType, true, s, url, JsonUtils.convertToMap(queryProducts), null, "GET", null, fragmentLifecycleListener);
    }

    /**
     * Not cached, untagged and without the department; the CacheWritingReceiver gets the
     * CrmPromotionData answer.
     */
    public final void fetchCrmPromotions(CacheWritingReceiver cacheWritingReceiver) {
        ResponseType responseType = new ResponseType(20, CrmPromotionData.class, ErrorList.class);
        String url = ResourceFormatter.formatResourceUrl(this.context, this.config, R.string.url_offers_allcrmpromotions);
        this.sendRequest(cacheWritingReceiver, responseType, false, null, url, null, null, "GET", null, null);
    }

    /**
     * An empty code returns silently. Although the variable is named extraParams, the
     * retrieveReplacedArticles=true map is passed in the postData position, so it goes as request
     * data of this GET.
     */
    public final void fetchReplacedArticles(ResponseCallback y1, String s) {
        if (StringUtils.isEmpty(s)) {
            return;
        }
        String productCode = MessageFormat.format(this.context.getString(R.string.url_path_successor_replacements), s);
        productCode = ResourceFormatter.formatUrl(this.context, this.config, productCode);
        String url = ResourceFormatter.withDepartment(productCode, this.department);
        Map extraParams = Collections.singletonMap("retrieveReplacedArticles", "true");
        ResponseType responseType = new ResponseType(20, ReferenceDataList.class, ErrorList.class);
        this.sendRequest(y1, responseType, true, null, url, extraParams, null, "GET", null, null);
    }

    /**
     * All suggestion requests share the fixed tag "REQUEST_SUGGESTIONS" and the cache flag; the
     * QueryProductSuggestions fields become the request data, and no department is added.
     */
    public final void fetchSuggestions(ResponseReceiver receiver, QueryProductSuggestions productSuggestions, FragmentLifecycleListener multiTypeCallbackAdapter) {
        ResponseType responseType = new ResponseType(20, SuggestionList.class, ErrorList.class);
        String path = ResourceFormatter.formatUrl(this.context, this.config, this.context.getString(R.string.search_suggestions_path));
        Map postData = JsonUtils.convertToMap(productSuggestions);
        this.sendRequest(receiver, responseType, true, "REQUEST_SUGGESTIONS", path, postData, null, "GET", null, multiTypeCallbackAdapter);
    }

    /**
     * The UserResponseHandler receives both receivers and the controller; the user id comes from
     * resolveUserId(null), and the cache flag is off. A null controller, as passed by sync, means
     * sendRequest skips onShow.
     */
    public final void fetchUser(ResponseReceiver receiver, CheckoutResponseReceiver checkoutReceiver, FragmentLifecycleListener controller) {
        UserResponseHandler wrapper = new UserResponseHandler(this, receiver, checkoutReceiver, controller, 2);
        ResponseType responseType = new ResponseType(20, User.class, ErrorList.class);
        String baseUrl = ResourceFormatter.formatResourceUrl(this.context, this.config, R.string.path_user, resolveUserId(null));
        this.sendRequest(wrapper, responseType, false, null, baseUrl, null, null, "GET", null, controller);
    }

    /**
     * Calls clear on each of the six caches, so lookups made after it cannot be answered from
     * entries stored before it.
     */
    public final void clearCaches() {
        this.productCache.clear();
        this.articleCache.clear();
        this.referenceCache.clear();
        this.variantOptionCache.clear();
        this.productCodeCache.clear();
        this.promotionCache.clear();
    }

    /**
     * Two query kinds are handled: QueryLogin sends a rebuilt query to the login URL, and
     * QueryCCLogin sends a field map to the CC-login path. Any other IQueryLogin returns without a
     * request, after the CartPresenter has already been constructed. The answer is parsed as
     * UserInformation, with errors as ServerError rather than the ErrorList other requests use.
     */
    public final void login(Context context, NetworkErrorReporter response, NetworkErrorReporter type, IQueryLogin qlogin, FragmentLifecycleListener controller) {
        CartPresenter presenter = new CartPresenter(this, qlogin, response, context, type, controller);
        boolean isLoginQuery = qlogin instanceof QueryLogin;
        HashMap postData;
        if (isLoginQuery) {
            // Only the password and the JSON-built username are copied into the new query; the
            // caller's query is not changed.
            QueryLogin r4 = new QueryLogin();
            QueryLogin qqlogin = (QueryLogin) qlogin;
            r4.setPassword(qqlogin.getPassword());
            // The username is sent as a JSON fragment holding the login fields.
            String username = "\"email\": " + JSONObject.quote(qqlogin.getUsername());
            if (!TextUtils.isEmpty(qqlogin.getCustomerId())) {
                username = new StringBuilder(username).append(", \"customerId\": " + JSONObject.quote(qqlogin.getCustomerId())).toString();
            }
            // JSONObject.quote escapes and quotes each value. Example: username "ann", customer id
            // "42" and code "9001" give {"email": "ann", "customerId": "42",
            // "mfaAuthenticationCode": "9001"}; an empty customer id and an empty code give
            // {"email": "ann"}.
            r4.setUsername("{" + (!TextUtils.isEmpty(qqlogin.getMfaAuthenticationCode())
                    ? new StringBuilder(username).append(", \"mfaAuthenticationCode\": " + JSONObject.quote(qqlogin.getMfaAuthenticationCode())).toString()
                    : username) + "}");
            postData = CartUserController.buildLoginParams(r4, "password");
        } else {
            if (!(qlogin instanceof QueryCCLogin)) {
                return;
            }
            QueryCCLogin qqlogin = (QueryCCLogin) qlogin;
            // The CC login's fields go as given, null ones included, together with fixed client
            // id, client secret and grant type entries.
            HashMap hashMap = new HashMap();
            hashMap.put("email", qqlogin.getEmail());
            hashMap.put("employeeId", qqlogin.getEmployeeId());
            hashMap.put("employeePassword", qqlogin.getEmployeePassword());
            hashMap.put("customerId", qqlogin.getCustomerId());
            hashMap.put("clientId", "mobile_android");
            hashMap.put("client_secret", "secret");
            hashMap.put("grant_type", "password");
            postData = hashMap;
        }

        // This CallbackWrapper takes the original query and the presenter rather than a plain
        // callback; sendRequest then wraps it once more in its own CallbackWrapper.
        CallbackWrapper wrapper = new CallbackWrapper(this, qlogin, presenter, 5);
        String url = isLoginQuery ? ResourceFormatter.loginUrl(this.context, this.config) : ResourceFormatter.formatResourceUrl(this.context, this.config, R.string.path_cc_login);
        ResponseType responseType = new ResponseType(20, UserInformation.class, ServerError.class);
        this.sendRequest(wrapper, responseType, false, null, url, postData, null, "POST", null, controller);
    }

    /**
     * Requires a config with a non-empty base URL, otherwise it throws IllegalArgumentException
     * before any state changes. The access token is read for the logout parameters and for the
     * token unregistration before userInfo.reset runs. After that, stored credentials, department
     * and preferences are wiped and pending requests are cancelled, and only then are the cart
     * fetch and the logout POST sent. Returns the logout request's sendRequest result.
     */
    public final boolean logout(final ResponseReceiver responseReceiver) {
        final Context context = this.context;
        final ServiceConfig serviceConfig = this.config;
        if (serviceConfig == null || StringUtils.isEmpty(serviceConfig.getBaseUrl())) {
            throw new IllegalArgumentException();
        }
        StringBuilder urlBuilder = new StringBuilder().append(serviceConfig.getBaseUrl());
        String buildUrl;
        try {
            buildUrl = context.getResources().getString(R.string.logout_url);
        } catch (Exception e) {
            e.printStackTrace();
            buildUrl = null;
        }
        String url = urlBuilder.append(buildUrl).toString();
        HashMap parameters = new HashMap();
        // Captured before userInfo.reset below, so the logout request still carries the outgoing
        // session's token.
        parameters.put("token", this.userInfo.getSecureAccessToken());
        SecurityHelper securityHelper = SecurityHelper.INSTANCE;
        // Null when no token is stored; sendTokenRequest then returns without sending a request.
        String firebaseToken = securityHelper.getStringFromSecureSharedPreferences("FIREBASE_TOKEN_GLOBAL", null);
        this.userInfo.getSecureAccessToken();
        // Called before reset so the unregister request gets the current access token in its
        // CONTROL-CUSTOM-TOKEN entry.
        this.sendTokenRequest(R.string.path_firebase_token_unregister, firebaseToken, "unregisterFirebaseToken", this.userInfo.getSecureAccessToken());
        this.userInfo.reset();
        securityHelper.deleteSecureSharedPreference("TOKEN_REFRESH");
        securityHelper.deleteSecureSharedPreference("TOKEN_ACCESS");
        securityHelper.deleteSecureSharedPreference("USER_ID");
        // The stored user goes too: the screens that follow it (dashboard, side menu) turn to the guest's.
        securityHelper.deleteSecureSharedPreference("USER");
        DepartmentRepository departmentRepository = DepartmentRepository.getInstance(context);
        departmentRepository.departments = null;
        departmentRepository.setCurrentDepartment(null);
        departmentRepository.storage.storeDepartment(context, null);
        CommonUtils.userMode = null;
        PreferencesHolder.preferences.edit().remove("USER_MODE").apply();
        // Clears the whole default preferences file, including the COST_CENTER_MANAGEMENT entry
        // the constructor reads.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
        // Cancels the requests pending in the persistence helper; the cart fetch and logout POST
        // below are issued afterwards, so they are not among those cancelled.
        this.persistenceHelper.cancelAll();
        SpecificCart specificCart = new SpecificCart();
        // Runs after userInfo.reset and the credential deletion, so the cart is requested with the
        // reset user state.
        this.fetchCart(new CheckoutResponseReceiver(5, this, null), specificCart, null);
        FirebaseAnalytics firebaseAnalytics = AnalyticsTracker.analytics;
        if (firebaseAnalytics != null) {
            // The stored user is read after the USER entry was deleted above; whatever
            // getHashedUserId makes of it becomes the analytics user id.
            String analyticsUserId = TrackingExtensionsKt.getHashedUserId(CommonUtils.getStoredUser());
            firebaseAnalytics.setUserId(analyticsUserId);
        }
        ResponseType responseType = new ResponseType(20, Object.class, ErrorList.class);
        // Tagged "logout" and not cached; the answer is parsed as a plain Object.
        return this.sendRequest(responseReceiver, responseType, false, "logout", url, parameters, null, "POST", null, null);
    }

    /**
     * A null response does nothing and does not reach the callback.
     */
    public final void broadcastCartError(Response response, ResponseCallback y1) {
        if (response != null) {
            ErrorList errorList = (ErrorList) response.getData();
            // Only the first error's message is broadcast, and only when the list is non-empty;
            // the dispatcher is notified either way. A non-null response must carry an ErrorList
            // as its error body.
            if (!errorList.getErrors().isEmpty()) {
                // LocalBroadcastManager delivers only inside this process, to receivers registered
                // for BROADCAST_ERROR_DIALOG; the GET_CART_CALL extra names the cart call as the
                // source.
                Intent intent = new Intent();
                intent.setAction("BROADCAST_ERROR_DIALOG");
                String msg = ((com.calvitro.mobile.lib.http.error.Error) errorList.getErrors().get(0)).getMessage();
                intent.putExtra("BROADCAST_ERROR", msg);
                intent.putExtra("BROADCAST_CALL", "GET_CART_CALL");
                LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
            }
            if (y1 != null) {
                y1.onErrorList(response);
            }
        }
    }

    /**
     * An empty or null token returns without a request. The token is URL-encoded onto the end of
     * the formatted path, so "ab:cd/e" becomes "ab%3Acd%2Fe". A non-null access token goes under
     * CONTROL-CUSTOM-TOKEN in the extraParams map, m is the tag, and the answer goes to a new
     * DeliveryModeListener.
     */
    public final void sendTokenRequest(int res, String b, String m, String accessToken) {
        if (StringUtils.isEmpty(b)) {
            return;
        }
        String base = ResourceFormatter.formatResourceUrl(this.context, this.config, res) + URLEncoder.encode(b);
        DeliveryModeListener wrapper = new DeliveryModeListener();
        ResponseType responseType = new ResponseType(20, EmptyResponse.class, ErrorList.class);
        HashMap hashMap = new HashMap();
        if (accessToken != null) {
            hashMap.put("CONTROL-CUSTOM-TOKEN", accessToken);
        }
        this.sendRequest(wrapper, responseType, false, m, base, null, hashMap, "POST", null, null);
    }

    /**
     * When destinationId is non-null, every entry's id in the caller's list is overwritten before
     * serialization, and CartReleaseCallback gets that same changed list. The entries go as a JSON
     * body, with isReleaseOfCart=true in extraParams, as a PUT to the current user's cart path
     * with the department.
     */
    public final void releaseCart(ResponseReceiver sourceId, OrderEntryList orderEntries, String destinationId, FragmentLifecycleListener c_) {
        if (destinationId != null) {
            for (OrderEntry entry : orderEntries.getOrderEntries()) {
                entry.setId(destinationId);
            }
        }

        ResponseType responseType = new ResponseType(20, CartModificationList.class, ErrorList.class);
        String userId = resolveUserId(null);
        String guid = resolveCartId(null);
        String urlString = ResourceFormatter.formatResourceUrl(this.context, this.config, R.string.url_path_cart_update_entries_with_cost_center_management, userId, guid);
        String url = ResourceFormatter.withDepartment(urlString, this.department);
        HashMap map = new HashMap();
        map.put("isReleaseOfCart", "true");
        androidx.collection.ArrayMap data = JsonUtils.singletonMap("application/json", new Gson().toJson(orderEntries));
        this.sendRequest(new CartReleaseCallback(this, sourceId, orderEntries, c_), responseType, false, null, url, data, map, "PUT", null, c_);
    }

    /**
     * Every request in this class passes through here. The controller, when given, gets onShow
     * before the request is handed on. The caller's callback, extra callbacks and controller are
     * wrapped together in one CallbackWrapper, and the boolean returned is the persistence
     * helper's.
     */
    @Override
    public final boolean sendRequest(ResponseCallback callback, ResponseType responseType, boolean cache, String tag, String url, Map postData, HashMap extraParams, String method, List callbacks, FragmentLifecycleListener controller) {
        if (controller != null) {
            controller.onShow();
        }
        CallbackWrapper callbackWrapper = new CallbackWrapper(this, callback, callbacks, controller);
        // GET requests carry their data in the query string, the others in the body; a cached
        // answer is delivered without a network request.
        return this.persistenceHelper.execute(callbackWrapper, DataConverter.Helper.build(responseType.getResponseClass(), responseType.getErrorClass()), cache, tag, url, postData, extraParams, method);
    }

    private static String collapsePathSlashes(String url) {
        int start = url.indexOf("://");
        start = start < 0 ? 0 : start + 3;
        return url.substring(0, start) + url.substring(start).replace("//", "/");
    }

    /**
     * A null id is formatted as an empty path segment, leaving a double slash such as
     * "lists//add", which collapsePathSlashes turns into "lists/add"; with a non-null id the URL
     * is left as formatted. The body holds codesAndQuantities and name.
     */
    public final void addAllBookmarks(ResponseReceiver receiver, String id, AddAllQuery query) {
        String userId = resolveUserId(null);
        String baseUrl = ResourceFormatter.formatResourceUrl(this.context, this.config, R.string.url_path_bookmarks_add_all, userId, id != null ? id : "");
        String url = ResourceFormatter.withDepartment(id == null ? collapsePathSlashes(baseUrl) : baseUrl, this.department);
        ResponseType responseType = new ResponseType(20, RemoteBookmarkList.class, ErrorList.class);
        Map map = JsonUtils.toMap("codesAndQuantities", query.getCodesAndQuantities(), "name", query.getName());
        this.sendRequest(receiver, responseType, false, null, url, map, null, "POST", null, null);
    }

    /**
     * The converted query loses its "code" key, and the item is sent as "article" when an article
     * code is set, otherwise as "product" with the code. Example: code "P1", an empty article code
     * and quantity 3 give product=P1 and quantity="3". isAppScannerEntryOrigin keeps its own type,
     * and origin is added only when non-empty.
     */
    public final void addCartEntry(ResponseReceiver receiver, QueryCartAddEntry queryProductCode, FragmentLifecycleListener fragmentLifecycleListener) {
        AddEntryReceiver dispatcher = new AddEntryReceiver(receiver);
        ResponseType responseType = new ResponseType(20, CartModification.class, ErrorList.class);
        String uid = resolveUserId(null);
        String cartid = resolveCartId(null);
        String formatedUrl = ResourceFormatter.formatResourceUrl(this.context, this.config, R.string.path_cart_entries, uid, cartid);
        formatedUrl = ResourceFormatter.withDepartment(formatedUrl, this.department);
        Map b0 = JsonUtils.convertToMap(queryProductCode);
        b0.remove("code");
        if (StringUtils.isEmpty(queryProductCode.getArticleCode())) {
            b0.put("product", queryProductCode.getCode());
        } else {
            b0.put("article", queryProductCode.getArticleCode());
        }

        b0.put("quantity", String.valueOf(queryProductCode.getQuantity()));
        b0.put("isAppScannerEntryOrigin", queryProductCode.isAppScannerEntryOrigin());
        String origin = queryProductCode.getOrigin();
        if (StringUtils.isNotEmpty(origin)) {
            b0.put("origin", origin);
        }
        this.sendRequest(dispatcher, responseType, false, null, formatedUrl, b0, null, "POST", null, fragmentLifecycleListener);
    }

    /**
     * Plain concatenation with no separator added: the uri needs its own leading slash unless the
     * base URL ends in one.
     */
    public final String buildUrl(String uri) {
        return this.config.getBaseUrl() + uri;
    }

    /**
     * materialId and quantity are appended to the path as a query string, and the PUT has no body;
     * no department is added.
     */
    public final void updateBookmarkEntry(ResponseReceiver receiver, String id, QueryChangeBookmarkEntry queryChangeBookmarkEntries) {
        String uid = resolveUserId(null);
        String url = ResourceFormatter.formatResourceUrl(this.context, this.config, R.string.url_user_change_bookmark, uid, id, queryChangeBookmarkEntries.getEntryId());
        HashMap parametersMap = new HashMap();
        parametersMap.put("materialId", queryChangeBookmarkEntries.getMaterialId());
        parametersMap.put("quantity", queryChangeBookmarkEntries.getQuantity());
        String fullURL = url + ResourceFormatter.toQueryString(parametersMap);
        ResponseType responseType = new ResponseType(20, RemoteBookmarkEntry.class, ErrorList.class);
        this.sendRequest(receiver, responseType, false, null, fullURL, null, null, "PUT", null, null);
    }

    /**
     * The fields go as POST data, with quantity turned into text by String.valueOf; the URL
     * carries the department.
     */
    public final void createBookmark(DataResponseReceiver dataResponseReceiver, CreateBookmarkQuery createBookmarkQuery) {
        String userid = resolveUserId(null);
        String url = ResourceFormatter.formatResourceUrl(this.context, this.config, R.string.url_user_create_bookmarks, userid);
        url = ResourceFormatter.withDepartment(url, this.department);
        HashMap parametersMap = new HashMap();
        parametersMap.put("name", createBookmarkQuery.getName());
        parametersMap.put("materialId", createBookmarkQuery.getMaterialId());
        parametersMap.put("articleId", createBookmarkQuery.getArticleId());
        parametersMap.put("code", createBookmarkQuery.getCode());
        parametersMap.put("quantity", String.valueOf(createBookmarkQuery.getQuantity()));
        ResponseType responseType = new ResponseType(20, RemoteBookmarkList.class, ErrorList.class);
        this.sendRequest(dataResponseReceiver, responseType, false, null, url, parametersMap, null, "POST", null, null);
    }

    /**
     * querystring is appended raw after "?", followed by the department and then the page. A blank
     * or null page gives "&currentPage=1", and page "3" gives "&currentPage=3". Sent with the
     * cache flag on and id as the tag.
     */
    public final void searchProductsPage(ResponseReceiver receiver, String id, String querystring, FragmentLifecycleListener fragmentLifecycleListener, String page, String categoryCode) {
        String pageString = page;
        String v = this.context.getString(R.string.search_products_path);
        // The search's category, as searchProducts fills it.
        String f = ResourceFormatter.formatUrl(this.context, this.config, v, StringUtils.isEmpty(categoryCode) ? this.config.defaultCategoryCode : categoryCode);
        String q = f + "?" + querystring;
        q = ResourceFormatter.withDepartment(q, this.department);
        q = new StringBuilder(q).append("&currentPage=")
                .append(StringUtils.isBlank(pageString) ? "1" : pageString)
                .toString();
        ResponseType responseType = new ResponseType(20, ProductSearchPage.class, ErrorList.class);
        this.sendRequest(receiver, responseType, true, id, q, null, null, "GET", null, fragmentLifecycleListener);
    }

    /**
     * An empty or null article id throws IllegalArgumentException. Otherwise a GET without the
     * department is sent, with isSecure as the cache flag.
     */
    public final void fetchArticleFlyout(ResponseCallback y1, final String articleId, final boolean isSecure) {
        if (!StringUtils.isEmpty(articleId)) {
            String s = MessageFormat.format(this.context.getString(R.string.url_path_article_details), articleId);
            ResponseType responseType = new ResponseType(20, ArticleRowFlyoutData.class, ErrorList.class);
            String formatUrl = ResourceFormatter.formatUrl(this.context, this.config, s);
            this.sendRequest(y1, responseType, isSecure, null, formatUrl, null, null, "GET", null, null);
        } else {
            throw new IllegalArgumentException("The article id parameter is missing from the query");
        }
    }

    /**
     * Uses the same EAN path as getProductByEan, but with the cache flag on, no department and an
     * empty-only check, so a code of spaces is still sent here.
     */
    public final void fetchProductDetails(ResponseCallback y1, final String code, FragmentLifecycleListener fragmentLifecycleListener) {
        if (StringUtils.isEmpty(code)) {
            return;
        }
        String formatted = MessageFormat.format(this.context.getString(R.string.url_path_article_by_ean), code);
        ResponseType responseType = new ResponseType(20, com.calvitro.mobile.lib.commerce.data.product.Product.class, ErrorList.class);
        String url = ResourceFormatter.formatUrl(this.context, this.config, formatted);
        this.sendRequest(y1, responseType, true, null, url, null, null, "GET", null, fragmentLifecycleListener);
    }

    /**
     * On a fresh hit the callback is answered synchronously and no request is made; the key is the
     * bare code.
     */
    public final void fetchVariantOption(ResponseCallback y1, final String code, boolean isSecure) {
        if (StringUtils.isEmpty(code)) {
            return;
        }
        final TimedCache cache = this.variantOptionCache;
        if (cache.isFresh(code)) {
            y1.onResponse(Response.createResponse((VariantOption) cache.get(code), null, false));
            return;
        }
        String formatted = MessageFormat.format(this.context.getString(R.string.url_path_article_variant), code);
        String url = ResourceFormatter.formatUrl(this.context, this.config, formatted);
        url = ResourceFormatter.withDepartment(url, this.department);
        ResponseType responseType = new ResponseType(20, VariantOption.class, ErrorList.class);
        this.sendRequest(new MultiResponseReceiver(code, y1, cache), responseType, isSecure, null, url, null, null, "GET", null, null);
    }

    /**
     * The catalog id, version and category id are required and fill {0} to {2}; the key account
     * uid fills {3} without a check.
     */
    public final void fetchCategoryHierarchy(ResponseReceiver receiver, String uid, QueryCatalog query, boolean isSecure, FragmentLifecycleListener fragmentLifecycleListener) {
        if (StringUtils.isEmpty(query.getCatalogId()) || StringUtils.isEmpty(query.getCatalogVersionId()) || StringUtils.isEmpty(query.getCatalogCategoryId())) {
            throw new IllegalArgumentException("The catalog id and/or catalog version and/or category id parameter(s) is/are missing from the query");
        }
        String s = this.context.getString(R.string.catalog_category_path);
        String catalogId = query.getCatalogId();
        String catalogVersionId = query.getCatalogVersionId();
        String catalogCategoryId = query.getCatalogCategoryId();
        String keyAccountUID = query.getKeyAccountUID();
        String formatted = MessageFormat.format(s, catalogId, catalogVersionId, catalogCategoryId, keyAccountUID);
        String url = ResourceFormatter.formatUrl(this.context, this.config, formatted);
        url = ResourceFormatter.withDepartment(url, this.department);
        ResponseType responseType = new ResponseType(20, CategoryHierarchy.class, ErrorList.class);
        this.sendRequest(receiver, responseType, isSecure, uid, url, null, null, "GET", null, fragmentLifecycleListener);
    }

    /**
     * Uses the department argument, not the selected one, so cost centers can be fetched for
     * whichever department is passed in.
     */
    public final boolean fetchCostCenters(ResponseCallback responseReceiver, boolean isSecure, FragmentLifecycleListener fragmentLifecycleListener, Department department) {
        String url = ResourceFormatter.withDepartment(
                ResourceFormatter.formatResourceUrl(this.context, this.config, R.string.url_path_costcenters),
                department);
        ResponseType responseType = new ResponseType(20, CostCenterManagement.class, ErrorList.class);
        return this.sendRequest(responseReceiver, responseType, isSecure, null, url, null, null, "GET", null, fragmentLifecycleListener);
    }

    /**
     * The b argument is attached by ResourceFormatter.withParameter; no department is added, and
     * the cache flag is off.
     */
    public final void fetchAddresses(MultiResponseReceiver multiResponseReceiver, String b) {
        String userid = resolveUserId(null);
        String id = ResourceFormatter.formatResourceUrl(this.context, this.config, R.string.url_path_addresses, userid);
        String url = ResourceFormatter.withParameter(id, b);
        ResponseType responseType = new ResponseType(20, AddressList.class, ErrorList.class);
        this.sendRequest(multiResponseReceiver, responseType, false, null, url, null, null, "GET", null, null);
    }

    /**
     * An empty code returns silently; the material path's answer is parsed as a Product.
     */
    public final void fetchProductPrice(CheckoutResponseReceiver orderresponse, String b) {
        if (StringUtils.isEmpty(b)) {
            return;
        }
        String productid = MessageFormat.format(this.context.getString(R.string.url_path_material), b);
        String url = ResourceFormatter.formatUrl(this.context, this.config, productid);
        url = ResourceFormatter.withDepartment(url, this.department);
        ResponseType responseType = new ResponseType(20, com.calvitro.mobile.lib.commerce.data.product.Product.class, ErrorList.class);
        this.sendRequest(orderresponse, responseType, false, null, url, null, null, "GET", null, null);
    }

    /**
     * The delivery modes the current cart can use.
     */
    public final boolean fetchDeliveryModes(ResponseCallback receiver, FragmentLifecycleListener controller) {
        // Not cached, like each cart request in this class; the ids come from resolveUserId(null)
        // and resolveCartId(null).
        String url = ResourceFormatter.formatResourceUrl(this.context, this.config, R.string.path_cart_delivery_modes, resolveUserId(null), resolveCartId(null));
        url = ResourceFormatter.withDepartment(url, this.department);
        ResponseType responseType = new ResponseType(20, DeliveryModeList.class, ErrorList.class);
        return this.sendRequest(receiver, responseType, false, null, url, null, null, "GET", null, controller);
    }

    /**
     * Sets the current cart's delivery mode (with its point of service, express option and phone):
     * the form goes as JSON, the express option also in the path.
     */
    public final boolean setDeliveryMode(ResponseCallback receiver, DeliveryForm deliveryForm, FragmentLifecycleListener controller) {
        String url = ResourceFormatter.formatResourceUrl(this.context, this.config, R.string.path_cart_delivery_mode_data, resolveUserId(null), resolveCartId(null), deliveryForm.getExtraExpress());
        url = ResourceFormatter.withDepartment(url, this.department);
        // The body map is keyed by "application/json", the same shape toProductRequestBody and
        // releaseCart build.
        Map body = JsonUtils.singletonMap("application/json", new Gson().toJson(deliveryForm));
        ResponseType responseType = new ResponseType(20, EmptyResponse.class, ErrorList.class);
        return this.sendRequest(receiver, responseType, false, null, url, body, null, "POST", null, controller);
    }

    /**
     * Sends the delivery notification ("predict") address for a cart or order code: an e-mail
     * address (isEmail) or another address; a blank one is sent empty, any other trimmed.
     */
    public final boolean fetchCartAddressPrediction(ResponseCallback receiver, String code, String predictAddress, boolean isEmail) {
        // Example: "  abc " is sent as "abc", while "   " and null are sent as an empty segment.
        // isEmail fills a placeholder, which MessageFormat writes as true or false.
        String predict = predictAddress != null && !predictAddress.trim().isEmpty() ? predictAddress.trim() : "";
        String url = ResourceFormatter.formatResourceUrl(this.context, this.config, R.string.path_cart_delivery_predict_address, resolveUserId(null), code, predict, isEmail);
        url = ResourceFormatter.withDepartment(url, this.department);
        ResponseType responseType = new ResponseType(20, EmptyResponse.class, ErrorList.class);
        return this.sendRequest(receiver, responseType, false, null, url, null, null, "POST", null, null);
    }

    /**
     * The product (article) with the given EAN; a blank EAN sends nothing.
     */
    public final boolean getProductByEan(ResponseCallback receiver, String ean, FragmentLifecycleListener controller) {
        // isBlank, unlike the isEmpty check in fetchProductDetails, also rejects whitespace-only
        // input such as "  ", returning false without calling the receiver.
        if (StringUtils.isBlank(ean)) {
            return false;
        }
        String path = MessageFormat.format(this.context.getString(R.string.url_path_article_by_ean), ean);
        String url = ResourceFormatter.withDepartment(ResourceFormatter.formatUrl(this.context, this.config, path), this.department);
        ResponseType responseType = new ResponseType(20, com.calvitro.mobile.lib.commerce.data.product.Product.class, ErrorList.class);
        return this.sendRequest(receiver, responseType, false, null, url, null, null, "GET", null, controller);
    }


    /**
     * Brings the logged-in user's data up to date with the backend: reloads the user (and with it
     * the cost centers) and notes the time of this sync in ApiClient.lastSyncTime.
     */
    public static void sync() {
        // Both static fields must be set before sync runs. The time is recorded when the request
        // starts, not when its answer arrives, and the null receivers mean no caller is told of
        // the result.
        app.ui.common.ApiClient.instance.lastSyncTime = System.currentTimeMillis();
        app.ui.common.ApiClient.client.fetchUser(null, null, null);
    }
}
