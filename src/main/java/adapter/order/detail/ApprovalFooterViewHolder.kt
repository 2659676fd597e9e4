/*
 * Holds the buttons of the approval footer row, each found in the item view in a different way,
 * together with the adapter passed in as commentsViewModel.
 */
package adapter.order.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton

open class ApprovalFooterViewHolder(
    val commentsViewModel: OrderDetailApprovalAdapter,
    view: View,
) : RecyclerView.ViewHolder(view) {

    /**
     * Looked up eagerly, so constructing the holder fails if the inflated layout lacks this id.
     */
    val submitButton: SimpleProgressButton = view.findViewById(R.id.approval_submit_button)
    /**
     * Looked up only on first access and cached after that.
     */
    val footerButton: Lazy<SimpleProgressButton> = lazy {
        val itemView = itemView
        itemView.findViewById(R.id.action_big_submit_button)
    }

    /**
     * A getter, so the view is searched again on every access; subclasses may override it.
     */
    open val actionButton: SimpleProgressButton
        get() = itemView.findViewById(R.id.approval_action_button)
}
