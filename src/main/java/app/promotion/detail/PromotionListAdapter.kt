/*
 * Binds a list of promotions with one row per PromotionListItem. Each row shows the start date,
 * entry count, validity and a new-offer label, and opens the detail screen on tap; any other item
 * goes to the base adapter.
 */
package app.promotion.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cart2.PromotionUtils
import eu.galdarex.bgrouplibrary.extensions.kotlin.asFormattedDateString
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.CutCornerView

/**
 * A list of promotions that uses view type 11 for each PromotionListItem row.
 */
class PromotionListAdapter : PromotionBaseAdapter() {
    // View type 11 = promotion list entry
    override fun getItemViewType(position: Int): Int = if (this.items[position] is PromotionListItem) 11 else super.getItemViewType(position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is PromotionListViewHolder){
            val ioffer = this.items[position] as PromotionListItem
            holder.itemView.apply {
                (this as CutCornerView).apply {
                    topRight = holder.bindingAdapterPosition == 0;
                    bottomLeft = (holder.bindingAdapterPosition + 1) == holder.adapter.items.size
                }
                val offer = ioffer.promotion;
                setOnClickListener{ v -> goToDetailActivity(offer); }
                holder.titleView.text = LocalizationManager.localizeWithArgs("offer_list_cell_title", offer.startDate.value.asFormattedDateString()).toString()
                holder.entryCountView.text = LocalizationManager.localizeWithArgs("offer_list_cell_number_of_entries", offer.entryCount.toString()).toString()
                holder.validityView.text = PromotionUtils.getValidityText(offer);
                val new = offer.shown
                val newText = holder.newOfferView;
                // The new-offer label is shown only while the promotion's shown flag is false, and
                // is set invisible otherwise.
                if (!new) {
                    newText.text = LocalizationManager.localize("offer_list_new_offer").toString()
                    AppUtils.setVisible(newText);
                } else {
                    AppUtils.setInvisible(newText);
                }
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 11) {
            // The holder receives this adapter, and the corner logic reads the item count back
            // through holder.adapter.
            return PromotionListViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.item_offer_list_entry, parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }
}
