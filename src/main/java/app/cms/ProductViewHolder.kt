/*
 * Looks up the views of a product row by id once, when the holder is created, and keeps them as
 * fields for ProductAdapter's bind.
 */
package app.cms


import eu.galdarex.bgrouplibrary.R
import android.view.View
import android.view.ViewGroup
import app.tiles.ItemViewHolder
import eu.galdarex.bgrouplibrary.views.BrandView
import eu.galdarex.bgrouplibrary.views.EnvironmentalGroupView
import eu.galdarex.bgrouplibrary.views.ImageViewAbo
import eu.galdarex.bgrouplibrary.views.PriceProgress
import eu.galdarex.bgrouplibrary.views.StoererGroupView
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.ThumbnailView

class ProductViewHolder(view: View) : ItemViewHolder(view) {
    /**
     * The cast lets the lookups run on a ViewGroup, and the remaining lookups reuse the smart-cast
     * view.
     */
    val thumbnail: ThumbnailView = (view as ViewGroup).findViewById(R.id.product_thumbnail)
    val brand: BrandView = view.findViewById(R.id.product_brand)
    val title: TextViewFont = view.findViewById(R.id.product_title)
    val subtitle: TextViewFont = view.findViewById(R.id.product_subtitle)
    val price: PriceProgress = view.findViewById(R.id.product_price)
    val image: ImageViewAbo = view.findViewById(R.id.product_abo_image)
    val storer: StoererGroupView = view.findViewById(R.id.storer_group_view)
    val environmental : EnvironmentalGroupView = view.findViewById(R.id.environmental)

    init {
        // Property initializers run in declaration order before this block, so price and storer
        // are already set. Linking them here gives the price view the stoerer view it works with.
        price.storerView = storer.storerView
    }

}
