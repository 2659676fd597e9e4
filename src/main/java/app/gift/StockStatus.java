/*
 * Maps stock status codes to a label key, a color resource and a tinted icon; each icon is built
 * once per constant when the enum is first used. fromCode finds a constant by exact code and falls
 * back to OUT_OF_STOCK. getMessage turns the label key into localized text.
 */
package app.gift;

import android.graphics.drawable.Drawable;

import app.ui.common.ApiClient;

import eu.galdarex.bgrouplibrary.R;
import graphics.CategoryCacheStore;

public enum StockStatus {
    NONE("none", "", 0, R.color.main_black),
    IN_STOCK("inStock", "product_details_stock_in_stock", R.drawable.ic_availability_dot, R.color.stock_in_stock),
    LOW_STOCK("lowStock", "product_details_stock_low_stock", R.drawable.ic_availability_dot, R.color.stock_low),
    OUT_OF_STOCK("outOfStock", "product_details_stock_out_of_stock", R.drawable.ic_availability_dot, R.color.stock_out_of_stock),
    LIMITED_STOCK("limited", "product_details_limited_stock", R.drawable.ic_availability_dot, R.color.stock_low),
    NO_INFO_AVAILABLE("noInfoAvailable", "product_details_stock_no_info_available", R.drawable.ic_availability_dot, R.color.main_black),
    SPECIAL("special", null, R.drawable.ic_availability_dot, R.color.main_black);

    public final int colorRes;
    public final String labelKey;
    /**
     * Already tinted with the constant's color; the drawable resource id itself is not kept.
     */
    public final Drawable icon;
    public final String code;

    /**
     * Each constant loads and tints its icon during enum initialisation, reading
     * ApiClient.instance at that moment.
     */
    private StockStatus(String str, String str2, int i, int i2) {
        this.code = str;
        this.labelKey = str2;
        this.colorRes = i2;
        this.icon = CategoryCacheStore.tintDrawable(CategoryCacheStore.loadDrawable(i, ApiClient.instance), i2, ApiClient.instance);
    }

    /** The localized label of this status; empty for a status without a label. */
    public String getMessage(android.content.Context context) {
        // The context argument is not used. SPECIAL has a null key, so it gets an empty string.
        return labelKey == null || labelKey.isEmpty() ? "" : eu.galdarex.bgrouplibrary.tools.LocalizationManager.localize(labelKey).toString();
    }

    public static StockStatus fromCode(String code) {
        // The match is exact and case-sensitive: lowStock gives LOW_STOCK, while LowStock, an
        // unknown code or null gives OUT_OF_STOCK.
        for (StockStatus value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        return OUT_OF_STOCK;
    }
}
