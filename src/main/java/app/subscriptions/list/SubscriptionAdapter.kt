/*
 * Drives a subscription list with three row types of its own on top of MultiTypeAdapter. Items map
 * to view type numbers, those numbers pick the layout and holder, and binding casts the item at
 * the same position back to its class. Unrecognised types go to the base adapter at each of these
 * three steps. The callbacks and date formatter are kept here for the holders, and
 * updateSubscription swaps a single row when one subscription changes.
 */
package app.subscriptions.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.subscription.SubscriptionAction
import app.ui.items.MultiTypeAdapter
import layouts.SubscriptionItemBinding
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.data.subscription.Subscription

open class SubscriptionAdapter : MultiTypeAdapter() {

    /**
     * These lateinit callbacks must be assigned before any code reads them, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var  onDetailsClick: () -> Unit
    lateinit var  onAddressClick: (Subscription) -> Unit
    lateinit var onCancelClick: SubscriptionAction
    lateinit var onSwitchChanged: (Subscription, Boolean) -> Unit
    var dateFormatter: ((String?) -> String?)? = null

    override fun getItemViewType(position: Int): Int {
        // Numbers 101 to 103 must match the branches in onCreateViewHolder, which turn each back
        // into a holder; any other item keeps the base view type.
        return when (items[position]) {
            is ToggleItem -> 101
            is SubscriptionItem -> 102
            is AddSubscriptionItem -> 103
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Errors passed here are dropped, and final keeps subclasses from changing that.
     */
    final override fun showError(it: String?) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ToggleItemHolder -> {
                val item = items[position] as ToggleItem
                // mItem is set before the views are checked, so it stays assigned even when the
                // lookup below throws.
                holder.mItem = item
                val view = holder.itemView
                // Look up each required view; the first missing one is reported
                var missingId = R.id.subscription_content_layout
                val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.subscription_content_layout)
                if (contentLayout != null) {
                    missingId = R.id.iv_subscription_arrow
                    val arrowIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_subscription_arrow)
                    if (arrowIcon != null) {
                        missingId = R.id.tv_subscription_description
                        val descriptionText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_subscription_description)
                        if (descriptionText != null) {
                            missingId = R.id.tv_subscription_toggle
                            val toggleButton = ViewBindings.findChildViewById<TextViewLocalizable>(view, R.id.tv_subscription_toggle)
                            if (toggleButton != null) {
                                missingId = R.id.tvTitle
                                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                                if (titleText != null) {
                                    // The binding is built only once all five views exist, and
                                    // each bind replaces the binding from any earlier bind of this
                                    // holder.
                                    holder.viewBinding = SubscriptionItemBinding(
                                            view as ConstraintLayout,
                                            contentLayout,
                                            arrowIcon,
                                            descriptionText,
                                            toggleButton,
                                            titleText,
                                            3
                                    )
                                    holder.viewBinding.titleText.text =
                                            LocalizationManager.getText("subscription_information_title").toString()
                                    holder.viewBinding.descriptionText.text =
                                            LocalizationManager.getText("subscription_information_text").toString()
                                    // item.toggled decides both states: true shows the content and
                                    // turns the arrow to 90 degrees, false hides the content and
                                    // leaves the arrow at 0.
                                    AppUtils.setVisibleOrGone(holder.viewBinding.contentLayout, item.toggled)
                                    holder.viewBinding.arrowIcon.rotation = if (item.toggled) 90.0f else 0.0f
                                    holder.viewBinding.toggleButton.setOnClickListener(holder)
                                    return
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup above returned null; missingId then names that view,
                // so a missing tvTitle, for example, is reported by its full resource name.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            is SubscriptionViewHolder -> {
                val item = items[position] as SubscriptionItem
                // These holders bind themselves; the cast fails if the item at this position does
                // not match the type chosen by getItemViewType.
                holder.bind(item)
            }
            is SubscriptionButtonHolder -> {
                val item = items[position] as AddSubscriptionItem
                holder.bind(item)
            }
            else -> {
                super.onBindViewHolder(holder, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      return when (viewType) {
          // Each row is inflated with attachToRoot false, leaving RecyclerView to attach it; the
          // adapter is passed so holders can reach it.
          101 ->  ToggleItemHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.subscription_item, parent, false))
          102 -> SubscriptionViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.subscription_list_item, parent, false))
          103 -> SubscriptionButtonHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.add_item, parent, false))
          else -> super.onCreateViewHolder(parent, viewType)
      }
    }

    /** Puts the changed subscription into its row (found by code); an unknown code changes nothing. */
    fun updateSubscription(subscription: Subscription) {
        // Matching is by code, so only the first row with that code is replaced; indexOfFirst
        // gives -1 when none match, and the index check then leaves the list and views alone.
        val index = items.indexOfFirst { it is SubscriptionItem && it.subscription.code == subscription.code }
        if (index >= 0) {
            items[index] = SubscriptionItem(subscription)
            notifyItemChanged(index)
        }
    }
}
