package app.product.related

import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import app.ui.items.ListItem

open class MaterialItem(
    val material: MaterialVariantOption
) : ListItem(material.code) {

    /**
     * The is check also accepts subclasses, so a MaterialOptionItem can match from this side.
     */
    override fun isSameItem(other: ListItem): Boolean =
        other is MaterialItem &&
            this.id == other.id &&
            this.material.code == other.material.code
}
