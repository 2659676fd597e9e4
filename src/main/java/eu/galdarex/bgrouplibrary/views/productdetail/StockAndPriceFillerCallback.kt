/*
 * Single notification callback; implementers act when filled is invoked.
 */
package eu.galdarex.bgrouplibrary.views.productdetail

interface StockAndPriceFillerCallback {
    fun filled()
}
