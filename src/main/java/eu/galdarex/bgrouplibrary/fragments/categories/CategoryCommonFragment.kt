/*
 * Downloads category images to files with Glide ahead of time so later screens can show them
 * without a network wait. downloadSubcategoryTeaserImages picks one URL per subcategory and passes
 * it to preloadImage, which creates a CategoryImageTarget, keeps it in mTargets and starts the
 * download into it. The static images map is read elsewhere as remote URL to local file path, and
 * it lives longer than any one fragment.
 */
package eu.galdarex.bgrouplibrary.fragments.categories

import app.util2.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.manager.RequestManagerRetriever
import com.bumptech.glide.signature.ObjectKey
import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy
import eu.galdarex.bgrouplibrary.fragments.RecyclerViewFragment
import app.ui.common.ContextUtils
import app.tiles.BaseDeliveryModeAdapter

abstract class CategoryCommonFragment<ADAPTER : BaseDeliveryModeAdapter, ADAPTER_ITEM_TYPE> : RecyclerViewFragment<ADAPTER, ADAPTER_ITEM_TYPE>() {

    /**
     * Holds a reference to each target that preloadImage starts, for as long as the fragment
     * lives.
     */
    @JvmField internal val mTargets: MutableList<CategoryImageTarget> = ArrayList()

    fun downloadSubcategoryTeaserImages(hierarchy: CategoryHierarchy?) {
        if (hierarchy == null) {
            return
        }
        for (subCategory in hierarchy.subcategories) {
            // The teaser image is preferred over the plain image, the same choice
            // CategoryUpperFragment.getImageUrl makes, so both sides look up the same map key.
            val url = if (subCategory.digitalTeaserImage1Url != null) subCategory.digitalTeaserImage1Url else subCategory.imageUrl
            preloadImage(url, subCategory.categoryImageLastModified)
        }
    }

    fun preloadImage(url: String?, timestamp: Long) {
        // Nothing is fetched while the fragment has no context.
        val context = context ?: return

        if (ContextUtils.isValid(context)) {
            val target = CategoryImageTarget(this, url)
            mTargets.add(target)
            val retriever: RequestManagerRetriever by lazy { Glide.get(context).requestManagerRetriever }
            // The last-modified timestamp becomes part of Glide's cache key, so a new timestamp
            // forces a fresh download and an unchanged one reuses the cached file.
            retriever.get(context).asFile().load(AppUtils.toAbsoluteUrl(url))
                    .signature(ObjectKey(timestamp))
                    .into(target)
        }
    }

    companion object {
        @JvmField internal val images: MutableMap<String, String> = HashMap()
    }
}
