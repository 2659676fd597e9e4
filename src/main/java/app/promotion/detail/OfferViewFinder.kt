/*
 * Looks up a TextView in an offer row by kind: 0 gives the title, 1 the label, and any other value
 * the price.
 */
package app.promotion.detail


import eu.galdarex.bgrouplibrary.R
import android.widget.TextView

internal class OfferViewFinder(private val holder: OfferViewHolder, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            0 -> holder.itemView.findViewById<TextView>(R.id.title)
            1 -> holder.itemView.findViewById<TextView>(R.id.label)
            else -> holder.itemView.findViewById<TextView>(R.id.price)
        }
}
