/*
 * Wraps a Product with its list position and two flags as a list item whose key is the product
 * code, or an empty string when the code is null or empty. isSameItem reports a match only for
 * another ProductDiffItem with an equal product and the same position, where both items have
 * isFirstVariant and isAvailable set.
 */
package app.tiles;

import app.ui.items.ListItem;

import com.calvitro.mobile.lib.commerce.data.product.Product;

public final class ProductDiffItem extends app.ui.items.ListItem {
    public final boolean isFirstVariant;
    public final boolean isAvailable;
    public final int position;
    public final Product product;
    
    @SuppressWarnings("BooleanParameter")
    public ProductDiffItem(Product product, int position, boolean isFirstVariant, boolean isAvailable) {
        super(product.getCode() != null && !product.getCode().isEmpty() ? product.getCode() : "");
        this.product = product;
        this.position = position;
        this.isFirstVariant = isFirstVariant;
        this.isAvailable = isAvailable;
    }
    
    @Override
    public boolean isSameItem(ListItem listItem) {
        if (listItem instanceof ProductDiffItem) {
            ProductDiffItem item = (ProductDiffItem) listItem;
            // All four flags must be true, so an item that is unavailable or not a first variant
            // never matches, not even an equal copy of itself.
            return product.equals(item.product) &&
                    position == item.position &&
                    isFirstVariant &&
                    item.isFirstVariant &&
                    isAvailable &&
                    item.isAvailable;
        }
        
        return false;
    }
}
