package eu.galdarex.bgrouplibrary.data.cms

import com.calvitro.mobile.lib.commerce.data.product.Image

import java.io.Serializable

/**
 * A shopping banner: its preview image url and the images it opens.
 */
data class BannerComponent(val previewImage: String?, val imageList: List<Image>?) : Serializable
