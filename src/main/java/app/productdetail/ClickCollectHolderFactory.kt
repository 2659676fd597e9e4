/*
 * Wraps one of two child views of the availability view in a new ItemViews on each call: kind 0
 * uses expand, and any other kind uses deliveryExpand.
 */
package app.productdetail


import eu.galdarex.bgrouplibrary.R
import app.product.related.ItemViews
import eu.galdarex.bgrouplibrary.views.productdetail.AvailabilityIncludingClickCollect

class ProductDetailActivity4(private val collect: AvailabilityIncludingClickCollect, private val kind: Int):Function0<ItemViews> {
    override  fun invoke()= when(kind) {
        0 -> ItemViews(collect.findViewById(R.id.expand))
        else -> ItemViews(collect.findViewById(R.id.deliveryExpand))
    }


}
