package adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalDetailActivity
import eu.galdarex.bgrouplibrary.views.CutCornerView
import eu.galdarex.bgrouplibrary.views.ThumbnailView
import eu.galdarex.bgrouplibrary.views.chemical.AssigneeView
import eu.galdarex.bgrouplibrary.views.chemical.HazardView

/**
 * Card of one chemical product (card_assignee): title, subtitle, picture, hazard pictograms, the
 * assignees and the expandable details with their arrow and the button to the chemical's detail.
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

    val mDetailsButton: View = view.findViewById(R.id.btnDetails)

    init {
        // A click on the card opens or closes its details, then the list scrolls to it.
        val dispatcher = ClickDispatcher(1, adapter, this)
        view.setOnClickListener { v ->
            mExpandState?.let { it.expanded = !it.expanded; adapter.notifyItemChanged(bindingAdapterPosition) }
            dispatcher.onClick(v)
        }
        // The details button opens the chemical's detail.
        mDetailsButton.setOnClickListener {
            mExpandState?.summary?.let { s -> adapter.activity.startActivity(ChemicalDetailActivity.newInstance(adapter.activity, s.articleNumber, s.articleNumber, s.articleTitle, s.articleNumberDisplay)) }
        }
    }
}
