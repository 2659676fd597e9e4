/*
 * Specializes VideoTeaser for product details. It supplies a label localized from
 * product_details_product_video and the product-detail teaser drawable; attributeSet defaults to
 * null for construction from code.
 */
package eu.galdarex.bgrouplibrary.views.productdetail

import android.content.Context
import android.util.AttributeSet
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.videos.VideoTeaser

class ProductVideoTeaser(context: Context, attributeSet: AttributeSet? = null) :
    VideoTeaser(context, attributeSet) {
    override fun labelApplicationVideo(): String =
        LocalizationManager.localizeWithArgs("product_details_product_video").toString()

    override fun drawableResIdApplicationVideo() = R.drawable.ic_product_detail_video_teaser
}
