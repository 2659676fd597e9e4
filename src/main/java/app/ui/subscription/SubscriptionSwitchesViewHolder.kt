package app.ui.subscription

import android.view.View
import app.subscriptions.list.SubscriptionDetailsAdapter
import app.subscriptions.list.SwitchesViewHolder

/**
 * The switches row on list_item_subscription_switches_new; that layout carries the same views as
 * the base row, so the base lookups apply.
 */
class SubscriptionSwitchesViewHolder(
    adapter: SubscriptionDetailsAdapter,
    view: View
) : SwitchesViewHolder(adapter, view)
