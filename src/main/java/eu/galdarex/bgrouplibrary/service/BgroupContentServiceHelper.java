/*
 * Declares the app-specific content-service operations on top of ContentServiceHelper: gender,
 * catalog, product, search, cart, checkout, address, user, rating, bookmark, price, voucher and
 * store requests. Every method returns a boolean. Most pass a ResponseReceiver whose type argument
 * fixes the parsed payload, for example ResponseReceiver<Cart>. Most also take a request tag, a
 * cancelPreviousRequest flag, optional views to block and an OnRequestListener for the request
 * lifecycle. Parameter order varies from method to method, and many neighbouring parameters share
 * a type, so arguments passed in the wrong position still compile.
 */
package eu.galdarex.bgrouplibrary.service;

import android.content.Context;
import android.view.View;

import com.calvitro.mobile.lib.commerce.data.EmptyResponse;
import com.calvitro.mobile.lib.commerce.data.bookmarks.RemoteBookmarkEntry;
import com.calvitro.mobile.lib.commerce.data.bookmarks.RemoteBookmarkList;
import com.calvitro.mobile.lib.commerce.data.bookmarks.query.AddAllQuery;
import com.calvitro.mobile.lib.commerce.data.bookmarks.query.CreateBookmarkQuery;
import com.calvitro.mobile.lib.commerce.data.chemical.ProductList;
import com.calvitro.mobile.lib.commerce.data.chemical.RiskAssessmentList;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.localization.CountryList;
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData;
import com.calvitro.mobile.lib.commerce.data.order.Cart;
import com.calvitro.mobile.lib.commerce.data.order.CartModification;
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList;
import com.calvitro.mobile.lib.commerce.data.order.ExpressCheckout;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntryList;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryFilterSelection;
import com.calvitro.mobile.lib.commerce.data.payment.PaymentModes;
import com.calvitro.mobile.lib.commerce.data.payment.PaymentType;
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.product.data.ArticleFilter;
import com.calvitro.mobile.lib.commerce.data.product.data.ProductDocuments;
import com.calvitro.mobile.lib.commerce.data.product.rating.RatingResponseReceiver;
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage;
import com.calvitro.mobile.lib.commerce.data.store.PointOfServiceList;
import com.calvitro.mobile.lib.commerce.data.user.Address;
import com.calvitro.mobile.lib.commerce.data.user.AddressList;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.DepartmentList;
import com.calvitro.mobile.lib.commerce.data.voucher.VoucherList;
import com.calvitro.mobile.lib.commerce.query.IQueryLogin;
import com.calvitro.mobile.lib.commerce.query.QueryAddressAddUpdate;
import com.calvitro.mobile.lib.commerce.query.QueryCartAddEntry;
import com.calvitro.mobile.lib.commerce.query.QueryCatalog;
import com.calvitro.mobile.lib.commerce.query.QueryChangeBookmarkEntry;
import eu.galdarex.bgrouplibrary.data.query.QueryCreateUser;
import com.calvitro.mobile.lib.commerce.query.QueryForgottenPassword;
import com.calvitro.mobile.lib.commerce.query.QueryPriceMaterial;
import com.calvitro.mobile.lib.commerce.query.QueryProduct;
import com.calvitro.mobile.lib.commerce.query.QueryProductSuggestions;
import com.calvitro.mobile.lib.commerce.query.QueryProducts;
import com.calvitro.mobile.lib.commerce.query.QueryUserEmailUpdate;
import com.calvitro.mobile.lib.commerce.query.QueryUserPasswordUpdate;
import com.calvitro.mobile.lib.commerce.query.QueryUserUpdate;
import com.calvitro.mobile.lib.commerce.query.SpecificCart;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import com.calvitro.mobile.lib.commerce.service.ContentServiceHelper;
import com.calvitro.mobile.lib.http.listener.OnRequestListener;

import eu.galdarex.bgrouplibrary.data.GenderData;
import eu.galdarex.bgrouplibrary.data.RegistrationData;
import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy;
import eu.galdarex.bgrouplibrary.data.cms.CmsContentPage;
import eu.galdarex.bgrouplibrary.data.plannedorder.PlannedOrderError;
import eu.galdarex.bgrouplibrary.data.product.RecommendationsData;
import eu.galdarex.bgrouplibrary.data.product.data.ArticleRowFlyoutData;
import eu.galdarex.bgrouplibrary.data.product.data.ProductDetailsData;
import eu.galdarex.bgrouplibrary.data.product.data.ProductReferenceList;
import eu.galdarex.bgrouplibrary.data.product.data.ReferenceDataList;
import eu.galdarex.bgrouplibrary.data.search.campaign.CampaignList;
import eu.galdarex.bgrouplibrary.data.search.suggestions.SuggestionList;
import eu.galdarex.bgrouplibrary.tools.storage.OrderList;
import eu.galdarex.bgrouplibrary.tools.storage.SelectedItemsContainer;
import eu.galdarex.bgrouplibrary.utils.SaferResponseReceiver;

import java.util.List;

public interface BgroupContentServiceHelper extends ContentServiceHelper
{
    boolean getGender(ResponseReceiver<GenderData> receiver);
    /**
     * Unlike getGender, this takes only a Context and no receiver, so callers get no GenderData
     * back, only the boolean.
     */
    boolean getAndPersistGender(final Context context);

    /**
     * Same parameters and payload type as getCatalogCategory, so calling one in place of the other
     * compiles without complaint.
     */
    boolean getRootCategory(ResponseReceiver<CategoryHierarchy> receiver, String tag, QueryCatalog query, boolean cancelPreviousRequest,
                                   OnRequestListener requestListener);

    boolean getCatalogCategory(ResponseReceiver<CategoryHierarchy> receiver, String tag, QueryCatalog query, boolean cancelPreviousRequest,
                                 OnRequestListener requestListener);

    /**
     * Several product lookups below share this exact shape (receiver, tag, productCode, cancel
     * flag, listener) and differ only in payload type.
     */
    boolean getProductDetails(ResponseReceiver<ProductDetailsData> receiver, String tag, String productCode, boolean cancelPreviousRequest, OnRequestListener requestListener);

    boolean getProductRecommendations(ResponseReceiver<RecommendationsData> receiver, String tag, String productCode, boolean cancelPreviousRequest, OnRequestListener requestListener);

    /**
     * referenceType sits directly after productCode, and both are Strings, so passing them in
     * swapped order still compiles.
     */
    boolean getProductReferences(
            ResponseReceiver<ProductReferenceList> receiver,
            String tag,
            String productCode,
            String referenceType,
            boolean cancelPreviousRequest,
            OnRequestListener requestListener
    );

    /**
     * The only lookup here that takes both a showLoading flag and a list of blocked views, in that
     * order, before the listener.
     */
    boolean getSuggestions(ResponseReceiver<SuggestionList> receiver, String tag, QueryProductSuggestions query, boolean cancelPreviousRequest, boolean showLoading, List<View> blockedViews, OnRequestListener requestListener);

    boolean getArticle(ResponseReceiver<ArticleRowFlyoutData> receiver, String tag, String productCode, boolean cancelPreviousRequest, OnRequestListener requestListener);

    /**
     * Takes no tag and no listener, so callers have no tag to cancel the request by and no
     * lifecycle callbacks for it.
     */
    boolean getRiskAssessments(ResponseReceiver<RiskAssessmentList> receiver, boolean cancelPreviousRequest);

    /**
     * Keyed by productCode like the product lookups above, but also takes a list of views before
     * the listener.
     */
    boolean getChemicalSummary(ResponseReceiver<ProductList> receiver, String tag, String productCode, boolean cancelPreviousRequest, List<View> views, OnRequestListener requestListener);

    /**
     * Same signature as getSuccessorReplacementsByArticle, including the ReferenceDataList
     * payload; only the method name tells them apart.
     */
    boolean getSuccessorReplacements(ResponseReceiver<ReferenceDataList> receiver, String tag, String productCode, boolean cancelPreviousRequest, OnRequestListener requestListener);

    boolean getSuccessorReplacementsByArticle(ResponseReceiver<ReferenceDataList> receiver, String tag, String productCode, boolean cancelPreviousRequest, OnRequestListener requestListener);

    public boolean getProductFilter(ResponseReceiver<ArticleFilter> receiver, String tag, String productCode, boolean cancelPreviousRequest, OnRequestListener requestListener);

    public boolean getProductDocuments(ResponseReceiver<ProductDocuments> receiver, String tag, String productCode, boolean cancelPreviousRequest, OnRequestListener requestListener);

    /**
     * Takes no query or key at all, only tag, cancel flag, views and listener.
     */
    boolean searchCampaign(ResponseReceiver<CampaignList> receiver, String tag,  boolean cancelPreviousRequest,List<View> views, OnRequestListener requestListener);

    /**
     * The payload arrives as a raw String rather than a parsed type. The two String arguments go
     * in the order param, param_2, and swapping them compiles.
     */
    public boolean getLocalizations (ResponseReceiver<String> receiver, String tag, String param, String param_2, boolean cancelPreviousRequest);

    /**
     * Takes two SaferResponseReceiver<EmptyResponse> instances, the second named receiverError, so
     * success carries no payload. The Context comes first, ahead of both receivers.
     */
    public boolean login(final Context context, SaferResponseReceiver<EmptyResponse> receiver,SaferResponseReceiver<EmptyResponse> receiverError,
                         final IQueryLogin query, OnRequestListener requestListener);


    /**
     * Looks up a single Product by an EAN string rather than by product code.
     */
    boolean getArticleByEAN(final ResponseReceiver<Product> receiver, String tag, String ean, boolean cancelPreviousRequest, OnRequestListener requestListener);

    /**
     * Same parameter list and order as getCostCenters, with the Department last.
     */
    boolean getAndPersistCostCenters(
            final ResponseReceiver<CostCenterManagement> receiver,
            String tag,
            boolean cancelPreviousRequest,
            final List<View> blockedViews,
            OnRequestListener requestListener,
            Department department
    );

    /**
     * Takes no arguments, so no receiver gets a payload; the boolean is the only result a caller
     * sees.
     */
    boolean getDefaultCart();

    public boolean getCountryLanguages(ResponseReceiver<CountryList> receiver, String tag, boolean cancelPreviousRequest);

    /**
     * Only a receiver is passed, so no tag or cancel flag applies to this request.
     */
    public boolean getPromotions(ResponseReceiver<CrmPromotionData> receiver);

    /**
     * Delivers a single nested CrmPromotionWsDTO for one productCode, not the whole
     * CrmPromotionData.
     */
    public boolean markDetail(ResponseReceiver<CrmPromotionData.CrmPromotionWsDTO> receiver, String productCode);

    /**
     * The payload type is PlannedOrderError, so this receiver's success payload is that error
     * object.
     */
    public boolean plannedOrder(ResponseReceiver<PlannedOrderError> receiver, String tag, String productCode);

    /**
     * Has no cancelPreviousRequest flag, unlike most methods here.
     */
    boolean registerUser(
            final ResponseReceiver<RegistrationData> receiver,
            final String tag,
            final QueryCreateUser query,
            final OnRequestListener requestListener
    );

    /**
     * The cancel flag and views come after the query and before the listener.
     */
    boolean forgotPassword(
            final ResponseReceiver<EmptyResponse> receiver,
            final String tag,
            final QueryForgottenPassword queryRequestPasswordReset,
            boolean cancelPreviousRequest,
            List<View> views,
            final OnRequestListener requestListener
    );

    /**
     * Get Product details
     *
     * @param receiver              - Product info
     * @param tag                   - RequestTag
     * @param query                 - Product query
     * @param requestListener       - Request lifecycle
     */
    boolean getProduct(
            final ResponseReceiver<Product> receiver,
            final String tag,
            final QueryProduct query,
            boolean cancelPreviousRequest,
            boolean showLoading, OnRequestListener requestListener
    );

    /**
     * Filter products
     *
     * @param receiver              - Product Search Page
     * @param tag                   - Tag
     * @param query                 - Query terms
     * @param page                  - Page number
     */
    boolean filterProducts(ResponseReceiver<ProductSearchPage> receiver,
                           String tag,
                           String page,
                           boolean cancelPreviousRequest,
                           OnRequestListener requestListener,
                           String query
    );

    /**
     * Overloaded with the QueryProducts variant below. A call such as getProducts(r, t, null,
     * false, views, l) is ambiguous at compile time, so a null query needs a cast to String or
     * QueryProducts.
     */
    boolean getProducts(
            final ResponseReceiver<ProductSearchPage> receiver,
            final String tag, String query, boolean cancelPreviousRequest,
            List<View> blockedViews,

            final OnRequestListener requestListener
    );

    boolean getProducts(
            final ResponseReceiver<ProductSearchPage> receiver,
            final String tag,
            final QueryProducts query,
            boolean cancelPreviousRequest,
            final List<View> blockedViews,
            final OnRequestListener requestListener
    );

    /**
     * The query comes before the tag here, and there is no cancel flag.
     */
    boolean getCategoryProducts(
             ResponseReceiver<ProductSearchPage> receiver,
             QueryProducts queryProducts,
            String tag, OnRequestListener requestListener
    );


    /**
     * Void payload, so success carries no data. The address to change is named by addressId, which
     * follows the query.
     */
    boolean updateDeliveryAddresses(
            final ResponseReceiver<Void> receiver,
            final String tag,
            final QueryAddressAddUpdate addAddressQuery,
            final String addressId,
            boolean cancelPreviousRequest,
            List<View> blockedViews,
            final OnRequestListener onRequestListener
    );

    /**
     * Void payload; only the addressId identifies the address to remove.
     */
    boolean deleteDeliveryAddresses(
            final ResponseReceiver<Void> receiver,
            final String tag,
            final String addressId,
            boolean cancelPreviousRequest,
            List<View> blockedViews,
            final OnRequestListener onRequestListener
    );
    
    /**
     * Unlike update and delete, the tag comes third, after the query and the makeDefault flag.
     * Success delivers the resulting Address.
     */
    boolean addDeliveryAddresses(
            final ResponseReceiver<Address> receiver,
            final QueryAddressAddUpdate addAddressQuery,
            boolean makeDefault,
            final String tag,
            boolean cancelPreviousRequest,
            List<View> blockedViews,

            final OnRequestListener onRequestListener
    );

    /**
     * currentDeliveryAddressId is a String passed right after the tag.
     */
    boolean getDeliveryAddresses(
            final ResponseReceiver<AddressList> receiver,
            final String tag,
            final String currentDeliveryAddressId,
            boolean cancelPreviousRequest,
            List<View> blockedViews,

            final OnRequestListener requestListener
    );

    /**
     * Takes only a receiver; no tag, cancel flag or listener.
     */
    boolean getExpressCheckoutOptions(final ResponseReceiver<ExpressCheckout> receiver);

    /**
     * The cart is chosen by a SpecificCart rather than a cart code string.
     */
    boolean getPaymentModes(
            final ResponseReceiver<PaymentModes> receiver,
            final String tag,
            final SpecificCart specificCart,
            boolean cancelPreviousRequest,
            List<View> blockedViews,

            final OnRequestListener requestListener
    );

    @Deprecated
    boolean updatePaymentModes(
            final ResponseReceiver<PaymentType> receiver,
            final String tag,
            final String codePaymentOption,
            final SpecificCart specificCart,
            boolean cancelPreviousRequest,
            List<View> blockedViews,

            final OnRequestListener requestListener
    );


    /**
     * qualifier and status are adjacent Strings. The cancel flag comes last, after the listener,
     * and is named cancelLastRequest.
     */
    boolean updateCartEntries(
            final ResponseReceiver<CartModificationList> receiver,
            final String tag,
            final OrderEntryList updateCartInfoButch,
            final String qualifier,
            final String status,
            SpecificCart specificCart,
            final OnRequestListener requestListener,
            boolean cancelLastRequest
    );

    /**
     * Requires a SaferResponseReceiver rather than a plain ResponseReceiver. showLoading comes
     * last, after the listener.
     */
    boolean getCart(final SaferResponseReceiver<Cart> receiver, final String tag,
                    final SpecificCart specificCart, boolean cancelPreviousRequest,
                    final OnRequestListener requestListener, boolean showLoading);


    /**
     * Overloaded with the single-entry addCartEntry below. Java picks the overload from the
     * argument types: a List<OrderEntry> with a CartModificationList receiver selects this one.
     */
    boolean addCartEntry(
            final ResponseReceiver<CartModificationList> receiver,
            final String tag,
            final List<OrderEntry> addEntryButch,
            final String qualifier,
            final SpecificCart specificCart,
            boolean cancelPreviousRequest,
            List<View> blockedViews,
            final OnRequestListener requestListener, final boolean addCartToCache
    );

    /**
     * Takes a cartCode string and a SpecificCart together. addCartToCache sits where the
     * single-entry addCartEntry has removeAlreadyAdded, and both are booleans.
     */
    boolean addAllCartEntry(
            final ResponseReceiver<CartModificationList> receiver,
            final String tag,
            final List<QueryCartAddEntry> addEntriesToCart,
            final String cartCode,
            final SpecificCart specificCart,
            boolean addCartToCache,
            List<View> blockedViews,
            final OnRequestListener onRequestListener
    );


    /**
     * Adds one QueryCartAddEntry and delivers one CartModification instead of a list. There is no
     * cancel flag here.
     */
    boolean addCartEntry(
            final ResponseReceiver<CartModification> receiver,
            final String tag,
            final QueryCartAddEntry addEntriesToCart,
            final String cartCode,
            final SpecificCart specificCart,
            boolean removeAlreadyAdded,
            List<View> blockedViews,
            final OnRequestListener onRequestListener
    );

    /**
     * Same parameters as getAndPersistCostCenters; the two differ only in name.
     */
    boolean getCostCenters(
            final ResponseReceiver<CostCenterManagement> receiver,
            final String tag,
            boolean cancelPreviousRequest,
            List<View> blockedViews,
            final OnRequestListener requestListener,
            Department department
    );

    boolean getDepartments(
            final ResponseReceiver<DepartmentList> receiver,
            final String tag,
            boolean cancelPreviousRequest,
            List<View> blockedViews,
            final OnRequestListener requestListener
    );
    
    /**
     * url and currency are adjacent Strings, followed by the cancel flag and views.
     */
    boolean loadFilterSelections(
            final ResponseReceiver<OrderHistoryFilterSelection> receiver,
            final String tag,
            final String url,
            final String currency, boolean cancelPreviousRequest, List<View> blockedViews,

            final OnRequestListener onRequestListener
    );

    /**
     * productCode is an int here, while the other product-keyed methods take a String. The payload
     * arrives through a RatingResponseReceiver.
     */
    boolean loadProductRatings(RatingResponseReceiver receiver,
                               String tag, int productCode, String currency, String sort, boolean cancelPreviousRequest, List<View> blockedViews,
                               final OnRequestListener onRequestListener);

    /**
     * Paging values currentPage and pageSize are Strings, not ints. sort is a
     * SelectedItemsContainer, while sortCodes is a separate String.
     */
    boolean filterOrders(
             ResponseReceiver<OrderList> receiver,
             String tag,
             SelectedItemsContainer sort,
             String sortCodes,
             String currentPage,
             String pageSize,
            boolean cancelPreviousRequest, List<View> blockedViews,
            final OnRequestListener onRequestListener
    );

    /**
     * The rating value is an int, while headline, date and comment are Strings. code, headline,
     * date and comment are easy to pass in the wrong order.
     */
    boolean createProductRating(
             RatingResponseReceiver receiver,
             String tag,
            String code,
            String headline,
            int value,
            String date,
            String comment,
            boolean cancelPreviousRequest, List<View> blockedViews,

            final OnRequestListener onRequestListener
    );


    /**
     * The three user updates put the listener before the cancel flag, the reverse of most methods
     * here. Each delivers a Void payload.
     */
    boolean updateUserInformation(
            final ResponseReceiver<Void> receiver,
            final String tag,
            final QueryUserUpdate updateQuery,

            final OnRequestListener requestListener, boolean cancelPreviousRequest
    );

    /**
     * Same shape as updateUserInformation, but takes a QueryUserEmailUpdate.
     */
    boolean updateUserEmail(
            final ResponseReceiver<Void> receiver,
            final String tag,
            final QueryUserEmailUpdate updateQuery,

            final OnRequestListener requestListener, boolean cancelPreviousRequest
    );

    /**
     * Same shape as updateUserInformation, but takes a QueryUserPasswordUpdate.
     */
    boolean updateUserPassword(
            final ResponseReceiver<Void> receiver,
            final String tag,
            final QueryUserPasswordUpdate updateQuery,

            final OnRequestListener requestListener, boolean cancelPreviousRequest
    );

    /**
     * Delivers one RemoteBookmarkEntry for the given bookmarkId.
     */
    boolean getBookmarkDetail(
            final ResponseReceiver<RemoteBookmarkEntry> receiver,
            final String tag,
            final String bookmarkId,

            boolean cancelPreviousRequest, final OnRequestListener onRequestListener
    );

    /**
     * useCache comes right after cancelPreviousRequest, and both are booleans, so swapping them
     * compiles.
     */
    boolean getUserBookmarks(
            final ResponseReceiver<RemoteBookmarkList> receiver,
            final String tag,
            boolean cancelPreviousRequest,
            boolean useCache,
            final OnRequestListener onRequestListener
    );

    /**
     * Success delivers a whole RemoteBookmarkList rather than the single created entry.
     */
    boolean createUserBookmark(
            final ResponseReceiver<RemoteBookmarkList> receiver,
            final String tag,
            final CreateBookmarkQuery createBookmarkQuery,
            boolean cancelPreviousRequest, final OnRequestListener onRequestListener
     );

    /**
     * Delivers the changed RemoteBookmarkEntry; the bookmarkId precedes the change query.
     */
    boolean changeBookmark(
            final ResponseReceiver<RemoteBookmarkEntry> receiver,
            final String tag,
            final String bookmarkId,
            final QueryChangeBookmarkEntry changeBookmarkEntry,

            boolean cancelPreviousRequest, final OnRequestListener onRequestListener
    );

    /**
     * Only a receiver and a tag; the payload is a CmsContentPage.
     */
    boolean recommendationPage(
            final ResponseReceiver<CmsContentPage> receiver,
            final String tag
    );

    /**
     * Returns a RemoteBookmarkList, while shareBookmarkRequest below has a Void payload and an
     * extra enable flag.
     */
    boolean shareBookmark(
            final ResponseReceiver<RemoteBookmarkList> receiver,
            final String tag,
            final String bookmarkId,

            boolean cancelPreviousRequest, final OnRequestListener onRequestListener
    );

    /**
     * enable follows cancelPreviousRequest, and both are booleans, so their order must be kept by
     * hand.
     */
    boolean shareBookmarkRequest(
            final ResponseReceiver<Void> receiver,
            final String tag,
            final String bookmarkId,

            boolean cancelPreviousRequest, boolean enable, final OnRequestListener onRequestListener
    );

    /**
     * The AddAllQuery follows the bookmarkId; success delivers the updated RemoteBookmarkList.
     */
    boolean addAllToBookmark(
            final ResponseReceiver<RemoteBookmarkList> receiver,
            final String tag,
            final String bookmarkId,
            final AddAllQuery addAllQuery,

            boolean cancelPreviousRequest, final OnRequestListener onRequestListener
    );

    /**
     * bookmarkId and entryId are adjacent Strings; swapping them compiles.
     */
    boolean deleteBookmarkEntry(
            final ResponseReceiver<RemoteBookmarkList> receiver,
            final String tag,
            final String bookmarkId,
            final String entryId,

            boolean cancelPreviousRequest, final OnRequestListener onRequestListener
    );

    /**
     * Same parameters as deleteBookmark below, and both deliver a RemoteBookmarkList.
     */
    boolean clearBookmark(
            final ResponseReceiver<RemoteBookmarkList> receiver,
            final String tag,
            final String bookmarkId,

            boolean cancelPreviousRequest, final OnRequestListener onRequestListener
    );

    boolean deleteBookmark(
            final ResponseReceiver<RemoteBookmarkList> receiver,
            final String tag,
            final String bookmarkId,
            boolean cancelPreviousRequest, final OnRequestListener onRequestListener
    );

    /**
     * Has no listener, unlike getMaterialPrice, which delivers the same PriceInfoResponseData
     * payload.
     */
    boolean getPrices(
            final ResponseReceiver<PriceInfoResponseData> receiver,
            final String tag,
            final String productCode,
            boolean cancelPreviousRequest
    );

    /**
     * Takes a QueryPriceMaterial instead of a bare productCode.
     */
    boolean getMaterialPrice(
            final ResponseReceiver<PriceInfoResponseData> receiver,
            final String tag,
            final QueryPriceMaterial queryPriceMaterial,
            boolean cancelPreviousRequest,
            final OnRequestListener onRequestListener
    );

    /**
     * The cart is chosen by a SpecificCart; the payload is a VoucherList.
     */
    boolean getCartVouchersQuickRedemption(
            final ResponseReceiver<VoucherList> receiver,
            final String tag,
            final SpecificCart specificCart,
            boolean cancelPreviousRequest, List<View> blockedViews,
            final OnRequestListener onRequestListener
    );

    /**
     * The tag and cartId come last, after the listener, and are adjacent Strings, so swapping them
     * compiles.
     */
    boolean getPosAndDpd(
            final ResponseReceiver<PointOfServiceList> receiver,
            boolean cancelPreviousRequest, final OnRequestListener onRequestListener,
            String tag,
            String cartId
    );

}
