/*
 * Finds a view in a LabelViewHolder's item view: mode 0 gives the GHS risk indicator, and any
 * other mode the label text view, or null if the id is absent.
 */
package app.ui3

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.chemical.RiskIndicatorView

class RiskIndicatorLookup(val holder: LabelViewHolder, private val mode: Int) : () -> View? {
    override fun invoke(): View? {
        return when (this.mode) {
            0 -> holder.itemView.findViewById<RiskIndicatorView>(R.id.risk_indicator__ghs)
            else -> holder.itemView.findViewById<AppCompatTextView>(R.id.risk_indicator__label)
        }
    }
}
