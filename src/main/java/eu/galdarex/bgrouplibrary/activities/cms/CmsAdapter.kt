/*
 * View type codes for CMS teaser rows, plus a factory for a product click listener. A tap first
 * tracks the item selection, passing empty strings for the two extra tracking arguments. It then
 * opens that product's details through startActivityWithAnimation.
 */
package eu.galdarex.bgrouplibrary.activities.cms

import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.activities.MasterActivity
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import eu.galdarex.bgrouplibrary.adapter.DefaultAdapter
import eu.galdarex.bgrouplibrary.tools.TrackingManager
import eu.galdarex.bgrouplibrary.utils.TrackingUtils

/**
 * Each code must stay distinct; CmsContentPageAdapter both returns them and switches on them.
 */
const val ITEM_TYPE_CAROUSEL = 401
const val ITEM_TYPE_SEARCH = 402
const val ITEM_TYPE_PRODUCT = 403
const val ITEM_TYPE_CATEGORY = 404
const val ITEM_TYPE_IMAGE = 405
const val ITEM_TYPE_VIDEO = 406
const val ITEM_TYPE_CONTENT = 407
const val ITEM_TYPE_TEXT = 408
const val ITEM_TYPE_TABLE = 409

fun createClickListener(masterActivity: MasterActivity): DefaultAdapter.OnAdapterItemClickListenerInterface<Product> {
    return object : DefaultAdapter.OnAdapterItemClickListener<Product>() {
        override fun onItemClicked(product: Product) {
            TrackingManager.trackSelectItem(TrackingUtils.productToTrackingProduct(product), "", "")
            masterActivity.startActivityWithAnimation(ProductDetailsActivity.createIntent(masterActivity, product))
        }
    }
}
