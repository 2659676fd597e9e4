package common;

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption;
import com.calvitro.mobile.lib.commerce.data.user.User;

import eu.galdarex.bgrouplibrary.fragments.ProductHeaderFragment;
import eu.galdarex.bgrouplibrary.fragments.VariantSelectionHandler;

/**
 * What PriceProgress.postHeaderUpdate loads the header price for, filled field by field by the
 * caller and read by the posted task (tasks.PostedPriceTask).
 */
public final class DataHolder {
    public final int kind;

    public ProductHeaderFragment fragment;
    public MaterialVariantOption option;
    public SalesCompany company;
    public User user;
    /** Whether net prices are shown. */
    public boolean flag;
    public int position;
    public VariantSelectionHandler variantHandler;

    public DataHolder(int kind) {
        this.kind = kind;
    }
}
