/*
 * Immutable pair of one material variant option and a flag that tells whether it is selected.
 */
package app.gift;

import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption;

public final class MaterialVariantChoice {
    public final MaterialVariantOption option;
    public final boolean selected;

    public MaterialVariantChoice(MaterialVariantOption option2, boolean selected2) {
        this.option = option2;
        this.selected = selected2;
    }
}
