/*
 * Caches the views of a product list row, so a DefaultAdapter can bind image, brand, titles,
 * price, the abo view and the stoerer group without repeated lookups. The constructor finds each
 * view once and links the stoerer group to the price view.
 */
package eu.galdarex.bgrouplibrary.activities.cms

import android.view.View
import android.view.ViewGroup
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.adapter.DefaultAdapter
import eu.galdarex.bgrouplibrary.views.BrandView
import eu.galdarex.bgrouplibrary.views.ImageViewAbo
import eu.galdarex.bgrouplibrary.views.PriceProgress
import eu.galdarex.bgrouplibrary.views.StoererGroupView
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.ThumbnailView

class ArticleViewHolder : DefaultAdapter.DefaultViewHolder {
    val imageViewProgress: ThumbnailView
    val brandView: BrandView
    val title: TextViewFont
    val subtitle: TextViewFont
    val price: PriceProgress
    val aboView: ImageViewAbo
    val stoererGroupView: StoererGroupView

    /**
     * itemView is cast to ViewGroup, so a null or non-group view fails here. The price view must
     * be found before linkWithPrice is called.
     */
    constructor(itemView: View?) : super(itemView) {
        (itemView as ViewGroup).run {

            imageViewProgress = findViewById(R.id.product_adapter_item_layout_image)
            brandView = findViewById(R.id.product_adapter_item_layout_brand)
            title = findViewById(R.id.product_adapter_item_layout_title)
            subtitle = findViewById(R.id.product_adapter_item_layout_subtitle)
            price = findViewById(R.id.product_adapter_item_layout_price)
            aboView = findViewById(R.id.product_adapter_item_layout_stoerer_abo)
            stoererGroupView = findViewById(R.id.stoererGroupView)

            //link objects for stoererGroupView
            stoererGroupView.linkWithPrice(price)
        }
    }
}
