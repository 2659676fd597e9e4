/*
 * Turns a tap on a category row into navigation. Header rows are ignored; any other row gets an
 * intent built from its hierarchy, which the owning fragment then starts with its animation.
 */
package eu.galdarex.bgrouplibrary.fragments.categories

import android.support.v4.media.session.AppHelpers
import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy
import app.tiles.AdapterConfig
import eu.galdarex.bgrouplibrary.extensions.bgroup.buildIntentByCategoryHierarchyAndCategoryId

class CategoryItemClickListener(val fragment: CategoryUpperFragment) : AdapterConfig() {

    override fun onItemClick(item: Any?) {
        // Unchecked cast, so an item of any other type throws here.
        val hierarchy = item as CategoryHierarchy
        if (!hierarchy.isCategoryHeader) {
            // When no intent can be built there is nothing to open, and the tap is dropped.
            val category = hierarchy.buildIntentByCategoryHierarchyAndCategoryId(fragment.activity, hierarchy.id) ?: return

            val isSearchable = AppHelpers.isSearchable(hierarchy)
            val categoryUuid = hierarchy.id
            val categoryName = hierarchy.digitalTitle

            // Only searchable categories carry name, id and image extras. The local path comes
            // from the shared prefetch map and is null if that image was never stored.
            if (isSearchable) {
                category.putExtra("SEARCH_INSIDE_CATEGORY_NAME", categoryName)
                category.putExtra("CATEGORY_NAME", categoryName)
                category.putExtra("CATEGORY_ID", categoryUuid)

                val imageUrl = fragment.getImageUrl(hierarchy)
                category.putExtra("CATEGORY_IMAGE_LOCAL_URL", CategoryCommonFragment.images[imageUrl])
                category.putExtra("CATEGORY_IMAGE_REMOTE_URL", imageUrl)
            }

            fragment.startActivityWithAnimation(category)
        }
    }
}
