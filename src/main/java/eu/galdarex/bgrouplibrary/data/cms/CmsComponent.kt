package eu.galdarex.bgrouplibrary.data.cms

import java.io.Serializable

/**
 * One component of a CMS page: its type name (see Type) and its content. imageDimension is
 * filled on the device once the content's image is downloaded (CmsComponentImageDownloader).
 */
data class CmsComponent(val type: String?, val content: CmsContent?) : Serializable {

    @Transient
    var imageDimension: ImageDimension? = null

    fun type(): Type = Type.of(type)

    fun hasImage(): Boolean = content?.image?.hasUrl() == true
}
