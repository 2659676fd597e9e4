/*
 * Holds a footer row together with the adapter it notifies; both lateinit fields are set only in
 * SubscriptionAdapter.onBindViewHolder.
 */
package app.ui.subscription

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.gift.ViewBindingHolder

internal class FooterViewHolder(val adapter: SubscriptionAdapter, view: View) : RecyclerView.ViewHolder(view) {
    lateinit var mItem: SubscriptionFooterItem
    lateinit var viewBinding: ViewBindingHolder
}
