package app.sameday.address

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.items.ItemHost
import eu.galdarex.bgrouplibrary.views.CutCornerView

/**
 * The section header row of the same-day lists (list_item_detail_header): title, subtitle and the
 * cut-corner frame, each looked up on first use.
 */
class DetailHeaderViewHolder(view: View, val host: ItemHost) : RecyclerView.ViewHolder(view) {
    val cornerView: Lazy<CutCornerView> = lazy { HeaderViewLookup(this, 0).invoke() as CutCornerView }
    val titleView: Lazy<TextView> = lazy { HeaderViewLookup(this, 1).invoke() as TextView }
    val subtitleView: Lazy<TextView> = lazy { HeaderViewLookup(this, 2).invoke() as TextView }
}
