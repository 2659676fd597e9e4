/*
 * Runs one of two actions on a subscription activity, chosen by kind. Kind 0 refreshes the
 * subscriptions with false. Any other kind attaches a new LayoutChangeHandler to the recycler
 * view.
 */
package app.subscription

import androidx.recyclerview.widget.RecyclerView
import ui.LayoutChangeHandler
import eu.galdarex.berner.activities.subscriptions.BernerSubscriptionActivity
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionActivity

class SubscriptionAction(
    private val activity: BernerSubscriptionActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val act: SubscriptionActivity = activity
        // Each call with a kind other than 0 adds one more listener instance, so repeated calls
        // stack them.
        when (kind) {
            0 -> act.refreshSubscriptions(false)
            else -> (act.binding.recyclerView as RecyclerView).addOnLayoutChangeListener(
                LayoutChangeHandler(act, 1)
            )
        }
    }
}
