/*
 * Rows are split by the item's isCategoryHeader flag into header rows (view type 130) and ordinary
 * rows (131), and that number picks both the layout inflated and the holder class created. Binding
 * then fills each holder's sloganView. Header rows show the adapter's own category from the
 * constructor, while ordinary rows show the item at their position.
 */
package app.callbacks2

import android.support.v4.media.session.AppHelpers
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.tiles.AdapterConfig
import app.tiles.GlideBaseAdapter
import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy
import eu.galdarex.bgrouplibrary.fragments.categories.CategoryUpperFragment
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDisplayName

open class CategoryUpperAdapter(fragment: CategoryUpperFragment, config: AdapterConfig, val category: CategoryHierarchy):GlideBaseAdapter(fragment, config) {

    final override fun getItemViewType(position: Int): Int {
        // A null item or a false flag falls through to 131, so only a non-null header item gets
        // 130.
        return if ((getItem(position) as CategoryHierarchy?)?.isCategoryHeader == true) {
            130
        } else {
            131
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindCategoryView(holder as CategoryUpperViewHolder, position)
    }

    /**
     * viewType must be one of the two values from getItemViewType; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =  when(viewType) {
        130 -> DigitalSloganViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_digital_slogan_data_cell, parent, false) as ViewGroup)
        // sloganView on this holder is pointed at categoryLeafNameTextView right after inflation,
        // so binding can set its text the same way as for headers.
        131 -> AfterSalesViewModel((LayoutInflater.from(parent.context).inflate(R.layout.fragment_category_upper_data_cell, parent, false) as ViewGroup)).apply { sloganView = itemView.findViewById(R.id.categoryLeafNameTextView) }

        else -> throw IllegalArgumentException("Invalid view has been provided for category view holder")
    }

    open fun bindCategoryView(holder: CategoryUpperViewHolder?, position: Int) {
        // This local category shadows the adapter property. A null item returns without touching
        // the holder, so the row keeps whatever text it had before.
        val category = getItem(position) as CategoryHierarchy? ?: return
        if (holder is DigitalSloganViewHolder) {
            // Header rows show the adapter's own category: its digital slogan, or getDisplayName() of it when
            // the slogan is null or blank.
            holder.sloganView.text = if (this.category.digitalSlogan.isNullOrBlank()) {
                this.category.getDisplayName()
            } else {
                this.category.digitalSlogan
            }
        } else if (holder is AfterSalesViewModel) {
            // Ordinary rows use the row's own item, not this.category.
            holder.sloganView.text = category.getDisplayName()
        }
    }
}
