package eu.galdarex.bgrouplibrary.tools;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData;
import com.calvitro.mobile.lib.commerce.data.order.Cart;
import com.calvitro.mobile.lib.commerce.data.order.CartModification;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail;
import com.calvitro.mobile.lib.commerce.data.payment.PaymentMode;
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption;
import com.calvitro.mobile.lib.commerce.data.product.Price;
import com.calvitro.mobile.lib.commerce.data.product.ProductList;
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.product.RecommendationsData;
import eu.galdarex.bgrouplibrary.extensions.bgroup.CartFragmentExtensions;
import eu.galdarex.bgrouplibrary.extensions.bgroup.TrackingExtensionsKt;
import eu.galdarex.bgrouplibrary.extensions.kotlin.StringExtensions;
import eu.galdarex.bgrouplibrary.repository.LocalizationRepository;
import eu.galdarex.bgrouplibrary.utils.TrackingUtils;
import eu.galdarex.bgrouplibrary.utils.shared_preferences.SharedPreferencesUtils;
import eu.galdarex.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Static facade over one shared FirebaseAnalytics instance. init() must run first: methods going
 * through getAnalytics() throw before it, and trackLogin, trackLogout, trackCartView and
 * trackSelectItem read the field directly, so they also rely on init() having run.
 */
public class TrackingManager {

    private final static String TAG = TrackingManager.class.getSimpleName();

    // Tracking property keywords
    private final static String USER_PROPERTY_COUNTRY_CODE = "country_code";
    private final static String USER_PROPERTY_LANGUAGE_CODE = "language_code";

    // Tracking parameter keywords
    private final static String KEY_CATEGORY = "category";
    private final static String KEY_ACTION = "action";
    private final static String KEY_LABEL = "label";

    // Tracker instance
    private static FirebaseAnalytics analytics;

    // Broadcast receiver for sales country or language id changed
    private static final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Update user analytics properties country and language code
            setCountryLanguageCode(context.getApplicationContext());
        }
    };

    /**
     * Initializes the instance for the Google Analytics Manager
     *
     * @param applicationContext Application context
     */
    public synchronized static void init(Context applicationContext, boolean isDataPrivacyChecked) {
        Logger.d(TAG, "init - isDataPrivacyChecked: " + isDataPrivacyChecked);
        // Assigned before changeTrackingState(), because that method does nothing while the field
        // is null, and the consent flag would then be lost.
        analytics = FirebaseAnalytics.getInstance(applicationContext);
        // Set analytics enabled or disabled (user consent)
        changeTrackingState(isDataPrivacyChecked);
        // Set user analytics properties country and language code
        setCountryLanguageCode(applicationContext);
        // Register change receiver for updating the Firebase analytics settings country and language code
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(mReceiver,
                new IntentFilter(LocalizationRepository.ACTION_COUNTRY_LANGUAGE_CHANGED));
        // Only the hashed form of the stored user is ever handed to Firebase as the user id.
        analytics.setUserId(TrackingExtensionsKt.getHashedUserId(SharedPreferencesUtils.UserUtils.getUser()));
    }

    /**
     * Sets the current country and language code when initialization
     * and when the sales country has been changed
     */
    private static synchronized void setCountryLanguageCode(Context applicationContext) {
        LocalizationRepository mLocalizationRepository = LocalizationRepository.getInstance(applicationContext);
        // Get country and language code
        String mCountryCode = toLower(mLocalizationRepository.getCountryId(applicationContext));
        String mLanguageCode = toLower(mLocalizationRepository.getLanguageId(applicationContext));
        // Set user analytics property country code
        analytics.setUserProperty(USER_PROPERTY_COUNTRY_CODE, mCountryCode);
        // Set user analytics property language code
        analytics.setUserProperty(USER_PROPERTY_LANGUAGE_CODE, mLanguageCode);
        // Logging
        Logger.d(TAG, String.format("%s: %s", USER_PROPERTY_COUNTRY_CODE, mCountryCode));
        Logger.d(TAG, String.format("%s: %s", USER_PROPERTY_LANGUAGE_CODE, mLanguageCode));
    }

    /**
     * Transforms the string to the lower format, if the string isn't
     * null
     *
     * @param src String to transform
     * @return String in the lower format, otherwise null
     */
    private static String toLower(String src) {
        return src != null ? src.toLowerCase() : null;
    }

    /**
     * Gets the Tracker instance
     *
     * @return The instance
     */
    public synchronized static FirebaseAnalytics getAnalytics() {
        // Every event and page-view path that goes through here fails fast before init() instead
        // of silently dropping data.
        if (analytics == null) {
            throw new IllegalArgumentException("Analytics not yet initialized: call GoogleAnalyticsManager.init()");
        }

        return analytics;
    }

    /**
     * Changes the tracking state for analytics by setting
     * setAnalyticsCollectionEnabled() true/false and
     * giving informations in the log
     *
     * @param checkStateOfPrivacySwitch Current state of the analytics permission switch
     *                                  checked = analytics enabled
     *                                  unchecked = analytics disabled
     */
    public static void changeTrackingState(boolean checkStateOfPrivacySwitch) {
        // Calls made before init() are ignored and not remembered, so init() has to be given the
        // current consent state itself.
        if (analytics != null) {
            if (checkStateOfPrivacySwitch) {
                Logger.i(TAG, "FIREBASE_ANALYTICS is turned ON");
            } else {
                Logger.i(TAG, "FIREBASE_ANALYTICS is turned OFF");
            }
            analytics.setAnalyticsCollectionEnabled(checkStateOfPrivacySwitch);
        }
    }

    /**
     * Send an event to GA without an label
     *
     * @param context               The context for retrieving string resources
     * @param nameResourceId        Resource id of the event name
     * @param categoryNameResource  Resource id of the category name
     * @param actionResourceId      Resource id of the action name
     */
    public static void sendEvent(Context context, int nameResourceId, int categoryNameResource, int actionResourceId) {
        // 0 is the "no label" marker for the overload below.
        sendEvent(context, nameResourceId, categoryNameResource, actionResourceId, 0);
    }

    /**
     * Send an event to GA with a label
     *
     * @param context               The context for retrieving string resources
     * @param nameResourceId        Resource id of the event name
     * @param categoryNameResource  Resource id of the category name
     * @param actionResourceId      Resource id of the action name
     * @param labelResourceId       Resource id of the label name else 0 for none
     */
    public static void sendEvent(Context context, int nameResourceId, int categoryNameResource, int actionResourceId, int labelResourceId) {
        // A null context drops the event silently.
        if (context == null) {
            return;
        }

        sendEvent(context.getString(nameResourceId),
                context.getString(categoryNameResource),
                context.getString(actionResourceId),
                labelResourceId > 0 ? context.getString(labelResourceId) : null);
    }

    /**
     * Send an event to GA
     *
     * @param context               The context for retrieving string resources
     * @param nameResourceId        Resource id of the event name
     * @param categoryNameResource  Resource id of the category name
     * @param actionResourceId      Resource id of the action name
     * @param label                 Customized label
     */
    public static void sendEvent(Context context, int nameResourceId, int categoryNameResource, int actionResourceId, String label) {
        // A null context drops the event silently.
        if (context == null) {
            return;
        }

        sendEvent(context.getString(nameResourceId),
                context.getString(categoryNameResource),
                context.getString(actionResourceId),
                label);
    }

    /**
     * Sends an event to GA using the given params.
     *
     * @param name          Name of the event
     * @param categoryName  Name of the category
     * @param actionName    Name of the action
     * @param label         The label if present, otherwise null
     */
    public static void sendEvent(String name, String categoryName, String actionName, String label) {
        Bundle mBundle = new Bundle();
        mBundle.putString(KEY_CATEGORY, categoryName);
        mBundle.putString(KEY_ACTION, actionName);
        // A null label leaves the key out of the bundle, and the log shows "[no label]".
        if (label != null) {
            mBundle.putString(KEY_LABEL, label);
        }

        getAnalytics().logEvent(name, mBundle);
        Logger.d(TAG, String.format("event:\t\t[%s, %s, %s, %s]", name, categoryName, actionName, label == null ? "[no label]" : label));
    }

    /**
     * Sends a page view to GA
     *
     * @param context The context for retrieving a string resource
     * @param activity The activity the page view belongs to
     * @param resourceId   The id for the string resource
     */
    public static void sendPageView(Context context, Activity activity, int resourceId) {
        // A null context drops the page view silently.
        if (context == null) {
            return;
        }

        sendPageView(activity, context.getString(resourceId));
    }

    /**
     * Sends a page view to GA using the given page
     *
     * @param page The name of the page to send
     */
    public static void sendPageView(Activity activity, String page) {
        getAnalytics().setCurrentScreen(activity, page, null);
        Logger.d(TAG, String.format("page:\t\t[%s]", page));
    }

    /**
     * Tracks a search with the given parameters
     *
     * @param context        The context for retrieving the string value for event name and for the event label
     * @param eventResource  The id of the resource for the event to track
     * @param actionResource The id of the resource for the action to track
     * @param label          The label for this tracking
     */
    public static void trackSearch(Context context, int eventResource, int actionResource, String label) {
        // Unlike the sendEvent overloads, there is no null check on context here. The category is
        // always the product search one.
        sendEvent(context.getString(eventResource), context.getString(R.string.tracking_event_category_product_search), context.getString(actionResource), label);
    }

    public static void trackPurchase(final Purchase purchase) {
        // Event parameters follow the Firebase ecommerce names (transaction_id, currency, coupon,
        // value, tax, items).
        final ArrayList<Bundle> productsValueToTrack = TrackingExtensionsKt.toProductBundleArrayList(purchase.products);
        final Bundle purchaseParams = new Bundle();
        // Only the SHA-256 hash of the transaction id is sent. If the hash is blank,
        // transaction_id is left out completely.
        final String hashSha256 = StringExtensions.hashSha256(purchase.transactionId);
        if (StringUtils.isNotBlank(hashSha256)) {
            purchaseParams.putString("transaction_id", hashSha256);
        }
        // The purchase sum becomes "value", which addValuesToBundle only sets when it is greater
        // than 0.
        addValuesToBundle(purchaseParams,
                purchase.currency,
                purchase.coupon,
                purchase.sum,
                productsValueToTrack);

        // Unlike value, tax is always sent, even when it is 0.
        purchaseParams.putDouble("tax", purchase.tax);

        trackEvent("purchase", purchaseParams);
    }

    public static void trackCheckout(final CheckoutData checkoutData) {
        final Bundle beginCheckoutParams = new Bundle();
        final ArrayList<Bundle> productsValueToTrack = TrackingExtensionsKt.toProductBundleArrayList(checkoutData.products);

        addValuesToBundle(beginCheckoutParams,
                checkoutData.currency,
                checkoutData.voucherCode,
                checkoutData.value,
                productsValueToTrack);

        trackEvent("begin_checkout", beginCheckoutParams);
    }

    /**
     * Shared by purchase, checkout, cart and select-item events. Blank currency or coupon is
     * skipped, value is added only when positive (0 and negatives are dropped), and items are
     * always passed on. A null bundle makes this a no-op.
     */
    private static void addValuesToBundle(final Bundle purchaseParams,
                                          final String currency,
                                          final String couponId,
                                          final double value,
                                          final ArrayList<Bundle> productsValueToTrack) {
        if (purchaseParams != null) {
            if (StringUtils.isNotBlank(currency)) {
                purchaseParams.putString("currency", currency);
            }

            if (StringUtils.isNotBlank(couponId)) {
                purchaseParams.putString("coupon", couponId);
            }

            if (value > 0) {
                purchaseParams.putDouble("value", value);
            }

            TrackingExtensionsKt.putItems(purchaseParams, productsValueToTrack);
        }
    }

    /**
     * Tracks that the user perform an interaction to change the shipping address or the payment mode
     *
     * @param context Application Context
     */
    public static void trackShippingScreen(Context context) {
        final Bundle params = new Bundle();
        // Sends an event with an empty bundle. The event name comes from a string resource, and
        // context must not be null here.
        getAnalytics().logEvent(context.getResources().getString(R.string.tracking_event_name_checkout_change_invoice_or_delivery), params);
    }

    /**
     * Tracks that the user changed the payment mode
     *
     * @param context        Application Context
     * @param oldPaymentMode Previous Payment Mode selected by the user
     * @param newPaymentMode Current Payment Mode selected by the user
     */
    public static void trackPaymentModeChanged(Context context, PaymentMode oldPaymentMode, PaymentMode newPaymentMode) {
        // Logs only when both modes are present and not equal, so selecting the same mode again
        // sends nothing.
        if (oldPaymentMode != null && newPaymentMode != null && context != null && !oldPaymentMode.equals(newPaymentMode)) {
            final Bundle params = new Bundle();
            // The parameter key comes from a string resource, and its value is the code of the
            // newly selected mode.
            params.putString(context.getResources().getString(R.string.tracking_event_data_label_change_payment_mode), newPaymentMode.getCode());
            getAnalytics().logEvent(context.getResources().getString(R.string.tracking_event_name_checkout_change_payment_mode), params);
        }
    }

    public static void trackLogin() {
        // The login event is logged first, then the user id is refreshed from the stored user.
        getAnalytics().logEvent("login", new Bundle());
        analytics.setUserId(TrackingExtensionsKt.getHashedUserId(SharedPreferencesUtils.UserUtils.getUser()));
    }

    public static void trackLogout() {
        // Logout sends no event and only refreshes the user id from whatever user is stored at
        // that moment.
        analytics.setUserId(TrackingExtensionsKt.getHashedUserId(SharedPreferencesUtils.UserUtils.getUser()));
    }

    public static void trackAddToCart(final CartModification cartModification) {
        // Failed modifications, and ones without a trackable product, are not tracked.
        if (cartModification != null && cartModification.isSuccessFul() && TrackingExtensionsKt.hasValidProductToTrack(cartModification)) {
            addToCart(TrackingUtils.cartModificationToTrackingProduct(cartModification), CartFragmentExtensions.getTotalPriceOfEntry(cartModification));
        }
    }

    public static void trackAddToCart(final TrackingManager.Product product) {
        // With no total price, value becomes 0, so the event carries no value.
        addToCart(product, null);
    }

    private static void addToCart(final Product product, final Price totalPrice) {
        if (product != null) {
            final Bundle data = new Bundle();
            addValuesToBundle(data,
                    TrackingUtils.getCurrency(),
                    null,
                    receiveTotalPriceValue(totalPrice),
                    TrackingExtensionsKt.toProductBundleArrayList(productToProductList(product)));

            trackEvent(FirebaseAnalytics.Event.ADD_TO_CART, data);
        }
    }

    private static double receiveTotalPriceValue(final Price totalPrice) {
        // A missing price or price value counts as 0, which addValuesToBundle then leaves out.
        return totalPrice == null || totalPrice.getValue() == null ? 0 : totalPrice.getValue().doubleValue();
    }

    public static void trackRemoveFromCart(final TrackingManager.Product product, final Price totalPrice) {
        if (product != null) {
            final Bundle data = new Bundle();
            addValuesToBundle(data,
                    TrackingUtils.getCurrency(),
                    null,
                    receiveTotalPriceValue(totalPrice),
                    TrackingExtensionsKt.toProductBundleArrayList(productToProductList(product)));

            trackEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, data);
        }
    }

    public static void trackAddToWishList(final TrackingManager.Product product, final Integer quantity, final MaterialVariantOption material) {
        if (product != null) {
            final Bundle data = new Bundle();
            // This is the same object, not a copy, so the quantity, price and VPE set below also
            // change the caller's product.
            Product productCopy = product;

            // Only a positive quantity replaces the product's current quantity.
            if (quantity != null && quantity > 0) {
                productCopy.setQuantity(quantity);
            }

            TrackingExtensionsKt.fillPriceAndVpeByMaterial(productCopy, material);
            addValuesToBundle(data,
                    TrackingUtils.getCurrency(),
                    null,
                    (productCopy.quantity * productCopy.price),
                    TrackingExtensionsKt.toProductBundleArrayList(productToProductList(productCopy)));

            // Wishlist additions always report the same fixed list id and name.
            data.putString("item_list_id", "wishlist");
            data.putString("item_list_name", "wishlist");

            trackEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, data);
        }
    }

    /**
     * A null product gives an empty list, so the event is sent with no items instead of failing.
     */
    private static List<Product> productToProductList(final Product product) {
        final List<Product> products = new ArrayList<>();

        if (product != null) {
            products.add(product);
        }

        return products;
    }

    public static void trackProductView(final Product product) {
        final Bundle data = new Bundle();
        // This puts a single product bundle under "items" as a one-element item array. The product
        // must not be null, because createProductBundle reads its fields directly.
        data.putParcelableArray("items", new Bundle[]{createProductBundle(product)});
        trackEvent("view_item", data);
    }

    private static void trackEvent(final String eventName, final Bundle data) {
        getAnalytics().logEvent(eventName, data);
        Logger.d(TAG, String.format("event: %s - %s", eventName, eu.galdarex.bgrouplibrary.utils.StringUtils.bundleToString(data)));
    }

    /**
     * Tracking-only product snapshot. It is built through create() or createFallback(), and its
     * fields are read directly by the enclosing class.
     */
    public static class Product {
        private String sku;
        private String name;
        private String category;
        private double price;
        private long quantity;
        private long vpe;

        private Product(final String sku, final String name, final String category, final double price, final long quantity, final long vpe) {
            this.sku = sku;
            this.name = name;
            this.category = category;
            this.price = price;
            this.quantity = quantity;
            this.vpe = vpe;
        }

        public static Product create(final String sku, final String name, final String category, final double price, final long quantity, final long vpe) {
            return new Product(sku, name, category, price, quantity, vpe);
        }

        /**
         * Yields a bundle with empty id, name and category strings, no variant, no price and
         * quantity 0.
         */
        public static Product createFallback() {
            return create("", "", "", 0.0, 0, 0);
        }

        public String getSku() {
            return sku;
        }

        public String getName() {
            return name;
        }

        public String getCategory() {
            return category;
        }

        public double getPrice() {
            return price;
        }

        public long getQuantity() {
            return quantity;
        }

        public long getVpe() {
            return vpe;
        }

        public void setQuantity(final long quantity) {
            this.quantity = quantity;
        }

        public void setPrice(final double price) {
            this.price = price;
        }

        public void setVpe(final long vpe) {
            this.vpe = vpe;
        }
    }

    public static class Purchase {
        private String transactionId;
        private double sum;
        private double tax;
        private double shipping;
        private String currency;
        private String coupon;
        private List<Product> products;

        public Purchase(
                final String transactionId,
                final double sum,
                final double tax,
                final double shipping,
                final String currency,
                final String couponId,
                final List<Product> products) {
            this.transactionId = transactionId;
            this.sum = sum;
            this.tax = tax;
            this.shipping = shipping;
            this.currency = currency;
            this.coupon = couponId;
            this.products = products;
        }

        public static Purchase create(
                final String transactionId,
                final double sum,
                final double tax,
                final double shipping,
                final String currency,
                final String couponId,
                final List<Product> products) {
            return new Purchase(transactionId, sum, tax, shipping, currency, couponId, products);
        }

        public String getTransactionId() { return transactionId; }

        public double getSum() { return sum; }

        public double getTax() { return tax; }

        public String getCurrency() { return currency; }

        public String getCoupon() { return coupon; }

        public List<Product> getProducts() { return products; }

    }

    public static class CheckoutData {
        public final List<Product> products;
        public final String currency;
        public final String voucherCode;
        public final double value;

        private CheckoutData(final List<Product> products,
                             final String currency,
                             final String voucherCode,
                             final double value) {
            this.products = products;
            this.currency = currency;
            this.voucherCode = voucherCode;
            this.value = value;
        }

        public static CheckoutData create(final List<Product> products,
                                          final String currency,
                                          final String voucherCode,
                                          final double value) {
            return new CheckoutData(products, currency, voucherCode, value);
        }
    }

    /**
     * The id, name and category keys are always present, with "" for null or blank values. The
     * variant is sent as a string and only when vpe is positive. Price is left out only when it is
     * exactly 0, so negative prices are still sent. Quantity is always sent.
     */
    public static Bundle createProductBundle(final Product product) {
        Bundle dataPoduct = new Bundle();

        dataPoduct.putString("item_id", getStringValueOrEmptyString(product.sku));
        dataPoduct.putString("item_name", getStringValueOrEmptyString(product.name));
        dataPoduct.putString("item_category", getStringValueOrEmptyString(product.category));

        if (product.vpe > 0) {
            dataPoduct.putString("item_variant", String.valueOf(product.vpe));
        }

        if (product.price != 0) {
            dataPoduct.putDouble("price", product.price);
        }

        dataPoduct.putLong("quantity", product.quantity);

        return dataPoduct;
    }

    private static String getStringValueOrEmptyString(final String value) {
        // Null, empty and whitespace-only values map to "". Any other value is returned untrimmed.
        return !StringUtils.isNotBlank(value) ? "" : value;
    }

    /**
     * Track Orderhistory Bookmarks State
     *
     * @param orderEntryList Entry List of Bookmarks
     */
    public static void trackBookmarkDetailViewItemList(final List<OrderEntry> orderEntryList) {
        // Null or empty lists send nothing. The same holds for all the list-tracking methods
        // below.
        if (CollectionUtils.isNotEmpty(orderEntryList)) {
            final List<Product> mProducts = new ArrayList<>();
            // The same constant is used as both the list name and the list id.
            final String nameValue = "VIEW_ITEM_LIST_BOOKMARK";

            for (OrderEntry orderEntry : orderEntryList) {
                mProducts.add(TrackingUtils.orderEntryToTrackingProduct(orderEntry));
            }

            TrackingExtensionsKt.logViewItemList(mProducts, nameValue, nameValue);
        }
    }

    public static void trackSearchViewItemList(final ProductSearchPage productSearchPage,
                                               final String viewItemListName,
                                               final String viewItemListId) {
        if (productSearchPage != null && CollectionUtils.isNotEmpty(productSearchPage.getProducts())) {
            TrackingExtensionsKt.logViewItemList(TrackingExtensionsKt.toTrackingProductList(productSearchPage.getProducts()), viewItemListName, viewItemListId);
        }
    }

    /**
     * Track Purchase Recommendations (Purchase history) or Home Screen Recommendations
     *
     * @param recommendationsData Recommendations Data
     */
    public static void trackRecommendationViewItemList(final RecommendationsData
                                                               recommendationsData) {
        if (recommendationsData != null
                && CollectionUtils.isNotEmpty(recommendationsData.getProducts())) {
            final String listName = "VIEW_ITEM_LIST_RECOMMENDATION";
            TrackingExtensionsKt.logViewItemList(TrackingExtensionsKt.toTrackingProductList(recommendationsData.getProducts()), listName, listName);
        }
    }

    /**
     * Track Most Bought Products
     *
     * @param mostBoughtProducts Most Bought Products
     */
    public static void trackMostBoughtViewItemList(final ProductList mostBoughtProducts) {
        logProductList(mostBoughtProducts, "VIEW_ITEM_LIST_MOST_BOUGHT", "VIEW_ITEM_LIST_MOST_BOUGHT");
    }

    public static void trackSearchSuggestionsList(final ProductList suggestions) {
        logProductList(suggestions, "VIEW_ITEM_LIST_SUGGESTIONS", "VIEW_ITEM_LIST_SUGGESTIONS");
    }

    private static void logProductList(final ProductList products,
                                       final String viewItemListName,
                                       final String viewItemListId) {
        if (products != null
                && CollectionUtils.isNotEmpty(products.getProducts())) {
            TrackingExtensionsKt.logViewItemList(TrackingExtensionsKt.toTrackingProductList(products.getProducts()), viewItemListName, viewItemListId);
        }
    }

    /**
     * Track Order History Recommendations
     *
     * @param orderHistoryDetail Order History
     */
    public static void trackOrderDetailViewItemList(final OrderHistoryDetail orderHistoryDetail) {
        if (orderHistoryDetail != null && CollectionUtils.isNotEmpty(orderHistoryDetail.getEntries())) {
            TrackingExtensionsKt.logViewItemList(TrackingExtensionsKt.entryListToTrackingProductList(orderHistoryDetail.getEntries()),
                    "VIEW_ITEM_LIST_ORDER",
                    "VIEW_ITEM_LIST_ORDER");
        }
    }

    public static void trackCrmPromotionViewItemList(final List<CrmPromotionData.CrmPromotionWsDTO.Entry> crmPromotionWsDTOEntryList) {
        if (CollectionUtils.isNotEmpty(crmPromotionWsDTOEntryList)) {
            TrackingExtensionsKt.logViewItemList(TrackingExtensionsKt.crmEntryListToTrackingProductList(crmPromotionWsDTOEntryList), "VIEW_ITEM_LIST_PROMOTION", "VIEW_ITEM_LIST_PROMOTION");
        }
    }

    public static void trackCartView(final Cart cart) {
        if (cart != null && CollectionUtils.isNotEmpty(cart.getEntries())) {
            List<Product> mProducts = new ArrayList<>();
            ArrayList<Bundle> items;
            Bundle bundle = new Bundle();

            for (OrderEntry orderEntry : cart.getEntries()) {
                mProducts.add(TrackingUtils.orderEntryToTrackingProduct(orderEntry));
            }

            bundle.putString("currency", TrackingUtils.getCurrency());
            // Unlike addValuesToBundle, currency and value are always put here, even when the
            // value is 0.
            bundle.putDouble("value", TrackingUtils.getTotalPriceOfArticles(cart.getSummaryData()));
            items = TrackingExtensionsKt.toProductBundleArrayList(mProducts);
            TrackingExtensionsKt.putItems(bundle, items);

            // Uses the field directly, so init() must have run. No debug log is written for this
            // event.
            analytics.logEvent("view_cart", bundle);
        }
    }

    /**
     * Track Product Search Overview
     *
     * @param productSearchPage Product search page
     */
    public static void trackSearchPageViewItemList(final ProductSearchPage productSearchPage,
                                                   final String listName,
                                                   final String viewItemListId) {
        if (productSearchPage != null && CollectionUtils.isNotEmpty(productSearchPage.getProducts())) {
            List<Product> trackingProduct = new ArrayList<>();

            for (com.calvitro.mobile.lib.commerce.data.product.Product product : productSearchPage.getProducts()) {
                trackingProduct.add(TrackingUtils.productToTrackingProduct(product));
            }

            TrackingExtensionsKt.logViewItemList(trackingProduct, listName, viewItemListId);
        }
    }

    public static void trackSelectItem(final Product product, final String viewItemListId, final String viewItemListName) {
        final Bundle bundle = new Bundle();
        // Null or blank list ids and names are sent as "" instead of being left out.
        bundle.putString("item_list_id", getStringValueOrEmptyString(viewItemListId));
        bundle.putString("item_list_name", getStringValueOrEmptyString(viewItemListName));
        // Null currency and coupon and a 0 value mean only the items are added.
        addValuesToBundle(bundle,
                null,
                null,
                0.0,
                TrackingExtensionsKt.toProductBundleArrayList(productToProductList(product)));
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
    }
}
