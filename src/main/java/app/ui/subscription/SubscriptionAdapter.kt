/*
 * Extends the list subscription adapter with its own card holder and an expandable footer row.
 * getItemViewType gives footer items their own type, onCreateViewHolder inflates a layout and
 * holder for each type, and onBindViewHolder picks the branch by holder class, casting the item to
 * that holder's type. Clicking the footer flips its expanded flag and calls notifyItemChanged,
 * which runs onBindViewHolder again to show the empty or content state.
 */
package app.ui.subscription

import scroll.ScrollEvent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.R
import app.gift.ViewBindingHolder
import app.subscriptions.list.AddSubscriptionItem
import app.subscriptions.list.SubscriptionButtonHolder
import app.subscriptions.list.SubscriptionItem
import app.subscriptions.list.SubscriptionViewHolder as SubscriptionItemViewHolder
import app.subscriptions.list.SubscriptionAdapter as SubscriptionListAdapter
import eu.galdarex.bgrouplibrary.views.BernerTitleContentProgress
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable

internal class SubscriptionAdapter : SubscriptionListAdapter() {
    /**
     * Only footer items get type 104 here; every other item keeps whatever type the base adapter
     * returns.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item is SubscriptionFooterItem) {
            104
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * The item at position must match the holder's type; a mismatch throws ClassCastException at
     * the cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SubscriptionItemViewHolder -> {
                val item = items[position] as SubscriptionItem
                holder.bind(item)
            }

            is FooterViewHolder -> {
                val item = items[position] as SubscriptionFooterItem
                holder.mItem = item
                val progress = holder.itemView as BernerTitleContentProgress
                // id follows the lookup in progress, so the exception names the first missing
                // child: footer_title if that is absent, otherwise footer_action.
                var id = R.id.footer_title
                if (ViewBindings.findChildViewById<TextViewLocalizable>(progress, R.id.footer_title) != null) {
                    id = R.id.footer_action
                    val localizable = ViewBindings.findChildViewById<TextViewLocalizable>(progress, R.id.footer_action)
                    if (localizable != null) {
                        // The binding is replaced on every bind; 16 is passed through unchanged.
                        holder.viewBinding = ViewBindingHolder(progress, progress, localizable, 16)
                        // The listener reads holder.mItem when clicked, so it toggles whichever
                        // item is bound at that moment, not the one captured in this bind.
                        localizable.setOnClickListener {
                            holder.mItem.expanded = !holder.mItem.expanded
                            // The change notice makes the adapter rebind this row, which runs the
                            // expanded check below with the new flag.
                            holder.adapter.notifyItemChanged(holder.adapterPosition)
                        }
                        (holder.viewBinding.secondary as BernerTitleContentProgress).apply {
                            // Collapsed rows call showEmpty. Expanded rows set pending, swap in
                            // secondIcon and call showContent.
                            if (!item.expanded) {
                                showEmpty()
                            } else {
                                pending = true
                                imageView.setImageDrawable(secondIcon)
                                showContent()
                            }
                            // The scroll target is the holder's position when the event fires. The
                            // as? cast gives null if the parent is not a RecyclerView, and then no
                            // scroll happens.
                            scrollEvent = ScrollEvent {
                                (holder.itemView.parent as? RecyclerView)?.smoothScrollToPosition(holder.adapterPosition)
                            }
                        }
                        // Returning here skips the exception below, which runs only when a
                        // required footer child is missing.
                        return
                    }
                }
                val resourceName = progress.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            is SubscriptionButtonHolder -> {
                val item = items[position] as AddSubscriptionItem
                holder.bind(item)
            }

            else -> super.onBindViewHolder(holder, position)
        }
    }

    /**
     * 102, 103 and 104 each get their own layout and holder; any other type is created by the base
     * adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // This adapter is passed twice, as parentAdapter for the item count and as the base
            // holder's adapter.
            102 -> SubscriptionViewHolder(
                this,
                this,
                LayoutInflater.from(parent.context).inflate(R.layout.list_item_subscription_card, parent, false)
            )

            103 -> SubscriptionButtonHolder(
                this,
                LayoutInflater.from(parent.context).inflate(R.layout.list_item_subscription_button, parent, false)
            )

            104 -> FooterViewHolder(
                this,
                LayoutInflater.from(parent.context).inflate(R.layout.list_item_subscription_footer, parent, false)
            )

            else -> super.onCreateViewHolder(parent, viewType)
        }
}
