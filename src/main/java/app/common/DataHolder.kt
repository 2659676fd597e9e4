package app.common

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.fragments.VariantSelectionHandler

/**
 * What the price of a variant row is loaded for: the header's selection handler, the variant, the
 * user, whether net prices are shown and the sales company.
 */
class DataHolder(
    @JvmField val handler: VariantSelectionHandler?,
    @JvmField val variant: MaterialVariantOption,
    @JvmField val user: User?,
    @JvmField val showNet: Boolean,
    @JvmField val salesCompany: SalesCompany?,
)
