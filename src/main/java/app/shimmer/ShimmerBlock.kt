/*
 * Runs deferred actions for several screens, chosen by case index. Each case casts owner to the
 * type it expects, so a wrong owner throws ClassCastException. Depending on the case, the call
 * returns a view, a string, a Boolean or Unit, or it starts a request. Any other index throws
 * IllegalArgumentException.
 */
package app.shimmer

import adapter.order.detail.ActionButtonsHolder
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.faltenreich.skeletonlayout.SkeletonLayout
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.fragments.CmsContentPageFragment
import app.callbacks.ResponseDispatcher
import app.ui.common.ApiClient
import app.util2.AppUtils
import adapter.order.detail.ApprovalDeliveryPredictItem
import adapter.order.detail.ApprovalFooterViewHolder
import app.customer.LazyLabelViewHolder

class ShimmerBlock(
    private val owner: Any,
    private val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        // Reading detailsLazy.value creates the details on first use before loading is switched
        // off.
        14 -> (owner as ActionButtonsHolder).run { detailsLazy.value.setLoading(false) }
        15 -> (owner as ApprovalFooterViewHolder).actionButton
        16 -> {
            (owner as ApprovalDeliveryPredictItem).deliveryPredictor!!.activity.run {
                // Loading is marked before the request is sent, and the reply goes to a
                // ResponseDispatcher bound to this activity.
                onLoadingStarted()
                ApiClient.client.fetchCartAddressPrediction(ResponseDispatcher(this, 5), order.getOrderNumber(), "", AppUtils.isValidEmail(""))
            }
            Unit
        }
        // Returns null when the item view has no title view.
        18 -> (owner as LazyLabelViewHolder).run { itemView.findViewById<AppCompatTextView>(R.id.title) }
        // Returns true only when the layout has a click listener set, which then runs.
        22 -> (owner as RelativeLayout).callOnClick()
        // Gives null when the fragment is detached or the intent has no PAGE_ID extra.
        24 -> (owner as CmsContentPageFragment).activity?.intent?.getStringExtra("PAGE_ID")
        // The other cases were library-internal (SkeletonLayout, consent SDK, DataStore, kotlinx.serialization, ...)
        // or lambdas the screens now hold themselves; nothing of the app builds them.
        else -> throw IllegalArgumentException("caseIndex $caseIndex")
    }
}
