/*
 * Sends the app's commerce requests to backend web services and shares the client-side state they
 * produce. Each request method builds a catalog URL from a resource path and usually appends the
 * current department. It pairs the expected result class with ErrorList in a converter and hands
 * everything to execute. execute wraps the receiver in a BgroupResponseInterceptor that shares the
 * mErrors queue, then sends the request through the parent's executeRequest. Product, detail,
 * stock and variant reads are answered from time-limited in-memory caches, which
 * CacheResponseReceiver fills on success. Cart receivers update the app-wide cart item count in
 * ApiClient, while login and logout chain authentication, profile, cost centers, cart and Firebase
 * token handling.
 */
package eu.galdarex.bgrouplibrary.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.calvitro.mobile.lib.commerce.Configuration;
import com.calvitro.mobile.lib.commerce.data.EmptyResponse;
import com.calvitro.mobile.lib.commerce.data.UserInformation;
import com.calvitro.mobile.lib.commerce.data.bookmarks.RemoteBookmarkEntry;
import com.calvitro.mobile.lib.commerce.data.bookmarks.RemoteBookmarkList;
import com.calvitro.mobile.lib.commerce.data.bookmarks.query.AddAllQuery;
import com.calvitro.mobile.lib.commerce.data.bookmarks.query.CreateBookmarkQuery;
import com.calvitro.mobile.lib.commerce.data.chemical.Detail;
import com.calvitro.mobile.lib.commerce.data.chemical.OrganisationTree;
import com.calvitro.mobile.lib.commerce.data.chemical.RiskAssessmentList;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.localization.CountryList;
import com.calvitro.mobile.lib.commerce.data.marketing.MarketingCampaignList;
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData;
import com.calvitro.mobile.lib.commerce.data.order.AbstractOrder;
import com.calvitro.mobile.lib.commerce.data.order.Cart;
import com.calvitro.mobile.lib.commerce.data.order.CartModification;
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList;
import com.calvitro.mobile.lib.commerce.data.order.ExpressCheckout;
import com.calvitro.mobile.lib.commerce.data.order.Option;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntryList;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryFilterSelection;
import com.calvitro.mobile.lib.commerce.data.order.UpdateCostCentersQuery;
import com.calvitro.mobile.lib.commerce.data.payment.PaymentModes;
import com.calvitro.mobile.lib.commerce.data.payment.PaymentType;
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData;
import com.calvitro.mobile.lib.commerce.data.product.MaterialStock;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.chemical.ProductList;
import com.calvitro.mobile.lib.commerce.data.product.VariantOption;
import com.calvitro.mobile.lib.commerce.data.product.data.ArticleDocumentsData;
import com.calvitro.mobile.lib.commerce.data.product.data.ArticleFilter;
import com.calvitro.mobile.lib.commerce.data.product.data.ProductDocuments;
import com.calvitro.mobile.lib.commerce.data.product.rating.RatingResponseReceiver;
import com.calvitro.mobile.lib.commerce.data.product.rating.ReviewList;
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage;
import com.calvitro.mobile.lib.commerce.data.store.PointOfServiceList;
import com.calvitro.mobile.lib.commerce.data.user.Address;
import com.calvitro.mobile.lib.commerce.data.user.AddressList;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.DepartmentList;
import com.calvitro.mobile.lib.commerce.data.user.User;
import com.calvitro.mobile.lib.commerce.data.voucher.Voucher;
import com.calvitro.mobile.lib.commerce.data.voucher.VoucherList;
import com.calvitro.mobile.lib.commerce.helper.UrlHelper;
import com.calvitro.mobile.lib.commerce.query.IQueryLogin;
import com.calvitro.mobile.lib.commerce.query.QueryAddressAddUpdate;
import com.calvitro.mobile.lib.commerce.query.QueryCCLogin;
import com.calvitro.mobile.lib.commerce.query.QueryCartAddEntry;
import com.calvitro.mobile.lib.commerce.query.QueryCartAddListEntry;
import com.calvitro.mobile.lib.commerce.query.QueryCatalog;
import com.calvitro.mobile.lib.commerce.query.QueryChangeBookmarkEntry;
import eu.galdarex.bgrouplibrary.data.query.QueryCreateUser;
import com.calvitro.mobile.lib.commerce.query.QueryForgottenPassword;
import com.calvitro.mobile.lib.commerce.query.QueryMostBought;
import com.calvitro.mobile.lib.commerce.query.QueryPriceMaterial;
import com.calvitro.mobile.lib.commerce.query.QueryProduct;
import com.calvitro.mobile.lib.commerce.query.QueryProductSuggestions;
import com.calvitro.mobile.lib.commerce.query.QueryProducts;
import com.calvitro.mobile.lib.commerce.query.QueryUserEmailUpdate;
import com.calvitro.mobile.lib.commerce.query.QueryUserPasswordUpdate;
import com.calvitro.mobile.lib.commerce.query.QueryUserUpdate;
import com.calvitro.mobile.lib.commerce.query.SpecificCart;
import com.calvitro.mobile.lib.commerce.query.SpecificUser;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiverEmpty;
import com.calvitro.mobile.lib.commerce.service.OCCServiceHelper;
import com.calvitro.mobile.lib.commerce.utils.ErrorUtils;
import com.calvitro.mobile.lib.commerce.utils.MapUtils;
import com.calvitro.mobile.lib.http.converter.DataConverter;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.listener.OnRequestListener;
import com.calvitro.mobile.lib.http.manager.HttpService;
import com.calvitro.mobile.lib.http.response.Response;
import com.calvitro.mobile.lib.http.response.ResponseCallback;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.GenderData;
import eu.galdarex.bgrouplibrary.data.RegistrationData;
import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy;
import eu.galdarex.bgrouplibrary.data.chemical.CmDocumentList;
import eu.galdarex.bgrouplibrary.data.chemical.CmSdsDocumentList;
import eu.galdarex.bgrouplibrary.data.cms.CmsContentPage;
import eu.galdarex.bgrouplibrary.data.plannedorder.PlannedOrderError;
import eu.galdarex.bgrouplibrary.data.product.RecommendationsData;
import eu.galdarex.bgrouplibrary.data.product.data.ArticleRowFlyoutData;
import eu.galdarex.bgrouplibrary.data.product.data.ProductDetailsData;
import eu.galdarex.bgrouplibrary.data.product.data.ProductReferenceList;
import eu.galdarex.bgrouplibrary.data.product.data.ReferenceDataList;
import eu.galdarex.bgrouplibrary.data.search.campaign.CampaignList;
import eu.galdarex.bgrouplibrary.data.search.suggestions.SuggestionList;
import eu.galdarex.bgrouplibrary.extensions.kotlin.StringExtensions;
import eu.galdarex.bgrouplibrary.repository.DepartmentRepository;
import eu.galdarex.bgrouplibrary.repository.LocalizationRepository;
import eu.galdarex.bgrouplibrary.tools.IntermediateCallStorageManager;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.tools.TrackingManager;
import eu.galdarex.bgrouplibrary.tools.storage.OrderList;
import eu.galdarex.bgrouplibrary.tools.storage.SelectedItemsContainer;
import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.utils.BgroupJsonDataConverter;
import eu.galdarex.bgrouplibrary.utils.SaferResponseReceiver;
import eu.galdarex.bgrouplibrary.utils.shared_preferences.SharedPreferencesUtils;
import eu.galdarex.utils.InMemoryCache;
import eu.galdarex.utils.Logger;

import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Extends the shared service helper with this app's endpoints. It also holds the caches and the
 * two LiveData values that the login, logout and cost center calls update and that UI code
 * observes.
 */
public class BgroupServiceHelper extends OCCServiceHelper implements BgroupContentServiceHelper {
    private static final String TAG = BgroupServiceHelper.class.getSimpleName();
    // In-memory product cache
    private final InMemoryCache<String, Product> mProductCache;
    // In-memory stock cache
    private final InMemoryCache<String, MaterialStock> mStockCache;
    // In-memory stock cache with point of service parameters
    private final InMemoryCache<String, MaterialStock> mStockPosCache;
    // In-memory article variant cache
    private final InMemoryCache<String, VariantOption> mArticleVariantCache;
    // In-memory product variant cache
    private final InMemoryCache<String, Product> mProductVariantCache;
    // In-memory error queue shared with the response interceptor
    private final MutableLiveData<Queue<String>> mErrors;
    // In-memory product details cache
    private final InMemoryCache<String, ProductDetailsData> mProductDetailCache;
    /**
     * Holds the latest cost center management. It is seeded from shared preferences when the
     * helper is built and replaced after each successful getAndPersistCostCenters, so observers
     * see the stored copy before any network answer arrives.
     */
    private final MutableLiveData<CostCenterManagement> mCostCenters;

    /**
     * Hands the parent a BgroupJsonDataConverter, so responses are parsed by that converter
     * instead of a default one; uiRelated is passed through unchanged.
     */
    public BgroupServiceHelper(Context context, Configuration configuration, boolean uiRelated) {
        super(context, configuration, new BgroupJsonDataConverter(), uiRelated);
        mCostCenters = new MutableLiveData<>();
        mErrors = new MutableLiveData<>();
        // All six caches get the same 600 * 1000 argument, so entries in every cache are judged by
        // one lifetime; invalidateCache clears them together.
        mProductCache = new InMemoryCache<>(600 * 1000);
        mStockCache = new InMemoryCache<>(600 * 1000);
        mStockPosCache = new InMemoryCache<>(600 * 1000);
        mArticleVariantCache = new InMemoryCache<>(600 * 1000);
        mProductVariantCache = new InMemoryCache<>(600 * 1000);
        mProductDetailCache = new InMemoryCache<>(600 * 1000);

        // Runs last because init posts into mCostCenters, which must already exist.
        init(context);
    }

    private void init(Context context) {
        // postValue instead of setValue lets the constructor run on any thread; observers receive
        // the stored value later, on the main thread.
        mCostCenters.postValue(SharedPreferencesUtils.get("COST_CENTER_MANAGEMENT", CostCenterManagement.class));
    }

    /**
     * Unregisters the Firebase token first, then deletes the stored user and department state and
     * clears preferences. It cancels pending requests, reloads a default cart and reports the
     * logout to tracking. It returns true in every case.
     */
    @Override
    public boolean logout() {
        Logger.i(TAG, "Logging out");
        // The token is read from the same key that registerWithFirebase writes, so logout can
        // unregister whatever token the last successful registration stored.
        String fcmToken = SharedPreferencesUtils.FirebaseTokenStorage.getToken("FIREBASE_TOKEN_GLOBAL");
        String accessToken = getUserInformation().getSecureAccessToken();
        // Must stay before deleteUserInformation: tokenFirebaseToken reads the secure access token
        // from getUserInformation() while building the request, and that token goes away on the
        // next line. A blank token sends nothing.
        unregisterFirebaseToken(fcmToken, accessToken);

        deleteUserInformation();
        DepartmentRepository.getInstance(mContext).reset(mContext);
        SharedPreferencesUtils.UserUtils.clearCCLogin();
        // Every key in the parent's shared preferences is removed, not only the user entries
        // touched on the lines above.
        getSharedPreferences().edit().clear().apply();
        cancelAll();
        // Requests a cart with no receiver. getCart's wrapper then still resets the app-wide item
        // count and stores the returned cart code for whatever user remains after the deletion
        // above.
        getDefaultCart();
        TrackingManager.trackLogout();
        return true;
    }

    /**
     * Sends the parent's logout broadcast first, then lets ApiClient drop its own login state so
     * both clients agree.
     */
    @Override
    public void sendLogoutBroadcast() {
        super.sendLogoutBroadcast();
        ApiClient.logout();
    }

    /**
     * Sent as a local broadcast through ApiClient.instance rather than mContext. getUserProfile
     * calls it when the fetched user differs from the one stored in preferences.
     */
    protected void sendLoginBroadcast() {
        LocalBroadcastManager.getInstance(ApiClient.instance).sendBroadcast(new Intent("BROADCAST_LOG_STATUS_CHANGED").putExtra("USER_LOGGED_IN", true));
    }

    /**
     * Exposes the mutable holder only as read-only LiveData; it is written by init and
     * getAndPersistCostCenters.
     */
    public LiveData<CostCenterManagement> getCostCenters() {
        return mCostCenters;
    }

    /**
     * Read-only view of the error queue; the interceptor created in execute writes to it.
     */
    public LiveData<Queue<String>> getErrors() {
        return mErrors;
    }

    /**
     * Fetches cost centers through getCostCenters and, on success, both persists and publishes
     * them before passing the response on. A null responseReceiver is allowed; persistence and
     * publishing still happen.
     */
    @Override
    public boolean getAndPersistCostCenters(final ResponseReceiver<CostCenterManagement> responseReceiver, final String requestId,
                                            boolean getCachedResult, List<View> viewsToDisable, OnRequestListener onRequestListener,
                                            Department department) {
        return getCostCenters(new SaferResponseReceiver<CostCenterManagement>() {
            @Override
            public void onSaferResponse(Response<CostCenterManagement> response) {
                // Saved under the same key init reads, so a helper created later starts from this
                // value.
                SharedPreferencesUtils.save("COST_CENTER_MANAGEMENT", response.getData());

                // Posted after the save, so an observer that reacts by rebuilding the helper
                // already finds the new value in storage.
                mCostCenters.postValue(response.getData());

                if (responseReceiver != null) {
                    responseReceiver.onResponse(response);
                }
            }

            @Override
            public void onSaferError(Response<ErrorList> response) {
                // Errors reach the caller through onErrorList rather than onError, so receivers
                // passed here must handle that callback.
                if (responseReceiver != null) {
                    responseReceiver.onErrorList(response);
                }
            }

            @Override
            public Context getContext() {
                return mContext;
            }
        }, requestId, getCachedResult, viewsToDisable, onRequestListener, department);
    }

    /**
     * Authorized GET of the cost center resource for a department object; the department is
     * appended to the path and the result is parsed as CostCenterManagement.
     */
    @Override
    public boolean getCostCenters(ResponseReceiver<CostCenterManagement> responseReceiver, String requestId, boolean getCachedResult, List<View> viewsToDisable, OnRequestListener onRequestListener, Department department) {
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_path_costcenters);

        String urlFinal = UrlHelper.appendDepartmentId(urlPath, department);

        return execute(responseReceiver, DataConverter.Helper.build(CostCenterManagement.class, ErrorList.class), getCachedResult, requestId, urlFinal, null, null, true, "GET", viewsToDisable, onRequestListener);
    }


    /**
     * Same request as the Department overload, for callers that hold only a department id string.
     */
    public boolean getCostCenters(ResponseReceiver<CostCenterManagement> responseReceiver, String requestId, boolean getCachedResult, List<View> viewsToDisable, OnRequestListener onRequestListener, String department) {
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_path_costcenters);

        String urlFinal = UrlHelper.appendDepartmentId(urlPath, department);

        return execute(responseReceiver, DataConverter.Helper.build(CostCenterManagement.class, ErrorList.class), getCachedResult, requestId, urlFinal, null, null, true, "GET", viewsToDisable, onRequestListener);
    }

    @Override
    public boolean getSuggestions(ResponseReceiver<SuggestionList> responseReceiver, String requestId, QueryProductSuggestions queryProductSuggestions, boolean getCachedResult, boolean isAuthRequest, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        // A null query becomes an empty QueryProductSuggestions so MapUtils.toMap always gets an
        // object; isAuthRequest decides whether the request goes out authorized.
        queryProductSuggestions = queryProductSuggestions != null ? queryProductSuggestions : new QueryProductSuggestions();
        return execute(responseReceiver, DataConverter.Helper.build(SuggestionList.class, ErrorList.class), getCachedResult, requestId, UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, mContext.getString(com.calvitro.mobile.lib.commerce.R.string.search_suggestions_path)), MapUtils.toMap(queryProductSuggestions), null, isAuthRequest, "GET", viewsToDisable, onRequestListener);
    }

    /**
     * Product search against a category. A query that starts with "query=" is a prepared query
     * string for a further page and is attached to the URL as is. Otherwise the query, sort and
     * facets are joined into one colon-separated query and sent as a parameter. The caller's
     * QueryProducts is changed in both cases.
     */
    @Override
    public boolean getProducts(ResponseReceiver<ProductSearchPage> responseReceiver, String requestId, QueryProducts queryProducts, boolean getCachedResult, List<View> viewsToDisable, OnRequestListener onRequestListener) throws IllegalArgumentException {
        // A null query object or blank category code falls back to the configuration's main
        // category, so a search always targets some catalog node.
        String catalogId = queryProducts == null || StringUtils.isBlank(queryProducts.getCategoryCode()) ? mConfiguration.getCatalogIdMainCategory() : queryProducts.getCategoryCode() ;
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, mContext.getString(com.calvitro.mobile.lib.commerce.R.string.search_products_path), catalogId);

        // The department is appended before any manual query string, so that query ends up after
        // the department part of the URL.
        String urlFinal = UrlHelper.appendDepartmentId(url, mCurrentDepartment);

        if (queryProducts != null) {
            // For example, a query "query=drill:relevance&page=2" is added as
            // "?query=drill:relevance&page=2". It is then cleared, so the same object sent again
            // builds the next page's query instead of repeating this one, and so it is not also
            // sent as a parameter.
            if (StringUtils.startsWith(queryProducts.getQuery(), "query=")) { //Loading next and manual query
                urlFinal += "?" + queryProducts.getQuery();
                //reset manual query as it changes for each page
                queryProducts.setQuery(null);
            } else {
                // Builds text:sort:facet:value pairs, e.g. query "drill", sort "price-asc" and
                // facet brand=X give "drill:price-asc:brand:X". With a blank query but a sort, the
                // result starts with a colon, as in ":price-asc".
                StringBuilder builder = new StringBuilder();
                if (StringUtils.isNotBlank(queryProducts.getQuery())) {
                    builder.append(queryProducts.getQuery());
                }

                if (StringUtils.isNotBlank(queryProducts.getSort())) {
                    builder.append(":");
                    builder.append(queryProducts.getSort());
                }

                // Facets are added in list order, each as ":name:value"; a null facet list adds
                // nothing.
                if (queryProducts.getQueryFacets() != null) {
                    for (QueryProducts.QueryFacet facet : queryProducts.getQueryFacets()) {
                        builder.append(":");
                        builder.append(facet.getName());

                        builder.append(":");
                        builder.append(facet.getValue());
                    }
                }

                // Replaces the caller's raw text with the combined form, so calling this twice
                // with the same object combines the already combined text again.
                queryProducts.setQuery(builder.toString());
            }
        } else {
            // A null query gets an empty object only so the parameter map can be built; the
            // catalog was already chosen at the top.
            queryProducts = new QueryProducts();
        }

        // Search is sent unauthorized, unlike most cart and user calls.
        return execute(responseReceiver, DataConverter.Helper.build(ProductSearchPage.class, ErrorList.class, null), getCachedResult, requestId, urlFinal, MapUtils.toMap(queryProducts), null, false, "GET", viewsToDisable, onRequestListener);
    }

    /**
     * Searches the main category with a prebuilt query string. The text is appended after a
     * guaranteed "?" with no encoding, so the caller must pass it ready for the URL; no parameter
     * map is sent.
     */
    @Override
    public boolean getProducts(ResponseReceiver<ProductSearchPage> responseReceiver, String requestId, String query, boolean getCachedResult, List<View> viewsToDisable, OnRequestListener onRequestListener) throws IllegalArgumentException {
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, mContext.getString(com.calvitro.mobile.lib.commerce.R.string.search_products_path), mConfiguration.getCatalogIdMainCategory());

        String urlFinal = UrlHelper.appendDepartmentId(url, mCurrentDepartment);

        urlFinal = StringExtensions.ensureTrailingQuestionMark(urlFinal) + query;

        return execute(responseReceiver, DataConverter.Helper.build(ProductSearchPage.class, ErrorList.class, null), getCachedResult, requestId, urlFinal, null, null, false, "GET", viewsToDisable, onRequestListener);
    }

    /**
     * Adds one product or article to the current user's default cart with an authorized POST. The
     * caller's receiver is wrapped so the app-wide cart count follows the answer.
     */
    @Override
    public boolean addCartEntry(final ResponseReceiver<CartModification> responseReceiver, final String requestId, final QueryCartAddEntry queryCartEntry, String departmentId,
                                SpecificCart specificCart, final boolean getCachedResult, final List<View> viewsToDisable, final OnRequestListener onRequestListener) throws IllegalArgumentException {
        // CartModificationResponseReceiver updates ApiClient's cart count before passing the
        // response on.
        ResponseReceiver<CartModification> mainReceiver = new CartModificationResponseReceiver(responseReceiver);

        DataConverter.Helper dataConverterHelper = DataConverter.Helper.build(CartModification.class, ErrorList.class);
        // User and cart come from the defaults for no specific cart, and the department from
        // mCurrentDepartment; the request is built from these values rather than from the
        // departmentId and specificCart arguments.
        String userId = getDefaultUserId(null);
        String cartId = getDefaultCartId(null);
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, com.calvitro.mobile.lib.commerce.R.string.path_cart_entries, userId, cartId);
        urlPath = UrlHelper.appendDepartmentId(urlPath, mCurrentDepartment);

        Map parameters = MapUtils.toMap(queryCartEntry);
        // "code" is removed and re-added under a key chosen by the article code. Code "M1" with a
        // blank article code sends product=M1, and article code "A7" sends article=A7 instead.
        // queryCartEntry must be non-null, since it is read directly below.
        parameters.remove("code");
        //id based on material or article
        if (StringUtils.isBlank(queryCartEntry.getArticleCode())) {
            parameters.put("product", queryCartEntry.getCode());
        } else {
            parameters.put("article", queryCartEntry.getArticleCode());
        }

        // Quantity is sent as text; the scanner flag goes into the map as whatever type its getter
        // returns.
        parameters.put("quantity", String.valueOf(queryCartEntry.getQuantity()));
        parameters.put("isAppScannerEntryOrigin", queryCartEntry.isAppScannerEntryOrigin());

        boolean isAuthorizedRequest = true;
        String httpMethod = "POST";

        return execute(mainReceiver, dataConverterHelper, getCachedResult, requestId, urlPath, parameters, null, isAuthorizedRequest, httpMethod, viewsToDisable, onRequestListener);
    }

    /**
     * Adds several entries in one authorized POST and updates the cart count through
     * CartModificationListResponseReceiver.
     */
    @Override
    public boolean addAllCartEntry(final ResponseReceiver<CartModificationList> responseReceiver, final String requestId, final List<QueryCartAddEntry> queryCartEntry, String departmentId,
                                   SpecificCart specificCart, final boolean getCachedResult, final List<View> viewsToDisable, final OnRequestListener onRequestListener) throws IllegalArgumentException {
        ResponseReceiver<CartModificationList> mainReceiver = new CartModificationListResponseReceiver(responseReceiver);

        DataConverter.Helper dataConverterHelper = DataConverter.Helper.build(CartModificationList.class, ErrorList.class);
        // A given cart (a subscription's order) and department take the place of the current ones.
        String userId = getDefaultUserId(specificCart);
        String cartId = getDefaultCartId(specificCart);
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, com.calvitro.mobile.lib.commerce.R.string.path_cart_entries, userId, cartId);
        // A non-null departmentId replaces mCurrentDepartment in the URL; null keeps the current
        // one.
        urlPath = departmentId != null ? UrlHelper.appendDepartmentId(urlPath, departmentId) : UrlHelper.appendDepartmentId(urlPath, mCurrentDepartment);

        // The body is the JSON of QueryCartAddListEntry, carried as the single map entry keyed
        // "application/json". Every JSON body in this class is passed this way.
        Map<String, String> parameters = MapUtils.createSingleElementMap("application/json", new Gson().toJson(new QueryCartAddListEntry(queryCartEntry)));
        boolean isAuthorizedRequest = true;
        String httpMethod = "POST";

        return execute(mainReceiver, dataConverterHelper, getCachedResult, requestId, urlPath, parameters, null, isAuthorizedRequest, httpMethod, viewsToDisable, onRequestListener);
    }

    @Override
    public boolean addCartEntry(final ResponseReceiver<CartModificationList> responseReceiver, final String requestId, final List<OrderEntry> queryCartEntry, final String departmentId,
                                SpecificCart specificCart, final boolean getCachedResult, final List<View> viewsToDisable, final OnRequestListener onRequestListener, final boolean doNotChangeSelectedDepartmentUidOnCart) throws IllegalArgumentException {
        //entries are already part of an order if any id is filled
        boolean hasOrderEntries = queryCartEntry.stream().anyMatch(it -> it.getId() != null);

        // Adds already built order entries and updates the cart count itself. If any entry has an
        // id, the whole batch counts as belonging to an order and the count is left alone; a null
        // list throws, and an empty one counts as not in an order.
        ResponseReceiver<CartModificationList> mainReceiver = new ResponseReceiver<CartModificationList>() {
            @Override
            public void onResponse(Response<CartModificationList> response) {
                CartModificationList data = response.getData();
                // getCartModifications() must be non-null. Each qualifying modification overwrites
                // the count, so the last one wins: [quantity 3, not allowed, quantity 5] leaves 5.
                for (CartModification cartModification : data.getCartModifications()) {
                    //the userNotAllowedToBuyProduct means, that no item was stored to cart. Ignore this item from cart modifications
                    //or is in order
                    if (!"userNotAllowedToBuyProduct".equals(cartModification.getStatusCode()) && !hasOrderEntries) {
                        // A null cart quantity sets the count to 0 here, whereas the single-entry
                        // receiver leaves the count unchanged in that case.
                        ApiClient.setCartItemCount(cartModification.getCartQuantity() != null ? cartModification.getCartQuantity().intValue() : 0);
                    }
                }
                // No null check: this overload requires a receiver, unlike updateCartEntries.
                responseReceiver.onResponse(response);
            }

            @Override
            public void onError(Response<ErrorList> response) {
                responseReceiver.onError(response);
            }
        };

        DataConverter.Helper dataConverterHelper = DataConverter.Helper.build(CartModificationList.class, ErrorList.class);
        String userId = getDefaultUserId(null);
        String cartId = getDefaultCartId(null);
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, com.calvitro.mobile.lib.commerce.R.string.path_cart_entries, userId, cartId);
        // This three-argument form receives both the current department and the given id; how they
        // are combined is left to UrlHelper.
        urlPath = UrlHelper.appendDepartmentId(urlPath, mCurrentDepartment, departmentId);

        Map<String, String> headers = null;
        // The release header is sent only when a department is given and the caller did not ask to
        // keep the cart's selected department.
        if (!doNotChangeSelectedDepartmentUidOnCart && departmentId != null) {
            headers = new HashMap<>();
            headers.put("isReleaseOfCart", "true");
        }

        // The entries are wrapped in an OrderEntryList so the JSON body has the shape that object
        // serializes to.
        OrderEntryList orderEntryList1 = new OrderEntryList();
        orderEntryList1.setOrderEntries(queryCartEntry);
        Map<String, String> parameters = MapUtils.createSingleElementMap("application/json", new Gson().toJson(orderEntryList1));
        boolean isAuthorizedRequest = true;
        String httpMethod = "POST";

        return execute(mainReceiver, dataConverterHelper, getCachedResult, requestId, urlPath, parameters, headers, isAuthorizedRequest, httpMethod, viewsToDisable, onRequestListener);
    }

    /**
     * Plain concatenation with no separator added, so relativePath must supply any slash the
     * backend URL lacks.
     */
    public String buildNonRestUrl(String relativePath) {
        return getConfiguration().getBackendUrl() + relativePath;
    }

    /**
     * Replaces cart entries with an authorized PUT that is never answered from the parent's cache
     * and disables no views. A failure is kept for retry and also raised as an error dialog
     * broadcast.
     */
    @Override
    public boolean updateCartEntries(final ResponseReceiver<CartModificationList> responseReceiver, final String requestId, final OrderEntryList queryCartEntryList, final String orderId,
                                     final String departmentId, final SpecificCart specificCart, final OnRequestListener onRequestListener, final boolean doNotChangeSelectedDepartmentUidOnCart) {
        if (orderId != null) {
            // queryCartEntryList must be non-null. A non-null orderId is written into every
            // entry's id, which changes the caller's objects.
            for (OrderEntry entry : queryCartEntryList.getOrderEntries()) {
                entry.setId(orderId);
            }
        }
        DataConverter.Helper dataConverterHelper = DataConverter.Helper.build(CartModificationList.class, ErrorList.class);
        String userId = getDefaultUserId(null);
        String cartId = getDefaultCartId(null);
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, com.calvitro.mobile.lib.commerce.R.string.url_path_cart_update_entries_with_cost_center_management, userId, cartId);
        urlPath = UrlHelper.appendDepartmentId(urlPath, mCurrentDepartment);

        Map<String, String> headers = null;
        // Here the release header follows doNotChangeSelectedDepartmentUidOnCart alone; the
        // departmentId argument does not affect it.
        if (doNotChangeSelectedDepartmentUidOnCart) {
            headers = new HashMap<>();
            headers.put("isReleaseOfCart", "true");
        }

        Map<String, String> parameters = MapUtils.createSingleElementMap("application/json", new Gson().toJson(queryCartEntryList));
        boolean isAuthorizedRequest = true;
        String httpMethod = "PUT";
        return execute(new ResponseReceiver<CartModificationList>() {
                           @Override
                           public void onResponse(Response<CartModificationList> response) {
                               // With a null response the caller is not notified, but the stored
                               // retry call is still removed below.
                               if (response != null) {
                                   if (responseReceiver != null)
                                       responseReceiver.onResponse(response);
                               }
                              // Clears any earlier failed update stored under this key, so a
                              // success is not followed by a retry of an older failure.
                              IntermediateCallStorageManager.getInstance().removeFromQueue("GET_CART_CALL");
                           }

                           @Override
                           public void onError(Response<ErrorList> response) {
                               //Keep the call so it can be repeated, and send a broadcast for the error dialog.
                               IntermediateCallStorageManager.GetCartCall getCartCall = IntermediateCallStorageManager.getInstance().new GetCartCall(responseReceiver, requestId, queryCartEntryList, specificCart, onRequestListener);
                               // The stored call holds the same receiver, request id, entries and
                               // cart, so replaying it repeats this exact update; it goes under
                               // the key the success path removes.
                               IntermediateCallStorageManager.getInstance().saveToQueue("GET_CART_CALL", getCartCall);
                               // sendBroadcast also delivers onError to responseReceiver, so the
                               // caller learns of the failure as well as the dialog.
                               sendBroadcast(response, responseReceiver, "GET_CART_CALL");
                           }
                       }

                , dataConverterHelper, false, requestId, urlPath, parameters, headers, isAuthorizedRequest, httpMethod, null, onRequestListener);
    }

    /**
     * Sets cost centers on cart entries with the same PUT resource as updateCartEntries. A failure
     * is only broadcast; no call is stored for retry, yet a success still clears any stored one.
     */
    public boolean updateCartEntriesCostCenter(final ResponseReceiver<CartModificationList> responseReceiver, final String requestId, final UpdateCostCentersQuery queryCartEntryList, final String orderId,
                                               final String departmentId, final SpecificCart specificCart, final OnRequestListener onRequestListener) {
        if (orderId != null) {
            for (UpdateCostCentersQuery.UpdateCostCenterQuery entry : queryCartEntryList.getOrderEntries()) {
                entry.setId(orderId);
            }
        }
        DataConverter.Helper dataConverterHelper = DataConverter.Helper.build(CartModificationList.class, ErrorList.class);
        String userId = getDefaultUserId(null);
        String cartId = getDefaultCartId(null);
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, com.calvitro.mobile.lib.commerce.R.string.url_path_cart_update_entries_with_cost_center_management, userId, cartId);
        // Both the current department and the given id go to UrlHelper, as in the list
        // addCartEntry.
        urlPath = UrlHelper.appendDepartmentId(urlPath, mCurrentDepartment, departmentId);

        Map<String, String> headers = null;
        // Any non-null departmentId adds the release header; there is no flag to suppress it here.
        if (departmentId != null) {
            headers = new HashMap<>();
            headers.put("isReleaseOfCart", "true");
        }

        Map<String, String> parameters = MapUtils.createSingleElementMap("application/json", new Gson().toJson(queryCartEntryList));
        boolean isAuthorizedRequest = true;
        String httpMethod = "PUT";
        return execute(new ResponseReceiver<CartModificationList>() {
                           @Override
                           public void onResponse(Response<CartModificationList> response) {
                               if (response != null) {
                                   if (responseReceiver != null)
                                       responseReceiver.onResponse(response);
                               }
                               IntermediateCallStorageManager.getInstance().removeFromQueue("GET_CART_CALL");
                           }

                           @Override
                           public void onError(Response<ErrorList> response) {
                               // Shows the error dialog under the same call key as
                               // updateCartEntries and passes onError to the caller.
                               sendBroadcast(response, responseReceiver, "GET_CART_CALL");
                           }
                       }

                , dataConverterHelper, false, requestId, urlPath, parameters, headers, isAuthorizedRequest, httpMethod, null, onRequestListener);
    }

    //Broadcasts the first error for the error dialog
    public void sendBroadcast(Response<ErrorList> response, ResponseReceiver responseReceiver, String cameFrom) {
        // Only the first error's message reaches the dialog. A non-null response must carry
        // non-null data with an error list. The receiver gets onError whatever happens, even when
        // the response is null and nothing is broadcast.
        if (response != null && !response.getData().getErrors().isEmpty()) {
            Intent errorIntent = new Intent();
            errorIntent.setAction("BROADCAST_ERROR_DIALOG");
            errorIntent.putExtra("BROADCAST_ERROR", response.getData().getErrors().get(0).getMessage());
            // cameFrom tells the broadcast's receiver which operation failed; updateCartEntries
            // stores its retry call under the same key it passes here.
            errorIntent.putExtra("BROADCAST_CALL", cameFrom);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(errorIntent);
        }
        if (responseReceiver != null)
            responseReceiver.onError(response);
    }

    @Override
    public boolean recommendationPage(ResponseReceiver<CmsContentPage> responseReceiver, String pageId) {
        DataConverter.Helper<CmsContentPage, ErrorList> dataConverterHelper = DataConverter.Helper.build(CmsContentPage.class, ErrorList.class);

        // A null pageId requests the recommendation page, otherwise the content page with that id.
        // Request id is always "cmsContentPage", the result is never cached and the call is
        // authorized.
        String urlFinal = pageId == null ?
                UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, mContext.getString(com.calvitro.mobile.lib.commerce.R.string.cms_recommendationPage), (Object[]) null) :
                UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, mContext.getString(com.calvitro.mobile.lib.commerce.R.string.cms_content_page), pageId);

        // The fixed request id means every page load shares one id, whichever pageId was asked
        // for.
        return execute(responseReceiver, dataConverterHelper, false, "cmsContentPage", urlFinal, null, null, true, "GET", null, null);
    }

    /**
     * Authorized GET of campaigns with the current department appended.
     */
    @Override
    public boolean searchCampaign(ResponseReceiver<CampaignList> responseReceiver, String requestId, boolean getCachedResult, List<View> viewsToDisable, OnRequestListener onRequestListener) {

        DataConverter.Helper<CampaignList, ErrorList> dataConverterHelper = DataConverter.Helper.build(CampaignList.class, ErrorList.class);

        String urlPath = mContext.getString(com.calvitro.mobile.lib.commerce.R.string.search_campaign_path);
        String urlFinal = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath, (Object[]) null);
        urlFinal = UrlHelper.appendDepartmentId(urlFinal, mCurrentDepartment);

        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlFinal, null, null, true, "GET", viewsToDisable, onRequestListener);
    }

    /**
     * Calls HttpService.executeSync directly instead of execute. It returns the converted object
     * or throws, and skips the error interceptor and department suffix used elsewhere.
     */
    public MarketingCampaignList searchMarketingCampaigns() throws Exception {
        String urlPath = mContext.getString(com.calvitro.mobile.lib.commerce.R.string.search_marketing_campaign_path);
        String urlFinal = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath, (Object[]) null);
        // The cast is needed because executeSync returns a general type; "campaign" is passed as
        // its last argument.
        return (MarketingCampaignList) HttpService.executeSync(MarketingCampaignList.class, urlFinal, null, null, "GET", "campaign");
    }

    /**
     * Also bypasses execute, so errors do not reach the shared error queue. It sends no department
     * and no request id.
     */
    public void searchTopProducts(QueryMostBought queryMostBought, ResponseReceiver<ProductList> cancelRequestReceiver, OnRequestListener onRequestListener) {
        DataConverter.Helper<ProductList, ErrorList> dataConverterHelper = DataConverter.Helper.build(ProductList.class, ErrorList.class, null);

        String urlPath = mContext.getString(com.calvitro.mobile.lib.commerce.R.string.search_most_bought);
        // The requested count is placed in the URL path; queryMostBought must be non-null.
        String urlFinal = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath, queryMostBought.getCount());

        HttpService.execute(cancelRequestReceiver, dataConverterHelper, false, null, urlFinal, null, null, "GET", onRequestListener);
    }

    /**
     * Starts a password reset with an authorized PUT, never cached. The user id is placed in the
     * path, and the customer id too when one is given.
     */
    @Override
    public boolean forgotPassword(ResponseReceiver<EmptyResponse> responseReceiver, String requestId, QueryForgottenPassword queryForgottenPassword, boolean getCachedResult, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        String email = queryForgottenPassword.getUserId();
        // A non-null customer id selects the second template, which Android's getString formats
        // with that id first.
        String urlPath = queryForgottenPassword.getCustomerId() == null ? mContext.getString(com.calvitro.mobile.lib.commerce.R.string.forgot_password_path) : mContext.getString(com.calvitro.mobile.lib.commerce.R.string.forgot_password_path_customerId, queryForgottenPassword.getCustomerId());
        // MessageFormat then fills the {0} placeholder left in the chosen template with the user
        // id. A template without that placeholder is used as it is.
        String urlFinal = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, MessageFormat.format(urlPath, email));

        DataConverter.Helper<EmptyResponse, ErrorList> dataConverterHelper = DataConverter.Helper.build(EmptyResponse.class, ErrorList.class, null);

        return execute(responseReceiver, dataConverterHelper, false, requestId, urlFinal, null, null, true, "PUT", viewsToDisable, onRequestListener);
    }

    /**
     * Loads one category of a catalog version; the three ids are required, and the key account uid
     * is passed to the template without a check.
     */
    @Override
    public boolean getCatalogCategory(ResponseReceiver<CategoryHierarchy> responseReceiver, String requestId, QueryCatalog queryCatalog, boolean getCachedResult, OnRequestListener onRequestListener) {
        // Any null query or blank id throws IllegalArgumentException before a request is built,
        // instead of returning false like the lookup methods further down.
        if (queryCatalog == null
                || StringUtils.isBlank(queryCatalog.getCatalogId())
                || StringUtils.isBlank(queryCatalog.getCatalogVersionId())
                || StringUtils.isBlank(queryCatalog.getCatalogCategoryId())) {
            throw new IllegalArgumentException("The catalog id and/or catalog version and/or category id parameter(s) is/are missing from the query");
        }
        // MessageFormat fills four placeholders in order: catalog, version, category and key
        // account uid.
        String urlPath = MessageFormat.format(mContext.getString(com.calvitro.mobile.lib.commerce.R.string.catalog_category_path), queryCatalog.getCatalogId(), queryCatalog.getCatalogVersionId(), queryCatalog.getCatalogCategoryId(), queryCatalog.getKeyAccountUID());
        String urlFinal = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath);
        urlFinal = UrlHelper.appendDepartmentId(urlFinal, mCurrentDepartment);
        DataConverter.Helper<CategoryHierarchy, ErrorList> dataConverterHelper = DataConverter.Helper.build(CategoryHierarchy.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlFinal, null, null, false, "GET", null, onRequestListener);
    }

    /**
     * Same request shape as getCatalogCategory but only the key account uid goes into the path.
     * queryCatalog is dereferenced with no check, so null throws NullPointerException.
     */
    @Override
    public boolean getRootCategory(ResponseReceiver<CategoryHierarchy> responseReceiver, String requestId, QueryCatalog queryCatalog, boolean getCachedResult, OnRequestListener onRequestListener) {
        String urlPath = MessageFormat.format(mContext.getString(com.calvitro.mobile.lib.commerce.R.string.path_catalog_root_category), queryCatalog.getKeyAccountUID());
        String urlFinal = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath);
        urlFinal = UrlHelper.appendDepartmentId(urlFinal, mCurrentDepartment);
        DataConverter.Helper<CategoryHierarchy, ErrorList> dataConverterHelper = DataConverter.Helper.build(CategoryHierarchy.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlFinal, null, null, false, "GET", null, onRequestListener);
    }

    /**
     * Requests one material's price with an authorized POST and the current department; a missing
     * or blank material throws IllegalArgumentException.
     */
    @Override
    public boolean getMaterialPrice(ResponseReceiver<PriceInfoResponseData> responseReceiver, String requestId, QueryPriceMaterial queryPriceMaterial, boolean getCachedResult, OnRequestListener onRequestListener) {
        if (queryPriceMaterial == null
                || StringUtils.isBlank(queryPriceMaterial.getMaterial())) {
            throw new IllegalArgumentException("The material code parameter is missing from the query");
        }

        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, com.calvitro.mobile.lib.commerce.R.string.price_materials_path);
        url = UrlHelper.appendDepartmentId(url, mCurrentDepartment);
        DataConverter.Helper<PriceInfoResponseData, ErrorList> dataConverterHelper = DataConverter.Helper.build(PriceInfoResponseData.class, ErrorList.class, null);

        // Joins material and packaging unit with a pipe, e.g. material "1234" and vpe "10" give
        // "1234|10".
        String parameters = queryPriceMaterial.getMaterial() + (!TextUtils.isEmpty(queryPriceMaterial.getMaterial()) ? "|" + queryPriceMaterial.getVpe() : "");

        Map<String, String> params = MapUtils.createSingleElementMap("materials", parameters);

        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, url, params, null, true, "POST", null, onRequestListener);

    }

    /**
     * Requests prices for an article code with an authorized POST. A null code returns false
     * without calling the receiver.
     */
    @Override
    public boolean getPrices(final ResponseReceiver<PriceInfoResponseData> responseReceiver, final String requestId, final String articleCode, final boolean getCachedResult) {
        if (articleCode == null) {
            return false;
        }

        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, com.calvitro.mobile.lib.commerce.R.string.price_articles_path);
        url = UrlHelper.appendDepartmentId(url, mCurrentDepartment);
        DataConverter.Helper<PriceInfoResponseData, ErrorList> dataConverterHelper = DataConverter.Helper.build(PriceInfoResponseData.class, ErrorList.class, null);

        Map<String, String> params = MapUtils.createSingleElementMap("articles", articleCode);

        // The call passes false for the parent's cache and no request listener, whatever
        // getCachedResult says.
        return execute(responseReceiver, dataConverterHelper, false, requestId, url, params, null, true, "POST", null, null);

    }

    /**
     * Fetches product references; a blank product code throws IllegalArgumentException.
     */
    @Override
    public boolean getProductReferences(ResponseReceiver<ProductReferenceList> responseReceiver, String requestId, String productCode, String referenceTypes, boolean getCachedResult, OnRequestListener onRequestListener) {
        if (StringUtils.isBlank(productCode)) {
            throw new IllegalArgumentException("The product code parameter is missing from the query");
        }

        String urlPath = MessageFormat.format(mContext.getString(com.calvitro.mobile.lib.commerce.R.string.product_refs_path), productCode);
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath);
        // referenceTypes is appended as raw text only when not blank, so multiple types must
        // already be in the form the backend expects.
        StringBuilder builder = new StringBuilder(url);
        if (StringUtils.isNotBlank(referenceTypes)) {
            builder.append("?referenceType=");
            builder.append(referenceTypes);
        }
        DataConverter.Helper<ProductReferenceList, ErrorList> dataConverterHelper = DataConverter.Helper.build(ProductReferenceList.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, builder.toString(), null, null, true, "GET", null, onRequestListener);
    }

    /**
     * Authorized GET of a product's documents with no department suffix; a blank code throws
     * IllegalArgumentException.
     */
    @Override
    public boolean getProductDocuments(ResponseReceiver<ProductDocuments> responseReceiver, String requestId, String productCode, boolean getCachedResult, OnRequestListener onRequestListener) {
        if (StringUtils.isBlank(productCode)) {
            throw new IllegalArgumentException("The product code parameter is missing from the query");
        }

        String urlPath = MessageFormat.format(mContext.getString(com.calvitro.mobile.lib.commerce.R.string.product_docs_path), productCode);
        String urlFinal = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath);

        DataConverter.Helper<ProductDocuments, ErrorList> dataConverterHelper = DataConverter.Helper.build(ProductDocuments.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlFinal, null, null, true, "GET", null, onRequestListener);
    }

    /**
     * Empties all six caches. Later calls to getProduct, getProductDetails, getStock,
     * getArticleVariant and getProductVariants then go to the network again.
     */
    public void invalidateCache() {
        mProductCache.clear();
        mStockCache.clear();
        mStockPosCache.clear();
        mArticleVariantCache.clear();
        mProductVariantCache.clear();
        mProductDetailCache.clear();
    }

    /**
     * Returns a product from mProductCache when present, otherwise fetches it authorized with the
     * current department and caches the result.
     */
    @Deprecated
    @Override
    public boolean getProduct(final ResponseReceiver<Product> responseReceiver, final String requestId, QueryProduct queryProduct, boolean includeVariants, boolean getCachedResult, OnRequestListener onRequestListener) {
        if (queryProduct == null
                || StringUtils.isBlank(queryProduct.getCode())) {
            throw new IllegalArgumentException("The product code parameter is missing from the query");
        }
        // The key joins code and catalog selection, e.g. "P1-null" when no selection is set.
        // includeVariants is not part of it, so a cached product is returned whatever that flag
        // says.
        final String cacheKey = queryProduct.getCode() + "-" + queryProduct.getCatalogSelection();
        // A cache hit is delivered synchronously, before this method returns true, with a null
        // request id. getCachedResult plays no part in this in-memory check.
        if (mProductCache.has(cacheKey)) {
            responseReceiver.onResponse(Response.createResponse(mProductCache.get(cacheKey), null, false));
            return true;
        }

        String urlPath = MessageFormat.format(mContext.getString(com.calvitro.mobile.lib.commerce.R.string.url_path_product), queryProduct.getCode(), queryProduct.getCatalogSelection(), includeVariants);
        String urlFinal = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath);
        urlFinal = UrlHelper.appendDepartmentId(urlFinal, mCurrentDepartment);
        DataConverter.Helper<Product, ErrorList> dataConverterHelper = DataConverter.Helper.build(Product.class, ErrorList.class, null);
        // CacheResponseReceiver stores the product only when the response carries data, so errors
        // are never cached.
        return execute(new CacheResponseReceiver<>(cacheKey, responseReceiver, mProductCache), dataConverterHelper, getCachedResult, requestId, urlFinal, null, null, true, "GET", null, onRequestListener);
    }

    /**
     * Product details through mProductDetailCache, keyed by product code alone; a null code
     * returns false with no callback.
     */
    @Override
    public boolean getProductDetails(ResponseReceiver<ProductDetailsData> responseReceiver, String requestId, String productCode, boolean getCachedResult, OnRequestListener onRequestListener) {
        if (productCode == null) {
            return false;
        }

        // Unlike getProduct, a cache hit here carries the caller's request id.
        if (mProductDetailCache.has(productCode)) {
            responseReceiver.onResponse(Response.createResponse(mProductDetailCache.get(productCode), requestId, false));
            return true;
        }

        String urlPath = mContext.getString(com.calvitro.mobile.lib.commerce.R.string.url_path_product_details);
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, MessageFormat.format(urlPath, productCode));
        url = UrlHelper.appendDepartmentId(url, mCurrentDepartment);
        DataConverter.Helper<ProductDetailsData, ErrorList> dataConverterHelper = DataConverter.Helper.build(ProductDetailsData.class, ErrorList.class, null);

        return execute(new CacheResponseReceiver<>(productCode, responseReceiver, mProductDetailCache), dataConverterHelper, getCachedResult, requestId, url, null, null, true, "GET", null, onRequestListener);
    }

    /**
     * Unauthorized-style flags aside, this is a plain authorized GET of a product's article
     * filter; productCode is not checked.
     */
    @Override
    public boolean getProductFilter(ResponseReceiver<ArticleFilter> responseReceiver, String requestId, String productCode, boolean getCachedResult, OnRequestListener onRequestListener) {
        String urlPath = MessageFormat.format(mContext.getString(com.calvitro.mobile.lib.commerce.R.string.product_filter_path), productCode);
        String urlFinal = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath);
        DataConverter.Helper<ArticleFilter, ErrorList> dataConverterHelper = DataConverter.Helper.build(ArticleFilter.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlFinal, null, null, true, "GET", null, onRequestListener);
    }

    /**
     * Fetches localization texts for a country and language as a raw String.
     */
    @Override
    public boolean getLocalizations(ResponseReceiver<String> responseReceiver, String requestId, String country, String language, boolean getCachedResult) {
        String urlPath = mContext.getString(com.calvitro.mobile.lib.commerce.R.string.url_path_localizations);
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath);
        Map<String, Object> queries = new HashMap<>();
        // The country is uppercased, e.g. "de" becomes "DE"; a null country throws
        // NullPointerException here.
        queries.put("country", country.toUpperCase());
        queries.put("language", language);
        DataConverter.Helper<String, ErrorList> dataConverterHelper = DataConverter.Helper.build(String.class, ErrorList.class, null);

        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, url, queries, null, false, "GET", null, null);
    }

    /**
     * Sends an empty parameter map rather than null, unauthorized, and parses the answer as a
     * CountryList.
     */
    @Override
    public boolean getCountryLanguages(ResponseReceiver<CountryList> responseReceiver, String requestId, boolean getCachedResult) {
        String urlPath = mContext.getString(com.calvitro.mobile.lib.commerce.R.string.url_path_country_languages);
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath);
        Map<String, Object> params = new HashMap<>();
        DataConverter.Helper<CountryList, ErrorList> dataConverterHelper = DataConverter.Helper.build(CountryList.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, url, params, null, false, "GET", null, null);
    }

    /**
     * Most request methods here end in this override. It places BgroupResponseInterceptor, which
     * shares mErrors, in front of the caller's receiver, so failures can be collected in one queue
     * before the receiver sees them.
     */
    @Override
    protected <T, Z> boolean execute(final ResponseCallback<T, Z> responseReceiver, final DataConverter.Helper<T, Z> dataConverterHelper, boolean getCachedResult, final String requestId, String urlFinal, Map parameters, Map<String, String> headers, boolean isAuthorizedRequest, String httpMethod, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        return executeRequest(new BgroupResponseInterceptor<>(mErrors, responseReceiver), dataConverterHelper, getCachedResult, requestId, urlFinal, parameters, headers, isAuthorizedRequest, httpMethod, viewsToDisable, onRequestListener);
    }

    @Override
    protected <T, Z> boolean executeRequest(final ResponseCallback<T, Z> responseReceiver, final DataConverter.Helper<T, Z> dataConverterHelper, final boolean getCachedResult, final String requestId, final String urlFinal, final Map parameters, final Map<String, String> headers, final boolean isAuthorizedRequest, final String httpMethod, final List<View> viewsToDisable, final OnRequestListener onRequestListener) {
        Map<String, String> newHeaders = new HashMap<>();
        if (headers != null) {
            newHeaders.putAll(headers);
        }

        return super.executeRequest(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlFinal, parameters, headers, isAuthorizedRequest, httpMethod, viewsToDisable, onRequestListener);
    }

    /**
     * Returns true at once when a gender is already stored under "GENDER", without a request.
     * Otherwise it returns whether getGender started one.
     */
    @Override
    public boolean getAndPersistGender(final Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The || short-circuits, so getGender runs only when nothing is stored yet.
        return sharedPreferences.getString("GENDER", null) != null || getGender(new ResponseReceiver<GenderData>() {
            @Override
            public void onResponse(Response<GenderData> response) {
                // Stores the whole GenderData as JSON; errors are ignored, so the next call simply
                // asks again.
                sharedPreferences.edit().putString("GENDER", new Gson().toJson(response.getData())).apply();
            }

            @Override
            public void onError(Response<ErrorList> response) {
            }
        });
    }

    /**
     * Authorized GET with no request id, no cache and no listener.
     */
    @Override
    public boolean getGender(ResponseReceiver<GenderData> responseReceiver) {
        String urlPath = mContext.getString(com.calvitro.mobile.lib.commerce.R.string.url_gender);
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath);
        DataConverter.Helper<GenderData, ErrorList> dataConverterHelper = DataConverter.Helper.build(GenderData.class, ErrorList.class);

        return execute(responseReceiver, dataConverterHelper, false, null, url, null, null, true, "GET", null, null);
    }

    /**
     * The product code travels as a query parameter rather than in the path, and the current
     * department is appended.
     */
    @Override
    public boolean getProductRecommendations(ResponseReceiver<RecommendationsData> responseReceiver, String requestId, String productCode, boolean getCachedResult, OnRequestListener onRequestListener) {
        String urlPath = mContext.getString(com.calvitro.mobile.lib.commerce.R.string.url_path_product_recommendations);
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath);
        url = UrlHelper.appendDepartmentId(url, mCurrentDepartment);

        Map<String, String> parameters = MapUtils.createSingleElementMap("productCode", productCode);
        DataConverter.Helper<RecommendationsData, ErrorList> dataConverterHelper = DataConverter.Helper.build(RecommendationsData.class, ErrorList.class);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, null, url, parameters, null, true, "GET", null, null);
    }

    /**
     * queryProducts must be non-null. Its category code and catalog selection fill the path, and
     * all its fields are also sent as parameters.
     */
    @Override
    public boolean getCategoryProducts(ResponseReceiver<ProductSearchPage> responseReceiver, QueryProducts queryProducts, String requestId, OnRequestListener onRequestListener) {
        String urlPath = MessageFormat.format(mContext.getString(com.calvitro.mobile.lib.commerce.R.string.url_path_category_products), queryProducts.getCategoryCode(), queryProducts.getCatalogSelection());
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath);
        url = UrlHelper.appendDepartmentId(url, mCurrentDepartment);

        // getCachedResult is fixed to true for this call.
        return execute(responseReceiver, DataConverter.Helper.build(ProductSearchPage.class, ErrorList.class), true, null, url, MapUtils.toMap(queryProducts), null, true, "GET", null, onRequestListener);
    }

    /**
     * Fetches an article's details unauthorized; a blank id throws IllegalArgumentException.
     */
    @Override
    public boolean getArticle(ResponseReceiver<ArticleRowFlyoutData> responseReceiver, String requestId, String articleId, boolean getCachedResult, OnRequestListener onRequestListener) {
        if (StringUtils.isBlank(articleId)) {
            throw new IllegalArgumentException("The article id parameter is missing from the query");
        }

        String urlPath = MessageFormat.format(mContext.getString(com.calvitro.mobile.lib.commerce.R.string.url_path_article_details), articleId);
        String urlFinal = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath);
        DataConverter.Helper<ArticleRowFlyoutData, ErrorList> dataConverterHelper = DataConverter.Helper.build(ArticleRowFlyoutData.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlFinal, null, null, false, "GET", null, onRequestListener);
    }

    @Override
    public boolean filterProducts(ResponseReceiver<ProductSearchPage> responseReceiver, String requestId, String query, boolean getCachedResult, OnRequestListener onRequestListener, String productsToLoad) {
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, mContext.getString(com.calvitro.mobile.lib.commerce.R.string.search_products_path));
        // Unlike getProducts, no catalog id goes into the path, and the query is joined with "?"
        // as given.
        url += "?" + query;

        String urlFinal = UrlHelper.appendDepartmentId(url, mCurrentDepartment);
        // Department goes first, then the page to load; the order matches how UrlHelper expects to
        // extend the URL.
        urlFinal = UrlHelper.appendCurrentPage(urlFinal, productsToLoad);

        return execute(responseReceiver, DataConverter.Helper.build(ProductSearchPage.class, ErrorList.class, null), getCachedResult, requestId, urlFinal, null, null, false, "GET", null, onRequestListener);
    }

    /**
     * Loads the default cart with no receiver, only to refresh the app-wide item count and the
     * stored cart id.
     */
    @Override
    public boolean getDefaultCart() {
        return getCart(null, null, null, false, null, false);
    }

    /**
     * Loads a cart and, on success, records its item count and code before the caller hears of it.
     * onCallback follows onResponse or onError when a receiver is given.
     */
    @Override
    public boolean getCart(final SaferResponseReceiver<Cart> responseReceiver, final String requestId, final SpecificCart specificCart, final boolean getCachedResult, final OnRequestListener onRequestListener, boolean reduced) {
        // A null cart or blank cart id gets a new SpecificCart. Such a cart is then filled with
        // the default cart id and the default user, so a given cart with a blank id loses its user
        // id too.
        SpecificCart finalSpecificCart = (specificCart == null || StringUtils.isBlank(specificCart.getCartId())) ? new SpecificCart() : specificCart;
        if (StringUtils.isBlank(finalSpecificCart.getCartId())) {
            finalSpecificCart.setCartId(getDefaultCartId(specificCart));
            finalSpecificCart.setUserId(getDefaultUserId(null));
        }

        return getCart(new ResponseReceiver<Cart>() {
            @Override
            public void onResponse(Response<Cart> response) {
                AbstractOrder abstractOrder = response.getData();
                // The count is the number of entries, not their summed quantities: entries of 2
                // and 3 items give 2. A null or empty entry list gives 0.
                ApiClient.setCartItemCount(CollectionUtils.isEmpty(abstractOrder.getEntries()) ? 0 : abstractOrder.getEntries().size());
                // The cart code is saved into the user information, so later getDefaultCartId
                // calls can use this cart.
                getUserInformation().setCartId(abstractOrder.getCode());
                saveUserInformation(getUserInformation(), getUserInformation().getUserId());

                if (responseReceiver != null) {
                    responseReceiver.onResponse(response);
                    // onCallback runs after the response or error callback, so cleanup in it sees
                    // their results.
                    responseReceiver.onCallback();
                }

            }

            @Override
            public void onError(Response<ErrorList> response) {
                if (responseReceiver != null) {
                    responseReceiver.onError(response);
                    responseReceiver.onCallback();
                }
            }
        }, requestId, finalSpecificCart, getCachedResult, null, onRequestListener, reduced);
    }

    /**
     * Creates an account with an unauthorized POST; the query object's fields become the request
     * parameters.
     */
    @Override
    public boolean registerUser(final ResponseReceiver<RegistrationData> responseReceiver, final String requestId, final QueryCreateUser querCreateUser, final OnRequestListener onRequestListener) {
        String urlPath = mContext.getString(com.calvitro.mobile.lib.commerce.R.string.url_path_registation);

        String urlFinal = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath);
        DataConverter.Helper<RegistrationData, ErrorList> dataConverterHelper = DataConverter.Helper.build(RegistrationData.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, false, requestId, urlFinal, MapUtils.toMap(querCreateUser), null, false, "POST", null, onRequestListener);
    }

    /**
     * The user is the one the central client keeps (its login stores it there), so the requests of
     * both clients go out as the same user.
     */
    @Override
    protected UserInformation getUserInformation() {
        // Checked on every call, so the source switches to the central client as soon as
        // ApiClient.client is set.
        return ApiClient.client != null ? ApiClient.client.userInfo : super.getUserInformation();
    }

    /**
     * Synchronized on the helper, so two saves from different callbacks here do not overlap.
     */
    @Override
    protected synchronized void saveUserInformation(UserInformation userInformation, String userId) {
        if (ApiClient.client != null) {
            ApiClient.client.saveUserInformation(userInformation, userId);
        } else {
            super.saveUserInformation(userInformation, userId);
        }
    }

    /**
     * False when no user information exists or the stored user is anonymous.
     */
    public boolean isLoggedIn() {
        return getUserInformation() != null
                && !getUserInformation().isAnonymous();
    }

    /**
     * Public access to the same user information the protected getter returns.
     */
    public UserInformation getUser() {
        return getUserInformation();
    }

    /**
     * Signs in with a chain of requests. It authenticates, fetches the profile, reloads
     * departments and stores the user and the CC-login flag. When a cart exists it merges it and
     * saves the merged cart before Firebase registration and success. Cost center results go to
     * the second receiver separately.
     */
    @Override
    public boolean login(final Context context, final SaferResponseReceiver<EmptyResponse> saferResponseReceiver, final SaferResponseReceiver<EmptyResponse> saferResponseReceiverCostCenters, final IQueryLogin queryLogin, final OnRequestListener onRequestListener) {
        // Runs only after authentication succeeds; an authentication error goes straight to
        // saferResponseReceiver.
        SaferResponseReceiver<EmptyResponse> responseReceiverEmptyLoginSucceeded = new SaferResponseReceiver<EmptyResponse>(){
            @Override
            public void onSaferResponse(final Response<EmptyResponse> response) {
                // The profile fetch also triggers gender and cost center loading through
                // getUserProfile's onSafeCallback.
                getUserProfile(new SaferResponseReceiver<User>() {
                    @Override
                    public void onSaferResponse(Response<User> responseUser) {
                        // Departments are reloaded as soon as the profile is known, before the
                        // cart is handled.
                        DepartmentRepository.getInstance(mContext).loadDepartments(mContext, true, true);
                        SharedPreferencesUtils.UserUtils.saveUser(responseUser.getData());
                        // Stores whether this login used QueryCCLogin; logout clears the flag
                        // again.
                        SharedPreferencesUtils.UserUtils.saveCCLogin(queryLogin instanceof QueryCCLogin);
                        // When hasCart() reports an existing cart, it is merged first, and success
                        // is reported only from the merge callback.
                        if(hasCart()) {
                            final SaferResponseReceiver<Cart> saferResponseReceiverCart = new SaferResponseReceiver<Cart>() {
                                @Override
                                public void onSaferResponse(Response<Cart> cartResponse) {
                                    // The merged cart's code replaces the stored cart id, so later
                                    // cart calls address the merged cart.
                                    getUserInformation().setCartId(cartResponse.getData().getCode());
                                    saveUserInformation(getUserInformation(), getUserInformation().getUserId());

                                    // Here the count comes from the cart's total items, unlike
                                    // getCart, which counts entries.
                                    ApiClient.setCartItemCount(cartResponse.getData().getTotalItems());
                                    // Registration happens in both branches, always after any cart
                                    // merge has finished.
                                    registerWithFirebase();
                                    if (saferResponseReceiver != null) {
                                        saferResponseReceiver.onSaferResponse(response);
                                    }
                                }

                                @Override
                                public void onSaferError(Response<ErrorList> errorListResponse) {
                                    ErrorList errorList = errorListResponse.getData();
                                    if (saferResponseReceiver != null) {
                                        // A localized fallback message is added only when the
                                        // backend gave none, so the caller always has text to
                                        // show.
                                        if (StringUtils.isEmpty(ErrorUtils.getFirstErrorMessage(errorList))) {
                                            ErrorUtils.addFirstErrorMessage(LocalizationManager.localize("login_first_user_request_failed").toString(),errorList);
                                        }
                                        saferResponseReceiver.onSaferError(errorListResponse);
                                    }
                                }

                                @Override
                                public Context getContext() {
                                    return context;
                                }
                            };
                            // Starts the merge; the login result is reported from the receiver
                            // above.
                            mergeCart(saferResponseReceiverCart);
                        } else {
                            registerWithFirebase();
                            if (saferResponseReceiver != null) {
                                saferResponseReceiver.onSaferResponse(response);
                            }
                        }
                    }

                    @Override
                    public void onSaferError(Response<ErrorList> error) {
                        ErrorList errorList = error.getData();
                        if (saferResponseReceiver != null) {
                            if (StringUtils.isEmpty(ErrorUtils.getFirstErrorMessage(errorList))) {
                                // When the profile request failed with a Volley AuthFailureError
                                // and the app flag on ApiClient.instance is set, the access-denied
                                // text names the user's country instead of the generic message.
                                if(error.getError() instanceof AuthFailureError && ApiClient.instance.isBernerApp()){
                                    // The country id is localized and stripped of underscores
                                    // before insertion, so a localized value "a_b" is shown as
                                    // "ab".
                                    ErrorUtils.addFirstErrorMessage(LocalizationManager.localizeWithArgs("sales_company_error_access_denied", LocalizationManager.localize(LocalizationRepository.getInstance(getContext()).getCountryId(getContext())).toString().replaceAll("_", "")).toString(), errorList);
                                }else {
                                    ErrorUtils.addFirstErrorMessage(LocalizationManager.localize("login_first_user_request_failed").toString(),errorList);
                                }
                            }
                            saferResponseReceiver.onSaferError(error);
                        }
                    }

                    // Passes the profile receiver's callback on to the caller's receiver.
                    @Override
                    public void onSafeCallback() {
                        if (saferResponseReceiver != null) {
                            saferResponseReceiver.onSafeCallback();
                        }
                    }

                    @Override
                    public Context getContext() {
                        return context;
                    }
                }, new ResponseReceiver<CostCenterManagement>() {
                    @Override
                    public void onResponse(Response<CostCenterManagement> responseFromCostCenter) {
                        if (saferResponseReceiverCostCenters != null) {
                            // responseFromCostCenter is received but not forwarded; the second
                            // receiver learns only that cost centers arrived.
                            saferResponseReceiverCostCenters.onSaferResponse(response);
                        }
                    }

                    @Override
                    public void onError(Response<ErrorList> errorListResponse) {
                        if (saferResponseReceiverCostCenters != null) {
                            saferResponseReceiverCostCenters.onSaferError(errorListResponse);
                        }
                    }
                }, null, null, false, null, onRequestListener);
            }

            @Override
            public void onSaferError(Response<ErrorList> error) {
                // Authentication failures are forwarded without a fallback message, unlike profile
                // and cart failures.
                if (saferResponseReceiver != null)
                    saferResponseReceiver.onSaferError(error);
            }

            @Override
            public Context getContext() {
                return context;
            }
        };

        // Returns whatever authenticate returns; every login uses the request id "AUTH_REQUEST".
        return authenticate(responseReceiverEmptyLoginSucceeded, "AUTH_REQUEST", queryLogin, false, null, onRequestListener);
    }

    /**
     * Registers the token with the backend using the current user's secure access token; a blank
     * token is dropped by tokenFirebaseToken.
     */
    public void registerFirebaseToken(String token, String accessToken) {
        tokenFirebaseToken(token, R.string.path_firebase_token_register, "registerFirebaseToken", getUserInformation().getSecureAccessToken());
    }

    /**
     * Same as registration with the unregister path; logout calls it before the user is deleted.
     */
    public void unregisterFirebaseToken(String token, String accessToken) {
       tokenFirebaseToken(token, R.string.path_firebase_token_unregister, "unregisterFirebaseToken", getUserInformation().getSecureAccessToken());
    }

    /**
     * Asks Firebase to delete this device's token; the task result is not observed.
     */
    public void deleteFirebaseToken(){
        FirebaseMessaging.getInstance().deleteToken();
    }

    /**
     * Fetches the Firebase token asynchronously, stores it globally and broadcasts it. Registering
     * it with the backend is left to whoever receives BROADCAST_FIREBASE_TOKEN.
     */
    public void registerWithFirebase() {
        try {
            // The try only covers starting the task; an exception inside the listener is not
            // caught by it.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                // A failed task is ignored, so nothing is stored or broadcast.
                if (!task.isSuccessful()) {
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();

                //save and broadcast
                if (StringUtils.isNotBlank(token)) {
                    // Stored under the key logout reads, so the token can be unregistered later.
                    SharedPreferencesUtils.FirebaseTokenStorage.save("FIREBASE_TOKEN_GLOBAL", token); //save token globally
                    // The broadcast is local to the app and uses ApiClient.instance as context.
                    Intent intent = new Intent("BROADCAST_FIREBASE_TOKEN").putExtra("FIREBASE_TOKEN", token);
                    LocalBroadcastManager.getInstance(ApiClient.instance).sendBroadcast(intent);
                }
            });
        } catch (Exception exception) {
            // Errors from Firebase setup are only printed; the login flow continues.
            exception.printStackTrace();
        }
    }

    /**
     * Looks up a product by EAN, unauthorized, with no department or cache.
     */
    @Override
    public boolean getArticleByEAN(final ResponseReceiver<Product> responseReceiver, String requestId, String ean, boolean getCachedResult, OnRequestListener onRequestListener) {
        // A blank EAN returns false without a callback.
        if (StringUtils.isBlank(ean)) {
            return false;
        }

        String urlPath = MessageFormat.format(mContext.getString(com.calvitro.mobile.lib.commerce.R.string.url_path_article_by_ean), ean);
        String urlFinal = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath);

        DataConverter.Helper<Product, ErrorList> dataConverterHelper = DataConverter.Helper.build(Product.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlFinal, null, null, false, "GET", null, onRequestListener);
    }

    /**
     * Stock for a material and quantity, cached in mStockCache; a blank material code returns
     * false with no callback.
     */
    public boolean getStock(final ResponseReceiver<MaterialStock> responseReceiver, String requestId, String materialCode, String quantity, boolean getCachedResult, OnRequestListener onRequestListener) {
        if (StringUtils.isBlank(materialCode)) {
            return false;
        }

        // Quantity is part of the key, so "M1-5" and "M1-10" are cached separately; a null
        // quantity gives "M1-null".
        final String stockCacheKey = materialCode + "-" + quantity;
        // Unlike the other caches, a hit is used only when getCachedResult is true; otherwise a
        // fresh answer replaces the entry.
        if (mStockCache.has(stockCacheKey) && getCachedResult) {
            responseReceiver.onResponse(Response.createResponse(mStockCache.get(stockCacheKey), requestId, false));
            return true;
        }

        // The path template goes through StringExtensions.transformToVolleyUrl before
        // MessageFormat inserts the material code.
        String urlPath = MessageFormat.format(StringExtensions.transformToVolleyUrl("materials/{materialCode}/stockAndStockAtPointOfService"), materialCode);
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath);

        Map<String, Object> query = new HashMap<>();
        query.put("quantity", quantity);

        // The quantity is appended as a query parameter before the department suffix is added.
        url += UrlHelper.appendQueryPrameters(query);
        url = UrlHelper.appendDepartmentId(url, mCurrentDepartment);

        DataConverter.Helper<MaterialStock, ErrorList> dataConverterHelper = DataConverter.Helper.build(MaterialStock.class, ErrorList.class, null);
        return execute(new CacheResponseReceiver<>(stockCacheKey, responseReceiver, mStockCache), dataConverterHelper, getCachedResult, requestId, url, null, null, true, "GET", null, onRequestListener);
    }

    /**
     * Authorized GET of a material as a Product with the current department; not cached, and blank
     * codes return false.
     */
    public boolean getMaterial(final ResponseReceiver<Product> responseReceiver, String requestId, String materialCode, boolean getCachedResult, OnRequestListener onRequestListener) {
        if (StringUtils.isBlank(materialCode)) {
            return false;
        }

        String urlPath = MessageFormat.format(mContext.getString(R.string.url_path_material), materialCode);
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath);
        url = UrlHelper.appendDepartmentId(url, mCurrentDepartment);

        DataConverter.Helper<Product, ErrorList> dataConverterHelper = DataConverter.Helper.build(Product.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, url, null, null, true, "GET", null, onRequestListener);
    }

    /**
     * Variant by EAN through mArticleVariantCache; a hit is answered regardless of
     * getCachedResult.
     */
    public boolean getArticleVariant(final ResponseReceiver<VariantOption> responseReceiver, String requestId, String ean, boolean getCachedResult, OnRequestListener onRequestListener) {
        if (StringUtils.isBlank(ean)) {
            return false;
        }

        // The key is the EAN alone, so the same EAN in another department is answered from the
        // same entry until it expires.
        if (mArticleVariantCache.has(ean)) {
            responseReceiver.onResponse(Response.createResponse(mArticleVariantCache.get(ean), requestId, false));
            return true;
        }

        String urlPath = MessageFormat.format(mContext.getString(R.string.url_path_article_variant), ean);
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath);
        url = UrlHelper.appendDepartmentId(url, mCurrentDepartment);

        DataConverter.Helper<VariantOption, ErrorList> dataConverterHelper = DataConverter.Helper.build(VariantOption.class, ErrorList.class, null);
        return execute(new CacheResponseReceiver<>(ean, responseReceiver, mArticleVariantCache), dataConverterHelper, getCachedResult, requestId, url, null, null, true, "GET", null, onRequestListener);
    }

    /**
     * Variants by material code in their own cache, so they never mix with getProduct's entries in
     * mProductCache.
     */
    public boolean getProductVariants(final ResponseReceiver<Product> responseReceiver, String requestId, String materialCode, boolean getCachedResult, OnRequestListener onRequestListener) {
        if (StringUtils.isBlank(materialCode)) {
            return false;
        }

        // A hit carries the caller's request id and returns true after the callback.
        if (mProductVariantCache.has(materialCode)) {
            responseReceiver.onResponse(Response.createResponse(mProductVariantCache.get(materialCode), requestId, false));
            return true;
        }

        String urlPath = MessageFormat.format(mContext.getString(R.string.url_path_product_variants), materialCode);
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath);
        url = UrlHelper.appendDepartmentId(url, mCurrentDepartment);

        DataConverter.Helper<Product, ErrorList> dataConverterHelper = DataConverter.Helper.build(Product.class, ErrorList.class, null);
        return execute(new CacheResponseReceiver<>(materialCode, responseReceiver, mProductVariantCache), dataConverterHelper, getCachedResult, requestId, url, null, null, true, "GET", null, onRequestListener);
    }

    /**
     * Successors and replacements for a material, unauthorized with the current department; a
     * blank code returns false.
     */
    @Override
    public boolean getSuccessorReplacements(final ResponseReceiver<ReferenceDataList> responseReceiver, String requestId, String materialCode, boolean getCachedResult, OnRequestListener onRequestListener) {
        if (StringUtils.isBlank(materialCode)) {
            return false;
        }

        String urlPath = MessageFormat.format(mContext.getString(R.string.url_path_successor_replacements), materialCode);
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath);
        url = UrlHelper.appendDepartmentId(url, mCurrentDepartment);

        DataConverter.Helper<ReferenceDataList, ErrorList> dataConverterHelper = DataConverter.Helper.build(ReferenceDataList.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, url, null, null, false, "GET", null, onRequestListener);
    }

    /**
     * Same as getSuccessorReplacements but keyed by an article's EAN.
     */
    @Override
    public boolean getSuccessorReplacementsByArticle(final ResponseReceiver<ReferenceDataList> responseReceiver, String requestId, String ean, boolean getCachedResult, OnRequestListener onRequestListener) {
        if (StringUtils.isBlank(ean)) {
            return false;
        }

        String urlPath = MessageFormat.format(mContext.getString(R.string.url_path_successor_replacements_by_article), ean);
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath);
        url = UrlHelper.appendDepartmentId(url, mCurrentDepartment);

        DataConverter.Helper<ReferenceDataList, ErrorList> dataConverterHelper = DataConverter.Helper.build(ReferenceDataList.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, url, null, null, false, "GET", null, onRequestListener);
    }

    /**
     * Authorized GET of quick-redemption vouchers; the path holds no user, cart or department.
     */
    @Override
    public boolean getCartVouchersQuickRedemption(ResponseReceiver<VoucherList> responseReceiver, String requestId, SpecificCart specificCart, boolean getCachedResult, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_path_cart_vouchers_quick_redemption);
        DataConverter.Helper<VoucherList, ErrorList> dataConverterHelper = DataConverter.Helper.build(VoucherList.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlPath, null, null, true, "GET", viewsToDisable, onRequestListener);
    }

    /**
     * Releases a voucher from the default cart with an authorized POST. The voucher is the JSON
     * body, and the request id is null.
     */
    @Override
    public boolean deleteCartVoucher(ResponseReceiver<EmptyResponse> responseReceiver, String departmentId, String orderCode, Voucher voucher, boolean getCachedResult, OnRequestListener onRequestListener) {
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.path_cart_voucher_release, getDefaultUserId(null), getDefaultCartId(null));
        // orderCode is appended with its own "?" and no encoding, before the department suffix is
        // added.
        urlPath = orderCode != null ? urlPath + String.format("?orderCode=%s", orderCode) : urlPath;
        // Passes null as the extra department id, so only mCurrentDepartment can reach the URL
        // here.
        urlPath = UrlHelper.appendDepartmentId(urlPath, mCurrentDepartment, null);

        Map<String, String> headers = null;
        // A given departmentId only adds the release header; it does not change the URL.
        if (departmentId != null) {
            headers = new HashMap<>();
            headers.put("isReleaseOfCart", "true");
        }

        // Gson serializes the whole Voucher object as the body.
        Map<String, String> parameters = MapUtils.createSingleElementMap("application/json", new Gson().toJson(voucher));
        DataConverter.Helper<EmptyResponse, ErrorList> dataConverterHelper = DataConverter.Helper.build(EmptyResponse.class, ErrorList.class, null);

            return execute(responseReceiver, dataConverterHelper, getCachedResult, null, urlPath, parameters, headers, true, "POST", null, onRequestListener);
    }

    /**
     * Lists the user's departments; no department suffix is added.
     */
    @Override
    public boolean getDepartments(ResponseReceiver<DepartmentList> responseReceiver, String requestId, boolean getCachedResult, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        String userId = getDefaultUserId(null);
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_path_departments, userId);
        DataConverter.Helper<DepartmentList, ErrorList> dataConverterHelper = DataConverter.Helper.build(DepartmentList.class, ErrorList.class, null);

        // departmentsOnly=true is sent on every call.
        Map<String, String> parameters = MapUtils.createSingleElementMap("departmentsOnly", "true");

        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlPath, parameters, null, true, "GET", viewsToDisable, onRequestListener);
    }


    /**
     * Shared by register and unregister: posts the token to the given path with headers built from
     * the access token, and only logs the outcome.
     */
    private void tokenFirebaseToken(String token, int relativePath, final String requestId, String accessToken) {
        // A blank token sends nothing and logs nothing.
        if (StringUtils.isBlank(token)) {
            return;
        }
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, relativePath);
        // The token is URL-encoded and appended straight to the path, so a ":" in it travels as
        // "%3A".
        String url = urlPath + URLEncoder.encode(token);
        // The receiver only logs success or error under the request id; callers get no result.
        ResponseReceiverEmpty responseReceiverEmpty = new ResponseReceiverEmpty() {
            @Override
            public void onResponse(Response<EmptyResponse> response) {
                Logger.i(TAG, requestId + ": success");
            }

            @Override
            public void onError(Response<ErrorList> response) {
                Logger.e(TAG, requestId + ": error");
            }
        };

        DataConverter.Helper<EmptyResponse, ErrorList> dataConverterHelper = DataConverter.Helper.build(EmptyResponse.class, ErrorList.class, null);
        // Headers come from createHeaders with the given access token; the return value of execute
        // is discarded.
        execute(responseReceiverEmpty, dataConverterHelper, false, requestId, url, null, createHeaders(null, accessToken), true, "POST", null, null);
    }

    /**
     * Fetches the user profile and stores it in preferences. It keeps the stored key account
     * selection and broadcasts a login when the user changed. The wrapper's safe callback then
     * loads gender and cost centers.
     */
    @Override
    public boolean getUserProfile(final ResponseReceiver<User> responseReceiver, final ResponseReceiver<CostCenterManagement> costCenterManagementResponseReceiver, final String requestId, SpecificUser specificUser, final boolean getCachedResult, final List<View> viewsToDisable, final OnRequestListener onRequestListener) {
        // A null User in the answer neither updates storage nor notifies responseReceiver.
        SaferResponseReceiver<User> receiver = new SaferResponseReceiver<User>() {
            @Override
            public void onSaferResponse(Response<User> response) {
                User data = response.getData();

                //keep the key account selection of the stored user
                User storedUser = SharedPreferencesUtils.UserUtils.getUser();
                // Equality is decided by User.equals. When the fetched user equals the stored one,
                // its key account selection is copied over, so a stored true survives an answer
                // that says false.
                if (data != null && data.equals(storedUser)) {
                    data.setKeyAccountSelected(storedUser.isKeyAccountSelected());
                }

                // The fetched user is saved before the caller is notified, so the caller already
                // finds it in preferences.
                if(data != null) {
                    SharedPreferencesUtils.UserUtils.saveUser(data);
                    // A user that does not equal the stored one, including one fetched when
                    // nothing is stored, sends the login broadcast.
                    if (!data.equals(storedUser)) {
                        sendLoginBroadcast();
                    }
                    if (responseReceiver != null) {
                        responseReceiver.onResponse(response);
                    }
                }
            }

            @Override
            public void onSaferError(Response<ErrorList> error) {
                if (responseReceiver != null) {
                    responseReceiver.onError(error);
                }
            }

            // Whenever SaferResponseReceiver invokes this callback, gender is fetched if missing
            // and cost centers are refreshed.
            @Override
            public void onSafeCallback() {
                getAndPersistGender(mContext);
                // Cost centers follow the current department and go to the login's cost center
                // receiver; with a null receiver they are still persisted and posted.
                getAndPersistCostCenters(costCenterManagementResponseReceiver, null, false, null, onRequestListener, mCurrentDepartment);
            }

            @Override
            public Context getContext() {
                return mContext;
            }
        };

        DataConverter.Helper<User, ErrorList> dataConverterHelper = DataConverter.Helper.build(User.class, ErrorList.class, null);
        // specificUser chooses the user in the path; null uses the default user.
        String urlFinal = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.path_user, getDefaultUserId(specificUser));

        return execute(receiver, dataConverterHelper, getCachedResult, requestId, urlFinal, null, null, true, "GET", viewsToDisable, onRequestListener);
    }

    /**
     * Authorized GET of payment modes for the given or default cart.
     */
    @Override
    public boolean getPaymentModes(final ResponseReceiver<PaymentModes> responseReceiver, final String requestId, SpecificCart specificCart, final boolean getCachedResult, final List<View> viewsToDisable, final OnRequestListener onRequestListener) {
        String userId = getDefaultUserId(specificCart);
        String cartId = getDefaultCartId(specificCart);
        DataConverter.Helper<PaymentModes, ErrorList> dataConverterHelper = DataConverter.Helper.build(PaymentModes.class, ErrorList.class, null);
        String urlFinal = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.path_payment_modes, userId, cartId);

        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlFinal, null, null, true, "GET", viewsToDisable, onRequestListener);
    }

    /**
     * Sets a cart's payment mode with an authorized PUT; the mode is part of the path.
     */
    @Deprecated
    @Override
    public boolean updatePaymentModes(final ResponseReceiver<PaymentType> responseReceiver, final String requestId, final String paymentMode, final SpecificCart specificCart, final boolean getCachedResult, final List<View> viewsToDisable, final OnRequestListener onRequestListener) {
        String userId = getDefaultUserId(specificCart);
        String cartId = getDefaultCartId(specificCart);
        DataConverter.Helper<PaymentType, ErrorList> dataConverterHelper = DataConverter.Helper.build(PaymentType.class, ErrorList.class, null);
        String urlFinal = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_path_cart_paymentmodes_update, userId, cartId, paymentMode);

        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlFinal, null, null, true, "PUT", viewsToDisable, onRequestListener);
    }

    /**
     * Concatenates backend URL and path with no separator added.
     */
    public String getTermsAndConditionsLink() {
        return mConfiguration.getBackendUrl() + mContext.getString(R.string.url_path_terms_and_conditions);
    }

    /**
     * Built like getTermsAndConditionsLink, from the privacy path.
     */
    public String getPrivacyStatementLink() {
        return mConfiguration.getBackendUrl() + mContext.getString(R.string.url_path_privacy_terms);
    }

    /**
     * Uses the given departmentId rather than mCurrentDepartment, and sends no parameters.
     */
    @Override
    public boolean getDeliveryAddresses(ResponseReceiver<AddressList> responseReceiver, String departmentId, String requestId, boolean getCachedResult, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        String userId = getDefaultUserId(null);
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_path_addresses, userId);
        urlPath = UrlHelper.appendDepartmentId(urlPath, departmentId);
        DataConverter.Helper<AddressList, ErrorList> dataConverterHelper = DataConverter.Helper.build(AddressList.class, ErrorList.class, null);
        Map<String, Object> queries = null;
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlPath, queries, null, true, "GET", viewsToDisable, onRequestListener);
    }

    /**
     * Adds an address with an authorized POST; the address is the JSON body.
     */
    @Override
    public boolean addDeliveryAddresses(ResponseReceiver<Address> responseReceiver, QueryAddressAddUpdate query, boolean visibleForAllSalesOrg, String requestId, boolean getCachedResult, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        // The visibility flag goes into the path as the text "true" or "false".
        String queryData = visibleForAllSalesOrg ? "true" : "false";
        String userId = getDefaultUserId(null);
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_path_address_add, userId, queryData);
        urlPath = UrlHelper.appendDepartmentId(urlPath, mCurrentDepartment);
        DataConverter.Helper<Address, ErrorList> dataConverterHelper = DataConverter.Helper.build(Address.class, ErrorList.class, null);
        Map<String, String> parameters = MapUtils.createSingleElementMap("application/json", new Gson().toJson(query));
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlPath, parameters, null, true, "POST", viewsToDisable, onRequestListener);
    }

    /**
     * Authorized PUT of the address as JSON, with a Void result and no department suffix.
     */
    @Override
    public boolean updateDeliveryAddresses(ResponseReceiver<Void> responseReceiver, String addressId, QueryAddressAddUpdate query, String requestId, boolean getCachedResult, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        String userId = getDefaultUserId(null);
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_path_address, userId, addressId);

        Map<String, String> parameters = MapUtils.createSingleElementMap("application/json", new Gson().toJson(query));
        DataConverter.Helper<Void, ErrorList> dataConverterHelper = DataConverter.Helper.build(Void.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlPath, parameters, null, true, "PUT", viewsToDisable, onRequestListener);
    }

    /**
     * Authorized GET of the chemical summary for a code placed in the path.
     */
    @Override
    public boolean getChemicalSummary(ResponseReceiver<com.calvitro.mobile.lib.commerce.data.chemical.ProductList> responseReceiver, String requestId, String code, boolean getCachedResult, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        DataConverter.Helper<com.calvitro.mobile.lib.commerce.data.chemical.ProductList, ErrorList> dataConverterHelper = DataConverter.Helper.build(com.calvitro.mobile.lib.commerce.data.chemical.ProductList.class, ErrorList.class, null);
        String urlPath;
        urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_path_chemical_summary, code);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlPath, null, null, true, "GET", viewsToDisable, onRequestListener);
    }

    /**
     * Authorized GET with no request id or listener; the current department is appended.
     */
    @Override
    public boolean getRiskAssessments(ResponseReceiver<RiskAssessmentList> responseReceiver, boolean getCachedResult) {
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_path_chemical_risk_assessments);
        urlPath = UrlHelper.appendDepartmentId(urlPath, mCurrentDepartment);
        DataConverter.Helper<RiskAssessmentList, ErrorList> dataConverterHelper = DataConverter.Helper.build(RiskAssessmentList.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, null, urlPath, null, null, true, "GET", null, null);
    }

    /**
     * Chemical detail is a POST whose body is a chemical Product holding only the article id.
     */
    public boolean getChemicalDetail(ResponseReceiver<Detail> responseReceiver, String requestId, String articleId, boolean getCachedResult, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        DataConverter.Helper<Detail, ErrorList> dataConverterHelper = DataConverter.Helper.build(Detail.class, ErrorList.class, null);
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_path_chemical_detail);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlPath, getArticleNumberJsonMap(articleId), null, true, "POST", viewsToDisable, onRequestListener);
    }

    /**
     * Same POST body as getChemicalDetail, sent to the documents path.
     */
    public boolean getChemicalDocuments(ResponseReceiver<ArticleDocumentsData> responseReceiver, String requestId, String articleId, boolean getCachedResult, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        DataConverter.Helper<ArticleDocumentsData, ErrorList> dataConverterHelper = DataConverter.Helper.build(ArticleDocumentsData.class, ErrorList.class, null);
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_path_chemical_documents);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlPath, getArticleNumberJsonMap(articleId), null, true, "POST", viewsToDisable, onRequestListener);
    }

    /**
     * No cache, request id, views or listener; only the receiver and article id are needed.
     */
    public boolean getWorkPlaceInstructionCard(ResponseReceiver<CmDocumentList> responseReceiver, String articleId) {
        DataConverter.Helper<CmDocumentList, ErrorList> dataConverterHelper = DataConverter.Helper.build(CmDocumentList.class, ErrorList.class, null);
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_path_chemical_workplaceInstructionCard);
        return execute(responseReceiver, dataConverterHelper, false, null, urlPath, getArticleNumberJsonMap(articleId), null, true, "POST", null, null);
    }

    /**
     * Built like getWorkPlaceInstructionCard, for the safety data sheet path.
     */
    public boolean getSecurityDataSheet(ResponseReceiver<CmSdsDocumentList> responseReceiver, String articleId) {
        DataConverter.Helper<CmSdsDocumentList, ErrorList> dataConverterHelper = DataConverter.Helper.build(CmSdsDocumentList.class, ErrorList.class, null);
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_path_chemical_safetyDataSheet);
        return execute(responseReceiver, dataConverterHelper, false, null, urlPath, getArticleNumberJsonMap(articleId), null, true, "POST", null, null);
    }

    /**
     * Builds the body shared by the chemical POSTs.
     */
    private Map getArticleNumberJsonMap(final String articleId) {
        // Only the first field is set; the five strings are empty and both lists are empty, so the
        // serialized JSON has these values rather than nulls.
        com.calvitro.mobile.lib.commerce.data.chemical.Product product = new com.calvitro.mobile.lib.commerce.data.chemical.Product(articleId, "", "", "", "", "", new ArrayList<>(), new ArrayList<>());
        return MapUtils.createSingleElementMap("application/json", new Gson().toJson(product));
    }

    /**
     * Authorized GET of the chemical organisation tree, with no department suffix.
     */
    public boolean getChemicalOrganistationtree(ResponseReceiver<OrganisationTree> responseReceiver, String requestId, boolean getCachedResult, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        DataConverter.Helper<OrganisationTree, ErrorList> dataConverterHelper = DataConverter.Helper.build(OrganisationTree.class, ErrorList.class, null);

        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_path_chemical_organisation_tree);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlPath, null, null, true, "GET", viewsToDisable, onRequestListener);
    }

    /**
     * Authorized DELETE of an address by id, with a Void result.
     */
    @Override
    public boolean deleteDeliveryAddresses(ResponseReceiver<Void> responseReceiver, String addressId, String requestId, boolean getCachedResult, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        String userId = getDefaultUserId(null);
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_path_address, userId, addressId);

        DataConverter.Helper<Void, ErrorList> dataConverterHelper = DataConverter.Helper.build(Void.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlPath, null, null, true, "DELETE", viewsToDisable, onRequestListener);
    }

    /**
     * Authorized GET with the current department, no cache and no request id.
     */
    @Override
    public boolean getExpressCheckoutOptions(ResponseReceiver<ExpressCheckout> responseReceiver) {
        String urlPath = mContext.getString(com.calvitro.mobile.lib.commerce.R.string.url_express_checkout);
        String url = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, urlPath);
        url = UrlHelper.appendDepartmentId(url, mCurrentDepartment);
        DataConverter.Helper<ExpressCheckout, ErrorList> dataConverterHelper = DataConverter.Helper.build(ExpressCheckout.class, ErrorList.class);
        return execute(responseReceiver, dataConverterHelper, false, null, url, null, null, true, "GET", null, null);
    }

    /**
     * Updates the user through an unauthorized PUT with a JSON body. The caller is notified only
     * after the profile has been fetched again.
     */
    @Override
    public boolean updateUserInformation(final ResponseReceiver<Void> responseReceiver, final String requestId, final QueryUserUpdate queryUserCreate, final OnRequestListener onRequestListener, boolean getCachedResult) {
        String userId = getDefaultUserId(null);
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_user_update, userId);
        urlPath = UrlHelper.appendDepartmentId(urlPath, mCurrentDepartment);
        // UserUpdateResponseReceiver refreshes the stored profile before passing the original
        // response on.
        UserUpdateResponseReceiver newReceiver = new UserUpdateResponseReceiver(responseReceiver);

        Map<String, String> parameters = MapUtils.createSingleElementMap("application/json", new Gson().toJson(queryUserCreate));
        DataConverter.Helper<Void, ErrorList> dataConverterHelper = DataConverter.Helper.build(Void.class, ErrorList.class, null);
        return execute(newReceiver, dataConverterHelper, getCachedResult, requestId, urlPath, parameters, null, false, "PUT", null, onRequestListener);
    }

    /**
     * Like updateUserInformation, but the new email goes into the path and no body is sent.
     */
    @Override
    public boolean updateUserEmail(final ResponseReceiver<Void> responseReceiver, final String requestId, final QueryUserEmailUpdate queryUserCreate, final OnRequestListener onRequestListener, boolean getCachedResult) {
        String userId = getDefaultUserId(null);
        // queryUserCreate must be non-null; its email is formatted into the path.
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_user_update_email, userId, queryUserCreate.getEmail());
        urlPath = UrlHelper.appendDepartmentId(urlPath, mCurrentDepartment);
        ResponseReceiver<Void> newReceiver = new UserUpdateResponseReceiver(responseReceiver);

        DataConverter.Helper<Void, ErrorList> dataConverterHelper = DataConverter.Helper.build(Void.class, ErrorList.class, null);
        return execute(newReceiver, dataConverterHelper, getCachedResult, requestId, urlPath, null, null, false, "PUT", null, onRequestListener);
    }

    /**
     * Like updateUserEmail, with the old and new password formatted into the path.
     */
    @Override
    public boolean updateUserPassword(final ResponseReceiver<Void> responseReceiver, final String requestId, final QueryUserPasswordUpdate queryUserCreate, final OnRequestListener onRequestListener, boolean getCachedResult) {
        String userId = getDefaultUserId(null);
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_user_update_password, userId, queryUserCreate.getOld(), queryUserCreate.getNewPassword());
        urlPath = UrlHelper.appendDepartmentId(urlPath, mCurrentDepartment);
        UserUpdateResponseReceiver newReceiver = new UserUpdateResponseReceiver(responseReceiver);

        DataConverter.Helper<Void, ErrorList> dataConverterHelper = DataConverter.Helper.build(Void.class, ErrorList.class, null);
        return execute(newReceiver, dataConverterHelper, getCachedResult, requestId, urlPath, null, null, false, "PUT", null, onRequestListener);
    }

    /**
     * Lists the user's bookmarks or, when shared is true, the shared ones, with an unauthorized
     * GET.
     */
    @Override
    public boolean getUserBookmarks(final ResponseReceiver<RemoteBookmarkList> responseReceiver, final String requestId, final boolean shared, boolean getCachedResult, final OnRequestListener onRequestListener) {
        String userId = getDefaultUserId(null);
        int path = !shared ? R.string.url_user_bookmarks : R.string.url_user_shared_bookmarks;
        String finalUrlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, path, userId);
        finalUrlPath = UrlHelper.appendDepartmentId(finalUrlPath, mCurrentDepartment);
        DataConverter.Helper<RemoteBookmarkList, ErrorList> dataConverterHelper = DataConverter.Helper.build(RemoteBookmarkList.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, finalUrlPath, null, null, false, "GET", null, onRequestListener);
    }

    /**
     * Unauthorized GET of one bookmark list by id, with the current department.
     */
    @Override
    public boolean getBookmarkDetail(final ResponseReceiver<RemoteBookmarkEntry> responseReceiver, final String requestId, final String id, boolean getCachedResult, final OnRequestListener onRequestListener) {
        String userId = getDefaultUserId(null);
        String finalUrlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_user_bookmark_detail, userId, id);
        finalUrlPath = UrlHelper.appendDepartmentId(finalUrlPath, mCurrentDepartment);
        DataConverter.Helper<RemoteBookmarkEntry, ErrorList> dataConverterHelper = DataConverter.Helper.build(RemoteBookmarkEntry.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, finalUrlPath, null, null, false, "GET", null, onRequestListener);
    }

    /**
     * Unauthorized DELETE on the clear path for the given id; the answer is the remaining list.
     */
    @Override
    public boolean clearBookmark(final ResponseReceiver<RemoteBookmarkList> responseReceiver, final String requestId, final String id, boolean getCachedResult, final OnRequestListener onRequestListener) {
        String userId = getDefaultUserId(null);
        String finalUrlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_user_clear_bookmark, userId, id);
        finalUrlPath = UrlHelper.appendDepartmentId(finalUrlPath, mCurrentDepartment);
        DataConverter.Helper<RemoteBookmarkList, ErrorList> dataConverterHelper = DataConverter.Helper.build(RemoteBookmarkList.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, finalUrlPath, null, null, false, "DELETE", null, onRequestListener);
    }

    /**
     * Sharing is requested with a GET, and the answer is the updated bookmark list.
     */
    @Override
    public boolean shareBookmark(final ResponseReceiver<RemoteBookmarkList> responseReceiver, final String requestId, final String id, boolean getCachedResult, final OnRequestListener onRequestListener) {
        String userId = getDefaultUserId(null);
        String finalUrlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_user_bookmark_share, userId, id);
        finalUrlPath = UrlHelper.appendDepartmentId(finalUrlPath, mCurrentDepartment);
        DataConverter.Helper<RemoteBookmarkList, ErrorList> dataConverterHelper = DataConverter.Helper.build(RemoteBookmarkList.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, finalUrlPath, null, null, false, "GET", null, onRequestListener);
    }

    /**
     * isEanBookmark picks the EAN or the label request path; the result is Void.
     */
    @Override
    public boolean shareBookmarkRequest(final ResponseReceiver<Void> responseReceiver, final String requestId, final String id, final boolean isEanBookmark, boolean getCachedResult, final OnRequestListener onRequestListener) {
        String userId = getDefaultUserId(null);
        String finalUrlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, isEanBookmark ? R.string.url_user_bookmark_request_ean : R.string.url_user_bookmark_request_labels, userId, id);
        finalUrlPath = UrlHelper.appendDepartmentId(finalUrlPath, mCurrentDepartment);
        DataConverter.Helper<Void, ErrorList> dataConverterHelper = DataConverter.Helper.build(Void.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, finalUrlPath, null, null, false, "GET", null, onRequestListener);
    }

    /**
     * Creates a bookmark with an unauthorized POST built from the query's fields.
     */
    @Override
    public boolean createUserBookmark(final ResponseReceiver<RemoteBookmarkList> responseReceiver, final String requestId, final CreateBookmarkQuery query, final boolean getCachedResult, final OnRequestListener onRequestListener) {
        String userId = getDefaultUserId(null);
        String finalUrlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_user_create_bookmarks, userId);
        finalUrlPath = UrlHelper.appendDepartmentId(finalUrlPath, mCurrentDepartment);
        // Quantity is sent as text; the other values are passed as their getters return them.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("name", query.getName());
        parameters.put("materialId", query.getMaterialId());
        parameters.put("articleId", query.getArticleId());
        parameters.put("code", query.getCode());
        parameters.put("quantity", String.valueOf(query.getQuantity()));

        DataConverter.Helper<RemoteBookmarkList, ErrorList> dataConverterHelper = DataConverter.Helper.build(RemoteBookmarkList.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, finalUrlPath, parameters, null, false, "POST", null, onRequestListener);
    }

    /**
     * Unauthorized DELETE of a whole bookmark list by id.
     */
    @Override
    public boolean deleteBookmark(final ResponseReceiver<RemoteBookmarkList> responseReceiver, final String requestId, final String id, boolean getCachedResult, final OnRequestListener onRequestListener) {
        String userId = getDefaultUserId(null);
        String finalUrlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_user_delete_bookmark, userId, id);
        finalUrlPath = UrlHelper.appendDepartmentId(finalUrlPath, mCurrentDepartment);
        DataConverter.Helper<RemoteBookmarkList, ErrorList> dataConverterHelper = DataConverter.Helper.build(RemoteBookmarkList.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, finalUrlPath, null, null, false, "DELETE", null, onRequestListener);
    }

    /**
     * Changes one bookmark entry with an unauthorized PUT; material and quantity travel as query
     * parameters, not a body.
     */
    @Override
    public boolean changeBookmark(final ResponseReceiver<RemoteBookmarkEntry> responseReceiver, final String requestId, final String id, final QueryChangeBookmarkEntry query, boolean getCachedResult, final OnRequestListener onRequestListener) {
        String userId = getDefaultUserId(null);
        int path =  R.string.url_user_change_bookmark;
        // Bookmark id and entry id both go into the path; this is the only bookmark call without a
        // department suffix.
        String finalUrlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, path, userId, id, query.getEntryId());

        Map<String, Object> params = new HashMap<>();
        params.put("materialId", query.getMaterialId());
        params.put("quantity", query.getQuantity());

        // The parameter string is added after the path, before the request is sent.
        finalUrlPath += UrlHelper.appendQueryPrameters(params);
        DataConverter.Helper<RemoteBookmarkEntry, ErrorList> dataConverterHelper = DataConverter.Helper.build(RemoteBookmarkEntry.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, finalUrlPath, null, null, false, "PUT", null, onRequestListener);
    }

    /**
     * Deletes one material from a bookmark list; code and material id go into the path.
     */
    @Override
    public boolean deleteBookmarkEntry(ResponseReceiver<RemoteBookmarkList> responseReceiver, String requestId, String code, String materialId, boolean getCachedResult, OnRequestListener onRequestListener) {
        String userId = getDefaultUserId(null);
        int path =  R.string.url_user_delete_bookmark_entry;
        String finalUrlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, path, userId, code, materialId);
        finalUrlPath = UrlHelper.appendDepartmentId(finalUrlPath, mCurrentDepartment);
        DataConverter.Helper<RemoteBookmarkList, ErrorList> dataConverterHelper = DataConverter.Helper.build(RemoteBookmarkList.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, finalUrlPath, null, null, false, "DELETE", null, onRequestListener);
    }

    /**
     * Adds several codes with quantities to a bookmark list, named in the body, with an
     * unauthorized POST.
     */
    @Override
    public boolean addAllToBookmark(final ResponseReceiver<RemoteBookmarkList> responseReceiver, final String requestId, final String code, final AddAllQuery query, final boolean getCachedResult, final OnRequestListener onRequestListener) {
        String userId = getDefaultUserId(null);
        // A null code becomes "", which leaves an empty segment in the path.
        String urlPath = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_path_bookmarks_add_all, userId, code != null ? code : "");
        // The empty segment is then collapsed: a double slash not preceded by ":" becomes one, so
        // a path such as users/u1/bookmarks//add becomes users/u1/bookmarks/add while the scheme's
        // "//" stays.
        String urlFinal = code == null ? urlPath.replaceAll("(?<!:)//", "/") : urlPath;
        urlFinal = UrlHelper.appendDepartmentId(urlFinal, mCurrentDepartment);

        DataConverter.Helper<RemoteBookmarkList, ErrorList> dataConverterHelper = DataConverter.Helper.build(RemoteBookmarkList.class, ErrorList.class, null);
        // Codes with quantities and the list name become the two body parameters.
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlFinal, MapUtils.createElementMap("codesAndQuantities", query.getCodesAndQuantities(), "name", query.getName()), null, false, "POST", null, onRequestListener);
    }

    /**
     * Points of service and delivery data for articles and quantities.
     */
    @Override
    public boolean getPosAndDpd(final ResponseReceiver<PointOfServiceList> responseReceiver, boolean getCachedResult, final OnRequestListener onRequestListener, String articleEans, String quantities) {
        // Null EANs or quantities become empty strings, so the path never contains the text
        // "null".
        String urlFinal = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_point_of_service_and_dpd_merged, getDefaultUserId(null), articleEans != null ? articleEans : "", quantities != null ? quantities : "");
        DataConverter.Helper<PointOfServiceList, ErrorList> dataConverterHelper = DataConverter.Helper.build(PointOfServiceList.class, ErrorList.class, null);

        return execute(responseReceiver, dataConverterHelper, getCachedResult, null, urlFinal, null, null, false, "GET", null, onRequestListener);
    }

    /**
     * Loads ratings for a product uid or code.
     */
    @Override
    public boolean loadProductRatings(RatingResponseReceiver responseReceiver, String uidOrCode, int maxCount, String requestId, String jsonName, boolean getCachedResult, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        String urlFinal = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_product_ratings, uidOrCode);
        // maxCount 0 means no maxCount parameter at all; any other value, including negative ones,
        // is sent as text.
        Integer maxItems = maxCount != 0 ? maxCount : null;

        DataConverter.Helper<ReviewList, ErrorList> dataConverterHelper = DataConverter.Helper.build(ReviewList.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlFinal, maxItems != null ? MapUtils.createElementMap("maxCount", String.valueOf(maxCount)) : null, null, true, "GET", viewsToDisable, onRequestListener);
    }

    /**
     * Posts a rating with headline, comment and rating value.
     */
    @Override
    public boolean createProductRating(RatingResponseReceiver responseReceiver, String uidOrCode, String title, String comment, int rating, String requestId, String jsonName, boolean getCachedResult, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        String urlFinal = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_product_ratings, uidOrCode);

        // The rating number is sent as text, e.g. 4 as "4".
        Map<String, Object> params = new HashMap<>();
        params.put("headline", title);
        params.put("comment", comment);
        params.put("rating", String.valueOf(rating));

        DataConverter.Helper<ReviewList, ErrorList> dataConverterHelper = DataConverter.Helper.build(ReviewList.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlFinal, params, null, true, "POST", viewsToDisable, onRequestListener);
    }

    /**
     * Department id goes into the path here rather than being appended as a suffix.
     */
    @Override
    public boolean loadFilterSelections(ResponseReceiver<OrderHistoryFilterSelection> responseReceiver, String departmentId, String requestId, String jsonName, boolean getCachedResult, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        String urlFinal = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_order_history_filterselections, departmentId);
        DataConverter.Helper<OrderHistoryFilterSelection, ErrorList> dataConverterHelper = DataConverter.Helper.build(OrderHistoryFilterSelection.class, ErrorList.class, null);

        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlFinal, null, null, true, "GET", viewsToDisable, onRequestListener);
    }

    /**
     * Filters order history with an authorized POST whose JSON body holds dates, options and the
     * search text.
     */
    @Override
    public boolean filterOrders(ResponseReceiver<OrderList> responseReceiver, String departmentId, SelectedItemsContainer filters, String input, String requestId, String jsonName, boolean getCachedResult, List<View> viewsToDisable, OnRequestListener onRequestListener) {
        String urlFinal = UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_order_history_filter, departmentId);
        // filters must be non-null; its fields are read directly.
        Map<String, Object> map = prepareFilteringRequestBody(filters, input);
        Map<String, String> parameters = MapUtils.createSingleElementMap("application/json", new Gson().toJson(map));
        DataConverter.Helper<OrderList, ErrorList> dataConverterHelper = DataConverter.Helper.build(OrderList.class, ErrorList.class, null);

        return execute(responseReceiver, dataConverterHelper, getCachedResult, requestId, urlFinal, parameters, null, true, "POST", viewsToDisable, onRequestListener);
    }

    /**
     * prepare map, that contains filter parameters
     */
    private Map<String, Object> prepareFilteringRequestBody(SelectedItemsContainer filters, String articleOrCustomerOrOrderNumber) {
        // Every key is always present in the body, so the backend receives defaults rather than
        // missing fields.
        Map<String, Object> map = new HashMap<>();
        //fill dates
        map.put("startDate", filters.getStart());
        map.put("endDate", filters.getEnd());

        //option elements are holding some default params
        Option orderStatusOption = filters.getOrderStatus();
        // Each option may be null or have a blank id and then falls back: status to "ALL", user
        // and channel to "", and type to "order". A status option with id "" therefore sends
        // "ALL".
        Option userOption = filters.getUserOfDepartment();
        Option distChannelOption = filters.getDistChannels();
        Option orderOrReturnOption = filters.getOrderOrReturnOption();
        //fill option elements within check
        map.put("status", orderStatusOption != null && orderStatusOption.getId() != null && !orderStatusOption.getId().isEmpty()? orderStatusOption.getId() : "ALL");
        map.put("userUid", userOption != null && userOption.getId() != null && !userOption.getId().isEmpty() ? userOption.getId() : "");
        map.put("distChannel", distChannelOption != null && distChannelOption.getId() != null && !distChannelOption.getId().isEmpty() ? distChannelOption.getId() : "");
        // Defaulting to "order" means returns are searched only when that option is chosen.
        map.put("orderOrReturn", orderOrReturnOption != null && orderOrReturnOption.getId() != null && !orderOrReturnOption.getId().isEmpty() ? orderOrReturnOption.getId() : "order");
        // A null search text is sent as "" like an empty one.
        map.put("articleOrCustomerOrOrderNumber", articleOrCustomerOrOrderNumber != null && !articleOrCustomerOrOrderNumber.isEmpty() ? articleOrCustomerOrOrderNumber : "");
        return map;
    }

    /**
     * Authorized GET of all promotions, with no cache, request id or department.
     */
    @Override
    public boolean getPromotions(ResponseReceiver<CrmPromotionData> responseReceiver) {
        DataConverter.Helper<CrmPromotionData, ErrorList> dataConverterHelper = DataConverter.Helper.build(CrmPromotionData.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, false, null, UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_offers_allcrmpromotions), null, null, true, "GET", null, null);
    }

    /**
     * Authorized GET of one promotion's detail by id.
     */
    @Override
    public boolean markDetail(ResponseReceiver<CrmPromotionData.CrmPromotionWsDTO> responseReceiver, String id) {
        DataConverter.Helper<CrmPromotionData.CrmPromotionWsDTO, ErrorList> dataConverterHelper = DataConverter.Helper.build(CrmPromotionData.CrmPromotionWsDTO.class, ErrorList.class, null);
        return execute(responseReceiver, dataConverterHelper, false, null, UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_offers_detail, id), null, null, true, "GET", null, null);
    }

    /**
     * Plans an order with an authorized PUT; order code and delivery date go into the path.
     */
    @Override
    public boolean plannedOrder(ResponseReceiver<PlannedOrderError> responseReceiver, String requiredDeliveryDate, String orderCode) {
        String userId = getDefaultUserId(null);

        //prevents String null
        orderCode = orderCode == null ? "" : orderCode;
        // Null values become empty strings so the formatted path never contains "null".
        requiredDeliveryDate = requiredDeliveryDate != null ? requiredDeliveryDate : "";

        DataConverter.Helper<PlannedOrderError, ErrorList> dataConverterHelper = DataConverter.Helper.build(PlannedOrderError.class, ErrorList.class);
        // Sent without cache, request id or listener.
        return execute(responseReceiver, dataConverterHelper, false, null, UrlHelper.getWebserviceCatalogUrl(mContext, mConfiguration, R.string.url_path_planned_order, userId, orderCode, requiredDeliveryDate), null, null, true, "PUT", null, null);
    }

    /**
     * Wraps a user update receiver so the stored profile is fetched again before the caller hears
     * of the update.
     */
    public class UserUpdateResponseReceiver extends ResponseReceiver<Void> {

        private final ResponseReceiver<Void> receiver;

        /**
         * Private, so only this helper's update methods create it.
         */
        private UserUpdateResponseReceiver(ResponseReceiver<Void> responseReceiver) {
            this.receiver = responseReceiver;
        }

        /**
         * Passes the original update response on once the profile fetch ends either way. The
         * caller never sees the profile result, and a failed fetch does not turn the update into
         * an error.
         */
        @Override
        public void onResponse(final Response<Void> responseInit) {
            //after successful update, we get the profile and wait for the last response
            getUserProfile(new ResponseReceiver<User>() {
                @Override
                public void onResponse(Response<User> response) {

                    // Forwards the update's response, not the profile response.
                    receiver.onResponse(responseInit);
                }

                @Override
                public void onError(Response<ErrorList> response) {

                    // A profile fetch error still reports the update as successful.
                    receiver.onResponse(responseInit);
                }
            }, null, null, null, false, null, null);
        }

        @Override
        public void onError(Response<ErrorList> response) {
            // An update error is forwarded at once, with no profile fetch.
            receiver.onError(response);
        }
    }


    /**
     * Wraps a receiver so a successful answer is stored under a fixed key before the receiver sees
     * it.
     */
    private static class CacheResponseReceiver<U, T> extends ResponseReceiver<T> {
        private final U mKey;

        private final ResponseReceiver<T> mReceiver;

        private final InMemoryCache<U, T> mCache;

        /**
         * Key, receiver and cache are fixed when the request is built, so the answer always lands
         * under the key computed then.
         */
        private CacheResponseReceiver(U key, ResponseReceiver<T> responseReceiver, InMemoryCache<U, T> cache) {
            mKey = key;
            mReceiver = responseReceiver;
            mCache = cache;
        }

        @Override
        public void onResponse(Response<T> response) {
            // Only non-null data is cached; an empty answer is still forwarded but leaves the
            // cache alone.
            if (response != null && response.getData() != null) {
                mCache.put(mKey, response.getData());
            }

            // The receiver is called after the put, so it can already read the entry from the
            // cache.
            mReceiver.onResponse(response);
        }

        @Override
        public void onError(Response<ErrorList> response) {
            mReceiver.onError(response);
        }

        @Override
        public void onErrorList(Response<ErrorList> response) {
            // Both error callbacks are forwarded unchanged; errors never touch the cache.
            mReceiver.onErrorList(response);
        }
    }

    /**
     * Updates the app-wide cart count from a single cart modification, then forwards it.
     */
    public static class CartModificationResponseReceiver extends ResponseReceiver<CartModification> {
        private final ResponseReceiver<CartModification> receiver;

        /**
         * Private, so only addCartEntry creates it.
         */
        private CartModificationResponseReceiver(ResponseReceiver<CartModification> responseReceiver) {
            this.receiver = responseReceiver;
        }

        @Override
        public void onResponse(Response<CartModification> response) {
            CartModification data = response.getData();
            // A null modification or the userNotAllowedToBuyProduct status leaves the count
            // unchanged.
            if (data != null && !"userNotAllowedToBuyProduct".equals(data.getStatusCode())) {
                //the userNotAllowedToBuyProduct means, that no item was stored to cart. Ignore this item from cart modifications
                if (data.getCartQuantity() != null) {
                    // Only a non-null cart quantity changes the count: a quantity of 7 sets it to
                    // 7, and a null one keeps the previous value.
                    ApiClient.setCartItemCount(data.getCartQuantity() != null ? data.getCartQuantity().intValue() : 0);
                }
            }

            receiver.onResponse(response);
        }

        @Override
        public void onError(Response<ErrorList> response) {
            receiver.onError(response);
        }
    }

    /**
     * Updates the cart count from each modification in a list; used by addAllCartEntry.
     */
    public static class CartModificationListResponseReceiver extends ResponseReceiver<CartModificationList> {
        private final ResponseReceiver<CartModificationList> receiver;

        private CartModificationListResponseReceiver(ResponseReceiver<CartModificationList> responseReceiver) {
            this.receiver = responseReceiver;
        }

        @Override
        public void onResponse(Response<CartModificationList> response) {

            CartModificationList data = response.getData();
            // getCartModifications() must be non-null. Each allowed modification with a quantity
            // overwrites the count, so the last one wins.
            for (CartModification cartModification : data.getCartModifications()) {
                //the userNotAllowedToBuyProduct means, that no item was stored to cart. Ignore this item from cart modifications
                if (!"userNotAllowedToBuyProduct".equals(cartModification.getStatusCode())) {
                    if (cartModification.getCartQuantity() != null) {
                        ApiClient.setCartItemCount(cartModification.getCartQuantity() != null ? cartModification.getCartQuantity().intValue() : 0);
                    }
                }
            }
            // Forwarded after the count update, so the receiver already sees the new count in
            // ApiClient.
            receiver.onResponse(response);
        }

        @Override
        public void onError(Response<ErrorList> response) {
            receiver.onError(response);
        }
    }

}
