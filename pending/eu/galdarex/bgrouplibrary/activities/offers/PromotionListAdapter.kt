/*
 * Shows promotions as list rows and opens a promotion's detail screen when its row is tapped. Rows
 * that are PromotionItem get view type 11, are inflated from item_promotion and are filled by
 * PromotionItemViewHolder. Any other row type is left to GenericAdapter in all three overridden
 * methods.
 */
package eu.galdarex.bgrouplibrary.activities.offers

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter
import eu.galdarex.bgrouplibrary.extensions.android.inVisible
import eu.galdarex.bgrouplibrary.extensions.android.layoutInflater
import eu.galdarex.bgrouplibrary.extensions.android.visible
import eu.galdarex.bgrouplibrary.extensions.bgroup.expirationLabel
import eu.galdarex.bgrouplibrary.extensions.kotlin.asFormattedDateString
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class PromotionListAdapter : PromotionAdapter() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PromotionItemViewHolder) {
            // The cast holds because this holder is created only for view type 11, which
            // getItemViewType gives only to PromotionItem positions.
            holder.bind(mData[position] as PromotionItem)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (mData[position] is PromotionItem) TYPE_ORDER_PROMOTION else super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ORDER_PROMOTION) {
            val view: View = parent.context.layoutInflater().inflate(R.layout.item_promotion, parent, false)
            PromotionItemViewHolder(view)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * The promotion code becomes the item's id in AbstractListItem. isContentSame compares the
     * whole DTO with equals, so an item with the same code can still count as changed.
     */
    class PromotionItem(val crmPromotionWsDTO: CrmPromotionData.CrmPromotionWsDTO) : GenericAdapter.AbstractListItem(crmPromotionWsDTO.code) {

        override fun isContentSame(other: GenericAdapter.ListItem): Boolean = other is PromotionItem && this.crmPromotionWsDTO == other.crmPromotionWsDTO

    }

    class PromotionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is found on first use and then cached for later binds of the same recycled
         * row.
         */
        val tvName: TextView by lazy { itemView.findViewById<TextView>(R.id.tvName) }
        val tvPrice: TextView by lazy { itemView.findViewById<TextView>(R.id.tvPrice) }
        val tvCreator: TextView by lazy { itemView.findViewById<TextView>(R.id.tvCreator) }
        val promoLabel: TextView by lazy { itemView.findViewById<TextView>(R.id.promoNewLabel) }

        fun bind(promotionItem: PromotionItem) {
            val crmPromotionWsDTO = promotionItem.crmPromotionWsDTO
            // The listener is set again on every bind, so a recycled row opens the promotion it
            // now shows, not the one it showed before.
            itemView.setOnClickListener { view: View ->
                val context = view.context
                val details = Intent(context, PromotionDetailActivity::class.java)
                details.putExtra(PK_NUMBER_PROMOTION, crmPromotionWsDTO.pk)
                context.startActivity(details)
            }
            // The title uses the formatted start date, tvPrice shows the entry count, and
            // tvCreator shows the expiration label.
            tvName.text = LocalizationManager.localizeWithArgs("offer_list_cell_title", crmPromotionWsDTO.startDate.value.asFormattedDateString()).toString()
            tvPrice.text = LocalizationManager.localizeWithArgs("offer_list_cell_number_of_entries", crmPromotionWsDTO.entryCount.toString()).toString()
            tvCreator.text = crmPromotionWsDTO.expirationLabel()
            // Both branches set the label's visibility, so a recycled row never keeps the "new"
            // label from its previous promotion.
            if (crmPromotionWsDTO.shown) {
                promoLabel.inVisible()
            } else {
                promoLabel.text = LocalizationManager.localizeWithArgs("offer_list_new_offer").toString()
                promoLabel.visible()
            }

        }
    }

}
