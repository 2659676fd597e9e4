/*
 * Holds one variant choice for a product header fragment. applySelection posts the option to the
 * activity's cart data and the product id to its price data, and when delayed is set it schedules
 * HideOverlayRunnable 500 ms later. applyPriceInfo stores returned price info on the product and
 * refreshes availability for the variant.
 */
package eu.galdarex.bgrouplibrary.fragments;

import android.os.Handler;

import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData;
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption;

public final class VariantSelectionHandler {
    public final ProductHeaderFragment fragment;
    public final MaterialVariantOption variantOption;
    public final long productId;
    public final boolean delayed;

    public VariantSelectionHandler(ProductHeaderFragment fragment, MaterialVariantOption variantOption, long productId, boolean delayed) {
        this.fragment = fragment;
        this.variantOption = variantOption;
        this.productId = productId;
        this.delayed = delayed;
    }

    public final void applySelection() {
        fragment.mActivity.getCartData().postValue(variantOption);
        fragment.mActivity.getPriceData().postValue(productId);
        if (delayed) {
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one, normally the main thread.
            new Handler().postDelayed(new HideOverlayRunnable(this), 500L);
        }
    }

    public final void applyPriceInfo(PriceInfoResponseData data) {
        fragment.product.setPriceInfoResponseData(data);
        fragment.updateAvailability(variantOption, true);
    }
}
