package eu.galdarex.bgrouplibrary.data.cms

import java.io.Serializable

/**
 * Data a CMS component takes from the component it sits in; subParentData is the text shown
 * below a table teaser's heading.
 */
data class CmsParentData(val subParentData: String?) : Serializable
