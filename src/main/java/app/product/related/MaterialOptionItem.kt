package app.product.related

import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import app.ui.items.ListItem

class MaterialOptionItem(
    material: MaterialVariantOption
) : MaterialItem(material) {

    /**
     * Matches only another option item with an equal id and material code.
     */
    override fun isSameItem(other: ListItem): Boolean =
        other is MaterialOptionItem &&
            this.id == other.id &&
            this.material.code == other.material.code
}
