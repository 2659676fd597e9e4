/*
 * Finds a text view in a DualLabelViewHolder's item view: index 0 gives tvLabel and any other
 * index gives tvValue, searching again on every call.
 */
package app.ui3


import eu.galdarex.bgrouplibrary.R
import androidx.appcompat.widget.AppCompatTextView

internal class TextViewLookup(private val value: DualLabelViewHolder, private val index: Int) : Function0<Any?> {
    override fun invoke(): Any? = when {
        index == 0 -> value.itemView.findViewById<AppCompatTextView>(R.id.tvLabel)
        else -> value.itemView.findViewById<AppCompatTextView>(R.id.tvValue)
    }
}
