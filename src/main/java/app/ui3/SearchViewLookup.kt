/*
 * Looks up one view in a TripleLabelViewHolder's item view by id: 0 gives the ivIcon image, 1 the
 * rlVaue group and any other id the tvValue text. Each call searches again.
 */
package app.ui3


import eu.galdarex.bgrouplibrary.R
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

internal class SearchViewLookup(val value: TripleLabelViewHolder, val id: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (id) {
            0 -> value.itemView.findViewById<AppCompatImageView>(R.id.ivIcon)
            1 -> value.itemView.findViewById<ViewGroup>(R.id.rlVaue)
            else -> value.itemView.findViewById<AppCompatTextView>(R.id.tvValue)
        }
    }
}
