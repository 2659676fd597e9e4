/*
 * Callback for price taps by anonymous users; by default it does nothing.
 */
package eu.galdarex.bgrouplibrary.views.productdetail

interface PriceProgressListener {
    fun anonymousUserHasClickedPriceProgress() = Unit
}
