package adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.CutCornerView
import eu.galdarex.bgrouplibrary.views.ThumbnailView
import eu.galdarex.bgrouplibrary.views.chemical.AssigneeView
import eu.galdarex.bgrouplibrary.views.chemical.HazardView

/**
 * Card of one chemical product (card_assignee): title, subtitle, picture, hazard pictograms, the
 * assignees and the expandable details with their arrow. A click on the card opens or closes the
 * details.
 */
class ViewHolder(val adapter: ChemicalDatabaseAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val mTitle: TextView = view.findViewById(R.id.tvTitle)
    val mSubTitle: TextView = view.findViewById(R.id.tvSubtitle)
    val mImage: ThumbnailView = view.findViewById(R.id.ivIcon)
    val mHazards: HazardView = view.findViewById(R.id.hazardContainer)
    val mAssignees: AssigneeView = view.findViewById(R.id.tvEmployees)
    val mArrow: View = view.findViewById(R.id.btnExpand)
    val mDetails: View = view.findViewById(R.id.detailContainerInner)
    val mCorner: CutCornerView = view as CutCornerView

    var mExpandState: ExpandState? = null

    val expandState: ExpandState?
        get() = mExpandState

    init {
        view.setOnClickListener(ClickDispatcher(1, adapter, this))
    }
}
