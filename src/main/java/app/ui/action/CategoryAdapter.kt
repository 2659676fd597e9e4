/*
 * Shows category tiles in a RecyclerView. Every view type gets the same inflated item_category
 * layout, and binding fills the icon, background color, title and corner shape from the
 * CategoryHierarchy at that position. The icon is a bundled resource when MetadataParser reports
 * one, and otherwise it is loaded from the category's image URL. Only the first and last tiles get
 * corner cuts, so the list edges depend on itemCount at bind time.
 */
package app.ui.action

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.BaseCategoryAdapter
import app.callbacks2.CategoryViewHolder
import app.tiles.AdapterCallbacks
import app.tiles.ItemViewHolder
import eu.galdarex.berner.R
import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDisplayName
import eu.galdarex.bgrouplibrary.views.CutCornerView
import eu.galdarex.bgrouplibrary.views.ImageViewProgress
import eu.galdarex.bgrouplibrary.tools.images.ImageLoader
import eu.galdarex.bgrouplibrary.tools.images.ImageRequest
import metadata.MetadataParser
import eu.galdarex.bgrouplibrary.utils.StringUtils

class CategoryAdapter(fragment: Fragment, action: AdapterCallbacks) : BaseCategoryAdapter(fragment, action) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder reaching this adapter must be a CategoryViewHolder, which createViewHolder
        // ensures for the holders it makes.
        bindCategoryView(holder as CategoryViewHolder, position)
    }

    /**
     * viewType is ignored, so the adapter has a single layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return createViewHolder(parent)
    }

    override fun createViewHolder(parent: ViewGroup): CategoryViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself, and parent is passed
        // only so the layout params resolve.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        val categoryViewholder = CategoryItemViewHolder(view)
        categoryViewholder.imageView = view.findViewById<ImageViewProgress>(R.id
            .tiles_category_item_image) as ImageViewProgress
        categoryViewholder.titleView = view.findViewById<TextView>(R.id.tiles_category_item_title) as TextView
        return categoryViewholder
    }

    override fun bindCategoryView(holder: CategoryViewHolder, position: Int) {
        val category = getItem(position) as CategoryHierarchy
        val color = category.color
        // The color falls back to square_red when the category has no color, and a non-empty but
        // malformed color string makes Color.parseColor throw IllegalArgumentException.
        var defaultColor = ContextCompat.getColor(context, R.color.square_red)
        if (StringUtils.isNotNullOrEmpty(color)) {
            defaultColor = Color.parseColor(color)
        }
        // Only CategoryItemViewHolder instances get filled, and any other CategoryViewHolder is
        // left unbound.
        if (holder is CategoryItemViewHolder) {
            val imgResid = MetadataParser.getCategoryIconResource(category, false)
            // A result of 0 means there is no bundled icon, so the image is loaded from imageUrl
            // instead.
            if (imgResid == 0) {
                ImageLoader.getInstance().load(requestManager, ImageRequest().apply {
                    placeholder = -1
                    url = category.imageUrl
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }, holder.imageView)
            } else {
                holder.imageView.setImageResource(imgResid)
            }
            holder.imageView.setBackgroundColor(defaultColor)
            val title = category.getDisplayName()
            holder.titleView.text = title
            (holder.itemView as CutCornerView).topRight = position == 0
            (holder.itemView as CutCornerView).bottomLeft = position == itemCount - 1
        }
    }
}
