/*
 * ViewHolder for a gift campaign row that resolves its GiftCampaignLayout once, when the holder is
 * created.
 */
package adapter.order.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.GiftCampaignLayout

class GiftCampaignViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val campaignLayout: GiftCampaignLayout = itemView.findViewById(R.id.gift_campaign_layout)
}
