/*
 * A zero-argument function that finds one view inside a header holder's item view, chosen by kind,
 * so each lookup runs only when invoked.
 */
package app.sameday.address


import eu.galdarex.bgrouplibrary.R
import android.widget.TextView
import eu.galdarex.bgrouplibrary.views.CutCornerView
import kotlin.jvm.internal.Lambda

class HeaderViewLookup(
    private val holder: DetailHeaderViewHolder,
    private val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Kind 0 gives the corner view and 1 gives the title. Any other value, negatives included,
     * falls through to the subtitle.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> holder.itemView.findViewById<CutCornerView>(R.id.cornerView)
        1 -> holder.itemView.findViewById<TextView>(R.id.sectionTitle)
        else -> holder.itemView.findViewById<TextView>(R.id.sectionSubtitle)
    }
}
