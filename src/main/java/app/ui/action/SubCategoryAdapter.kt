/*
 * Adds a header card to the upper category adapter. View type 130 gets its own inflated layout and
 * a SubCategoryViewHolder, and every other type is built and bound by the base class. The header
 * is bound from the adapter's own category rather than from the item at the given position. It
 * shows a category icon and a localized, prefixed title.
 */
package app.ui.action

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.CategoryUpperViewHolder
import app.callbacks2.CategoryUpperAdapter
import eu.galdarex.berner.R
import eu.galdarex.berner.fragments.BernerCategoryUpperFragment
import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDisplayName
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.ImageViewProgress
import metadata.MetadataParser

class SubCategoryAdapter(fragment: BernerCategoryUpperFragment,
                         actionConsumer: ActionConsumer,
                         category: CategoryHierarchy) :
                        CategoryUpperAdapter(fragment, actionConsumer, category) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both the header holder and the base holders share CategoryUpperViewHolder, so one bind path
        // serves both.
        bindCategoryView(holder as CategoryUpperViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryUpperViewHolder {
        // view type 130 is the sub-category header card
        if (viewType == 130) {
            val categoryTileView = LayoutInflater.from(parent.context).inflate(R.layout
                .item_category_sub_card, parent, false) as ViewGroup
            val viewHolder = SubCategoryViewHolder(categoryTileView)
            viewHolder.imageView = categoryTileView.findViewById<ImageViewProgress>(R.id.tiles_header_sub_category_item_image) as ImageViewProgress
            return viewHolder
        } else {
            // Non-header types keep the base layout and holder unchanged.
            return super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun bindCategoryView(holder: CategoryUpperViewHolder?, position: Int) {
        if (holder is SubCategoryViewHolder) {
            // The flag is true here while CategoryAdapter passes false. The result is set
            // directly, with no URL fallback.
            val imgResource = MetadataParser.getCategoryIconResource(category, true)
            holder.imageView.setImageResource(imgResource)
            // With a localized prefix P and a display name N, the title reads "P N", and the
            // single space between them is added here.
            val title = LocalizationManager.localize("category_sub_header_prefix").toString() + " " + category.getDisplayName()

            holder.titleView.text = title
            // Returning here stops the base bind from running over the header's views.
            return
        }
        super.bindCategoryView(holder, position)
    }
}
