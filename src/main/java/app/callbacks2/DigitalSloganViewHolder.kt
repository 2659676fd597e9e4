/*
 * Holder for header rows; it looks up the slogan TextViewFont once, when the holder is built.
 */
package app.callbacks2

import android.view.ViewGroup
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.R

open class DigitalSloganViewHolder(itemView: ViewGroup): CategoryUpperViewHolder(itemView) {
    val sloganView: TextViewFont = itemView.findViewById(R.id.sloganView)
}
