/*
 * Finds one TextView in a promotion list row on each call. Index 0, 1 and 2 pick the counter,
 * price and subtitle, and any other index picks the title.
 */
package app.promotion.detail

import android.widget.TextView
import eu.galdarex.bgrouplibrary.R

class TextViewLookup(val holder: PromotionListViewHolder, val index: Int) : Function0<TextView> {
    override fun invoke(): TextView = when(this.index) {
        0 -> this.holder.itemView.findViewById(R.id.item_offer_list_entry_counter)
        1 -> this.holder.itemView.findViewById(R.id.item_offer_list_entry_price)
        2 -> this.holder.itemView.findViewById(R.id.item_offer_list_entry_subtitle)
        else -> this.holder.itemView.findViewById(R.id.item_offer_list_entry_title)
    }
}
