/*
 * Renders a CMS content page as a RecyclerView of teasers. getItemViewType maps each teaser class
 * to an ITEM_TYPE code. onCreateViewHolder inflates the carousel layout for carousels and one
 * shared teaser root layout for every other type, and onBindViewHolder casts the item back by
 * holder class. The adapter also keeps a list of WebViews so a caller can pause or resume them all
 * at once.
 */
package eu.galdarex.bgrouplibrary.activities.cms

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter

class CmsContentPageAdapter : GenericAdapter() {

    /**
     * Grows only through addToVisibleWebViews, and nothing here removes entries, so a WebView
     * added twice receives each pause and resume call twice.
     */
    private val visibleWebViews = arrayListOf<WebView>()

    /**
     * ContentTeaser is tested last because CategoryTeaser extends it; an earlier ContentTeaser
     * check would give category items the plain content type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mData[position]
        return when (item) {
            is CarouselTeaser -> ITEM_TYPE_CAROUSEL
            is SearchTeaser -> ITEM_TYPE_SEARCH
            is ProductTeaser -> ITEM_TYPE_PRODUCT
            is CategoryTeaser -> ITEM_TYPE_CATEGORY
            is ImageTeaser -> ITEM_TYPE_IMAGE
            is VideoTeaser -> ITEM_TYPE_VIDEO
            is TextTeaser -> ITEM_TYPE_TEXT
            is TableTeaser -> ITEM_TYPE_TABLE
            is ContentTeaser -> ITEM_TYPE_CONTENT
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Holder checks follow the same order: CategoryTeaserItemViewHolder extends
     * ContentTeaserItemViewHolder, so it is tested first. Only the video holder also receives this
     * adapter, and unknown holders go to GenericAdapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CarouselTeaserItemViewHolder) {
            holder.bind(mData[position] as CarouselTeaser)
        } else if (holder is SearchTeaserItemViewHolder) {
            holder.bind(mData[position] as SearchTeaser)
        } else if (holder is ProductTeaserItemViewHolder) {
            holder.bind(mData[position] as ProductTeaser)
        } else if (holder is CategoryTeaserItemViewHolder) {
            holder.bind(mData[position] as CategoryTeaser)
        } else if (holder is ImageTeaserItemViewHolder) {
            holder.bind(mData[position] as ImageTeaser)
        } else if (holder is VideoTeaserItemViewHolder) {
            holder.bind(mData[position] as VideoTeaser, this)
        } else if (holder is TextTeaserItemViewHolder) {
            holder.bind(mData[position] as TextTeaser)
        } else if (holder is TableTeaserItemViewHolder) {
            holder.bind(mData[position] as TableTeaser)
        } else if (holder is ContentTeaserItemViewHolder) {
            holder.bind(mData[position] as ContentTeaser)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Every teaser type except the carousel inflates the same root layout; the holder class alone
     * decides how that layout is filled.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            ITEM_TYPE_CAROUSEL -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_start_titlecontent, parent, false)
                CarouselTeaserItemViewHolder(view)
            }

            ITEM_TYPE_SEARCH -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_start_content_teaser_root, parent, false)
                SearchTeaserItemViewHolder(view)
            }

            ITEM_TYPE_PRODUCT -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_start_content_teaser_root, parent, false)
                ProductTeaserItemViewHolder(view)
            }

            ITEM_TYPE_CATEGORY -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_start_content_teaser_root, parent, false)
                CategoryTeaserItemViewHolder(view)
            }

            ITEM_TYPE_IMAGE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_start_content_teaser_root, parent, false)
                ImageTeaserItemViewHolder(view)
            }

            ITEM_TYPE_VIDEO -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_start_content_teaser_root, parent, false)
                VideoTeaserItemViewHolder(view)
            }

            ITEM_TYPE_CONTENT -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_start_content_teaser_root, parent, false)
                ContentTeaserItemViewHolder(view)
            }

            ITEM_TYPE_TEXT -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_start_content_teaser_root, parent, false)
                TextTeaserItemViewHolder(view)
            }

            ITEM_TYPE_TABLE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_start_content_teaser_root, parent, false)
                TableTeaserItemViewHolder(view)
            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    fun addToVisibleWebViews(webView: WebView) {
        visibleWebViews.add(webView)
    }

    override fun onButtonClicked(id: String?) {}

    /**
     * Calls WebView.onResume on every tracked view when enable is true and onPause otherwise; with
     * no tracked views it does nothing.
     */
    fun disableEnableVideoWebViews(enable: Boolean) {
        for (item in visibleWebViews) {
            if (enable) {
                item.onResume()
            } else {
                item.onPause()
            }
        }
    }

}
