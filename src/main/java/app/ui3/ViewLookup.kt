/*
 * Finds one view of a ChemicalProductViewHolder's row and serves as the initializer for its lazy
 * properties. Mode 0 gives the thumbnail, 1 the title, and any other mode the subtitle text view.
 */
package app.ui3

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.ThumbnailView

class ViewLookup(val holder: ChemicalProductViewHolder, val mode: Int) : () -> View? {
    override fun invoke(): View? {
        return when (mode) {
            0 -> holder.itemView.findViewById<ThumbnailView>(R.id.item_chemical_product__image)
            1 -> holder.itemView.findViewById<AppCompatTextView>(R.id.item_chemical_product__title)
            else -> holder.itemView.findViewById<AppCompatTextView>(R.id.item_chemical_product__subtitle)
        }
    }
}
