/*
 * Customises the list subscription details adapter. It keeps the base constructor unchanged and
 * replaces only the switches row, so that row uses SubscriptionSwitchesViewHolder with the
 * list_item_subscription_switches_new layout. All other rows stay as the base adapter builds them.
 */
package app.ui.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.subscriptions.list.SubscriptionDetailsAdapter as SubscriptionDetailsListAdapter
import app.subscriptions.list.SwitchesViewHolder
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionDetailsActivity
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.user.User

class SubscriptionDetailsAdapter(
    company: SalesCompany,
    activity: SubscriptionDetailsActivity,
    user: User
) : SubscriptionDetailsListAdapter(company, activity, user) {

    override fun createSwitchesViewHolder(
        adapter: SubscriptionDetailsListAdapter,
        parent: ViewGroup
    ): SwitchesViewHolder {
        // The adapter argument is forwarded as given rather than this. Inflating with attachToRoot
        // false takes layout params from parent but leaves adding the view to the RecyclerView.
        return SubscriptionSwitchesViewHolder(
            adapter,
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_subscription_switches_new, parent, false)
        )
    }
}
