package eu.galdarex.bgrouplibrary.data.cms

import java.io.Serializable

/**
 * One component of a CMS page: its type name (see Type) and its content. imageDimension is
 * filled on the device once the content's image is downloaded (CmsComponentImageDownloader).
 */
data class CmsComponent(val type: String?, val content: CmsContent?) : Serializable {

    @Transient
    var imageDimension: ImageDimension? = null

    /** The component's id on the backend, its name (a table teaser's heading) and its parent's data. */
    var uid: String? = null
    var name: String? = null
    var parentData: CmsParentData? = null

    fun type(): Type = Type.of(type)

    fun hasImage(): Boolean = content?.image?.hasUrl() == true
}
