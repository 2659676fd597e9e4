/*
 * A list item whose content equality adds a product-type check to the ChemicalProductItem
 * comparison.
 */
package app.ui3

import app.ui.items.ListItem
import com.calvitro.mobile.lib.commerce.data.chemical.CmPersonalProtectiveProduct
import com.calvitro.mobile.lib.commerce.data.chemical.Product

class PersonalProtectiveProductItem(product: Product, text: String) : ChemicalProductItem(product, text) {
    override fun areContentsTheSame(other: ListItem?): Boolean {
        // Returns false whenever either product is not a CmPersonalProtectiveProduct, even if the
        // base comparison matches.
        return other is PersonalProtectiveProductItem
                && super.areContentsTheSame(other)
                && product is CmPersonalProtectiveProduct
                && other.product is CmPersonalProtectiveProduct
                && product.type == other.product.type
    }
}
