package android.support.v4.media.session

import android.content.Context
import android.content.Intent
import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy

/**
 * Category helpers of the category screens; the same checks as AppHelpers.
 */
object CategoryUtils {

    /**
     * The category's own digital title, null when it has none.
     */
    @JvmStatic
    fun getDigitalTitle(category: CategoryHierarchy?): String? = category?.digitalTitle

    @JvmStatic
    fun createIntent(category: CategoryHierarchy?, context: Context?, categoryId: String?): Intent? = AppHelpers.buildCategoryIntent(category, context, categoryId)

    @JvmStatic
    fun isSearchable(category: CategoryHierarchy?): Boolean = AppHelpers.isSearchable(category)
}
