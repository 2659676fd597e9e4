/*
 * Looks up the four views of a facet value row once per holder and attaches the adapter-supplied
 * click listener to the row's icon.
 */
package app.ui2

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.tiles.ItemViewHolder
import eu.galdarex.bgrouplibrary.R

internal class FacetValueViewHolder(view: View, listener: View.OnClickListener) :
    ItemViewHolder(view) {
    val countView: TextView = view.findViewById(R.id.item_facet_count)
    val nameView: TextView = view.findViewById(R.id.item_facet_name)
    val iconView: AppCompatImageView = view.findViewById(R.id.item_facet_icon)
    val indicatorView: View = view.findViewById(R.id.item_facet_indicator)

    /**
     * Only the icon receives the listener; clicks elsewhere in the row are not handled by this
     * holder.
     */
    init {
        iconView.setOnClickListener(listener)
    }
}
