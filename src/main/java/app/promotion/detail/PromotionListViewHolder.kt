package app.promotion.detail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R

/**
 * One row of the promotion list (item_offer_list_entry): title, number of entries, validity and
 * the "new" label.
 */
class PromotionListViewHolder(val adapter: PromotionListAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.offer_title)
    val entryCountView: TextView = view.findViewById(R.id.offer_entry_count)
    val validityView: TextView = view.findViewById(R.id.offer_validity)
    val newOfferView: TextView = view.findViewById(R.id.offer_new_label)
}
