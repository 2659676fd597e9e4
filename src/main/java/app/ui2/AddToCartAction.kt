/*
 * Runs an add-to-cart call on a product fragment once a confirmation is accepted. It keeps the
 * fragment, packaging option and entry id from construction until onConfirmed fires. The type
 * number picks the handler, but every type ends in the same addToCart call.
 */
package app.ui2

import app.gift.ConfirmCallback
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import eu.galdarex.bgrouplibrary.fragments.ProductAddToCartFragment

class AddToCartAction : ConfirmCallback
{
    private var type = 0
    private var fragment: ProductAddToCartFragment? = null
    private var packagingOption: MaterialVariantOption? = null
    private var entryId: Long = 0

    constructor(fragment: ProductAddToCartFragment?, packagingOption: MaterialVariantOption?, entryId: Long, i: Int)
    {
        this.fragment = fragment
        this.packagingOption = packagingOption
        this.entryId = entryId
        type = i
    }

    //
    // Listener callback
    override fun onConfirmed()
    {
        when (type)
        {
            0 ->
                onConfirmedAddToCartSection()
            else ->
                onConfirmedAddToCartDataSection()
        }
    }

    //
    // Confirmation callback implementation
    private fun onConfirmedAddToCartSection()
    {
        // The fragment and the packaging option must be non-null by the time the user confirms, or
        // the !! throws.
        fragment!!.addToCart(packagingOption!!, entryId)
    }

    private fun onConfirmedAddToCartDataSection()
    {
        fragment!!.addToCart(packagingOption!!, entryId)
    }
}
