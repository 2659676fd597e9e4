package app.ui.action

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.callbacks2.CategoryUpperViewHolder
import app.callbacks2.CategoryViewHolder
import eu.galdarex.berner.R
import eu.galdarex.bgrouplibrary.views.ImageViewProgress

/** The sub-category header card of SubCategoryAdapter: the category icon and its prefixed title. */
class SubCategoryViewHolder(itemView: ViewGroup) : CategoryUpperViewHolder(itemView) {
    lateinit var imageView: ImageViewProgress
    val titleView: TextView = itemView.findViewById(R.id.tiles_header_sub_category_item_title)
}

/** A category tile of CategoryAdapter (item_category): image and title. */
class CategoryItemViewHolder(itemView: View) : CategoryViewHolder(itemView) {
    lateinit var imageView: ImageViewProgress
    lateinit var titleView: TextView
}
