package android.support.v4.media.session

import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy

/**
 * Category helpers of the category screens.
 */
object CategoryUtils {

    /**
     * The category's own digital title, null when it has none.
     */
    @JvmStatic
    fun getDigitalTitle(category: CategoryHierarchy?): String? = category?.digitalTitle
}
