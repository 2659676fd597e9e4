/*
 * Converts commerce products, order entries, carts and order summaries into the tracking manager's
 * product and purchase records, putting a default in place of every absent value so that a record
 * is still built. productToTrackingProduct is the base mapping. orderEntryToTrackingProduct reuses
 * it and then overwrites quantity and price from the entry, and the list, cart-modification and
 * purchase builders all go through it. createPurchaseForOrder adds totals from the order's summary
 * data via getTotalPrice. The methods keep no state of their own; getCurrency reads the stored
 * user and the company repository.
 */
package eu.galdarex.bgrouplibrary.utils;

import app.ui.common.ApiClient;
import com.calvitro.mobile.lib.commerce.data.order.Cart;
import com.calvitro.mobile.lib.commerce.data.order.CartModification;
import com.calvitro.mobile.lib.commerce.data.order.Order;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntryList;
import com.calvitro.mobile.lib.commerce.data.order.SummaryData;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.user.User;

import eu.galdarex.bgrouplibrary.extensions.bgroup.OrderExtensionsKt;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.tools.TrackingManager;
import eu.galdarex.bgrouplibrary.utils.shared_preferences.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class TrackingUtils {

    /**
     * A null input still yields a product: empty SKU, name and category, price 0, quantity 1 and
     * sales unit 1.
     */
    public static TrackingManager.Product productToTrackingProduct(Product input) {
        return TrackingManager.Product.create(
                getSku(input),
                getName(input),
                input != null ? input.fetchProductCategory() : "",
                getPrice(input),
                1,
                input != null ? input.getSalesUnit() : 1
        );
    }

    private static double getPrice(Product input) {
        // getValue can return null. If it is "null" (unlikely) the price is "0"
        return input == null || input.getPrice() == null || input.getPrice().getValue() == null ? 0 : input.getPrice().getValue();
    }

    /**
     * Takes the first non-blank value of name, title, description, digital label and subtitle, so
     * whitespace-only values are skipped; e.g. name "  " with title "Drill" gives "Drill". A null
     * input, or all five blank, gives the empty string.
     */
    private static String getName(Product input) {
        if (input != null) {
            if (StringUtils.isNotBlank(input.getName())) {
                return input.getName();
            }
            if (StringUtils.isNotBlank(input.getTitle())) {
                return input.getTitle();
            }
            if (StringUtils.isNotBlank(input.getDescription())) {
                return input.getDescription();
            }
            if (StringUtils.isNotBlank(input.getDigitalLabel())) {
                return input.getDigitalLabel();
            }
            if (StringUtils.isNotBlank(input.getSubTitle())) {
                return input.getSubTitle();
            }
        }
        return "";
    }

    /**
     * Prefers the ISO code of the stored user's currency. Otherwise only a company currency symbol
     * equal to the euro sign maps to "EUR", and any other symbol gives the empty string.
     */
    public static String getCurrency() {
        final User user = SharedPreferencesUtils.UserUtils.getUser();
        if (user != null && user.getCurrency() != null) {
            return user.getCurrency().getIsocode();
        }
        CompanyRepository companyRepository = CompanyRepository.getInstance(ApiClient.instance);
        if ("\u20ac".equals(companyRepository.getCompany().getCurrencySymbol())) {
            return "EUR";
        }
        return "";
    }

    /**
     * Falls back through plain code, material id and article id, skipping blank values; when all
     * three are blank the base product is returned as it is, with no blank check.
     */
    private static String getSku(Product input) {
        return input == null ? ""
                : StringUtils.isNotBlank(input.getPlainCode()) ? input.getPlainCode()
                : StringUtils.isNotBlank(input.getMaterialId()) ? input.getMaterialId()
                : StringUtils.isNotBlank(input.getArticleId()) ? input.getArticleId()
                : input.getBaseProduct();
    }

    public static TrackingManager.Product cartModificationToTrackingProduct(CartModification input) {
        // A modification whose entry is null also ends in the fallback product, through
        // orderEntryToTrackingProduct.
        return input != null ? orderEntryToTrackingProduct(input.getEntry()) : TrackingManager.Product.createFallback();
    }

    public static TrackingManager.Product orderEntryToTrackingProduct(OrderEntry input) {
        if (input != null) {
            TrackingManager.Product output = TrackingUtils.productToTrackingProduct(input.getProduct());
            // Entry values override the product mapping: quantity defaults to 1, and price becomes
            // the entry's base price, or 0 when absent, even if the product had a price; e.g.
            // product price 12.5 with no base price gives 0.
            output.setQuantity(input.getQuantity() != null ? input.getQuantity() : 1);
            output.setPrice(input.getBasePrice() != null && input.getBasePrice().getValue() != null ? input.getBasePrice().getValue() : 0);
            return output;
        }
        return TrackingManager.Product.createFallback();
    }

    /**
     * The list must be non-null. The output keeps entry order with one product per entry, and a
     * null entry becomes a fallback product.
     */
    private static List<TrackingManager.Product> orderEntryListToTrackingProduct(List<OrderEntry> input) {
        List<TrackingManager.Product> trackingProducts = new ArrayList<>(input.size());
        for (OrderEntry orderEntry : input) {
            trackingProducts.add(orderEntryToTrackingProduct(orderEntry));
        }
        return trackingProducts;
    }

    public static List<TrackingManager.Product> cartEntryListToTrackingProducts(OrderEntryList cartEntryList) {
        // A null list, or one with null entries, gives a new empty list.
        if (cartEntryList != null && cartEntryList.getOrderEntries() != null) {
            List<TrackingManager.Product> trackingProducts = new ArrayList<>(cartEntryList.getOrderEntries().size());
            trackingProducts.addAll(TrackingUtils.orderEntryListToTrackingProduct(cartEntryList.getOrderEntries()));
            return trackingProducts;
        }
        return new ArrayList<>();
    }

    public static TrackingManager.Purchase createPurchaseForOrder(Order order, Cart cart) {
        List<OrderEntry> entries;
        // Cart entries win when the cart has any; otherwise the order's entries are used.
        if (cart != null && CollectionUtils.isNotEmpty(cart.getEntries())) {
            entries = cart.getEntries();
        } else {
            entries = order.getEntries();
        }

        double deliveryCost = 0;
        double revenuePriceWithoutVAT = 0;
        double tax = 0;
        boolean orderEntriesNotEmpty = CollectionUtils.isNotEmpty(entries);
        List<TrackingManager.Product> trackingProducts = new ArrayList<>();
        if (orderEntriesNotEmpty) {
            trackingProducts.addAll(orderEntryListToTrackingProduct(entries));
        }

        // The order is read here whether or not the cart supplied the entries, so it must be
        // non-null.
        SummaryData summaryData = order.getSummaryData();
        if (summaryData != null) {
            // Delivery cost is the regular cost plus the express surcharge, each 0 when absent;
            // e.g. 4.90 and 2.00 give 6.90. Without summary data, delivery, revenue and tax all
            // stay 0.
            deliveryCost +=
                    (summaryData.getDeliveryCosts() != null ? summaryData.getDeliveryCosts().getValue() : 0)
                            +
                            (summaryData.getExtraExpressDeliveryCost() != null ? summaryData.getExtraExpressDeliveryCost().getValue() : 0);

            revenuePriceWithoutVAT += getTotalPrice(summaryData);
            tax += summaryData.getVat() != null ? summaryData.getVat().getValue() : 0;
        }

        String voucherCode = OrderExtensionsKt.getVoucherCode(order);
        // Currency is taken from the same entries that produced the products, not from
        // getCurrency.
        String currency = OrderExtensionsKt.getCurrencyOrEmptyString(entries);

        return TrackingManager.Purchase.create(order.getCode(), revenuePriceWithoutVAT, tax, deliveryCost, currency, voucherCode, trackingProducts);
    }

    // Returns the total price without VAT if present, otherwise the total price
    public static double getTotalPrice(SummaryData summaryData) {
        // Stays 0.0 when the summary is null or neither total is present.
        double totalPriceWithoutVAT = 0.0;
        if (summaryData != null) {
            if (summaryData.getTotalPriceWithoutVat() != null) {
                totalPriceWithoutVAT = summaryData.getTotalPriceWithoutVat().getValue();
            } else if (summaryData.getTotalPrice() != null) {
                totalPriceWithoutVAT = summaryData.getTotalPrice().getValue();
            }
        }
        return totalPriceWithoutVAT;
    }

    /**
     * Gives 0.00 when the summary or its article total is null.
     */
    public static double getTotalPriceOfArticles(SummaryData summaryData) {
        return summaryData != null && summaryData.getTotalPriceOfArticles() != null
                ? summaryData.getTotalPriceOfArticles().getValue() : 0.00;
    }

    /**
     * Fixed list-name keys; each value spells its own constant name.
     */
    public static class ViewItemListNames {
        public static final String VIEW_ITEM_LIST_CART = "VIEW_ITEM_LIST_CART";
        public static final String VIEW_ITEM_LIST_BOOKMARK = "VIEW_ITEM_LIST_BOOKMARK";
        public static final String VIEW_ITEM_LIST_ORDER = "VIEW_ITEM_LIST_ORDER";
        public static final String VIEW_ITEM_LIST_SEARCH_RESULT = "VIEW_ITEM_LIST_SEARCH_RESULT";
        public static final String VIEW_ITEM_LIST_CATEGORY_SEARCH_RESULT = "VIEW_ITEM_LIST_CATEGORY_SEARCH_RESULT";
        public static final String VIEW_ITEM_LIST_MOST_BOUGHT = "VIEW_ITEM_LIST_MOST_BOUGHT";
        public static final String VIEW_ITEM_LIST_CATEGORY = "VIEW_ITEM_LIST_CATEGORY";
        public static final String VIEW_ITEM_LIST_RECOMMENDATION = "VIEW_ITEM_LIST_RECOMMENDATION";
        public static final String VIEW_ITEM_LIST_SUGGESTIONS = "VIEW_ITEM_LIST_SUGGESTIONS";
        public static final String VIEW_ITEM_LIST_PROMOTION = "VIEW_ITEM_LIST_PROMOTION";
    }
}
