package eu.galdarex.bgrouplibrary.data.cms

import com.calvitro.mobile.lib.commerce.data.product.MediaData
import com.calvitro.mobile.lib.commerce.data.product.Product

import java.io.Serializable

/**
 * The content of a CMS component; which fields are set depends on the component's type (text,
 * image, video, linked page, category, search phrase, product(s) or table).
 */
data class CmsContent(
    val title: String?,
    val name: String?,
    val pageId: String?,
    val categoryId: String?,
    val searchPhrase: String?,
    val article: Product?,
    val text: String?,
    val image: MediaData?,
    val videoUrl: String?,
    val youtubeVideoId: String?,
    val products: List<Product>?,
    val table: BernerAppCmsContentTableParentData?
) : Serializable {

    /** The sub items of a vertical image-text teaser. */
    var itemsWithinComponent: List<CmsContent>? = null

    /** Whether a video teaser opens expanded in the list. */
    var expandable: Boolean? = null
}
