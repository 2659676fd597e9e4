package app.promotion.detail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R

/**
 * Header row of a promotion's detail list (item_offer_list_header): title, validity and number of
 * articles.
 */
class OfferViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.offer_title)
    val priceView: TextView = view.findViewById(R.id.offer_validity)
    val articleCountView: TextView = view.findViewById(R.id.offer_entry_count)
}
