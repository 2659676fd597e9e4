/*
 * Converts commerce and user data into the inputs that analytics tracking expects. Promotion
 * entries and order history entries become TrackingManager.Product values. Product lists become
 * lists of tracking products, and lists of tracking products become indexed Bundles. Null inputs
 * give null results or empty lists rather than throwing.
 */
package app.cart2;

import android.os.BaseBundle;

import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.tools.TrackingManager;
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import app.collections2.CollectionUtils;
import kotlin.collections.CollectionsKt;
import app.util2.AppUtils;
import notifications.ColorParser;
import eu.galdarex.bgrouplibrary.utils.StringUtils;
import eu.galdarex.bgrouplibrary.utils.TrackingUtils;

public abstract class TrackingMappers {
    public static final TrackingManager.Product toTrackingProduct(CrmPromotionData.CrmPromotionWsDTO.Entry entry) {
        if (entry != null) {
            // The product is built from the entry's number id, label, category, base price value,
            // and the material's minimum order quantity and sales unit.
            return TrackingManager.Product.create(entry.getNumber().getId(), entry.getLabel(), entry.getProductCategory(),
                    entry.getBasePrice().getValue(), entry.getMaterial().getMinOrderQuantity(), entry.getMaterial().getSalesUnit());
        }
        return null;
    }

    public static final String getUserTrackingId(User user) {
        // Anonymous users and blank uids yield null, so no id is tracked for them. Otherwise the
        // uid is hashed with SHA-256 and the hex digest is returned instead of the raw uid.
        if (user == null || user.isAnonymous()) {
            return null;
        }
        String uid = user.getUid();
        if (uid == null || StringUtils.isBlank(uid)) {
            return null;
        }
        return AppUtils.sha256Hex(user.getUid());
    }

    public static final TrackingManager.Product orderEntryToProduct(OrderHistoryDetail.Entry entry) {
        if (entry != null) {
            String articleNumber = entry.getArticleNumber();
            String articleDescription = entry.getArticleDescription();
            String productCategory = entry.getProductCategory();
            // A missing total price is tracked as 0.0 rather than failing the mapping.
            double doubleValue = entry.getTotalPrice() != null ? entry.getTotalPrice().getValue().doubleValue() : 0.0d;
            long amountOrdered = entry.getAmountOrdered();
            long vpe = 0L;
            // The vpe string is parsed as a long. If it is null or not a number, such as "12a",
            // the value stays 0.
            try {
                String vpeStr = entry.getVpe();
                if (vpeStr != null) {
                    vpe = Long.parseLong(vpeStr);
                }
            } catch (Exception ignored) {

            }
            return TrackingManager.Product.create(articleNumber, articleDescription, productCategory, doubleValue, amountOrdered, vpe);
        }
        return null;
    }

    /**
     * Each product gets a Bundle whose "index" is its zero-based position, so three products give
     * indices 0, 1 and 2.
     */
    public static final ArrayList<android.os.Bundle> toBundleList(List trackingProducts) {
        ArrayList list = new ArrayList();
        if (trackingProducts != null) {
            int i = 0;
            for (Object obj : CollectionUtils.toArrayList(trackingProducts)) {
                int next = i + 1;
                // The index is only negative after an int overflow, and then an index-overflow
                // error is thrown.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                android.os.Bundle args = AnalyticsTracker.buildProductBundle((TrackingManager.Product) obj);
                args.putLong("index", i);
                list.add(args);
                i = next;
            }
        }
        return list;
    }

    /**
     * Maps each Product to one tracking product in input order. A null list gives an empty list.
     */
    public static final List flattenProducts(List products) {
        if (products == null) {
            return CollectionsKt.emptyList();
        }
        ArrayList productList = CollectionUtils.toArrayList(products);
        ArrayList arrayList2 = new ArrayList();
        for (Product product : (ArrayList<Product>) productList) {
            CollectionsKt.addAll(arrayList2, CollectionsKt.listOf(TrackingUtils.productToTrackingProduct(product)));
        }
        return arrayList2;
    }
}
