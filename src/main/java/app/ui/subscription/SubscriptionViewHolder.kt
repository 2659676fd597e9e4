/*
 * Builds and fills one subscription card for SubscriptionAdapter. createViewBinding checks the
 * card layout for each required child view and wraps them in a CardItemBinding. bindViews copies
 * that binding's views into the base holder's fields plus the card's own CutCornerView. bind lets
 * the base holder fill the card first, then sets which corners are cut, the title colour and the
 * state icon for the item. bind reads the fields that bindViews sets, so bindViews has to run
 * before any bind call.
 */
package app.ui.subscription

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.R
import app.subscriptions.list.SubscriptionItem
import app.subscriptions.list.SubscriptionViewHolder as SubscriptionItemViewHolder
import app.ui.bindings.CardItemBinding
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionStatus
import eu.galdarex.bgrouplibrary.views.CutCornerView
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable

internal class SubscriptionViewHolder(
    val parentAdapter: SubscriptionAdapter,
    adapter: SubscriptionAdapter,
    view: View
) : SubscriptionItemViewHolder(adapter, view) {

    /**
     * lateinit and assigned only in bindViews; reading it in bind before bindViews has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var subscriptionItemView: CutCornerView

    override fun bind(item: SubscriptionItem) {
        // The base bind runs first, so the colour and icon set below replace whatever it applied.
        super.bind(item)
        val index = adapterPosition
        // Only the row at adapter position 1 gets the top-right corner; the header slot at 0 is
        // not checked here.
        subscriptionItemView.topRight = index == 1
        // bottomLeft goes on the second-to-last row, leaving the final slot to a trailing row;
        // with 6 items that is position 4, and with 1 item it is position -1, which matches no
        // row.
        subscriptionItemView.bottomLeft = adapterPosition == (parentAdapter.items.size - 2)

        // An error status wins over everything: a warning icon and stateColor for the title.
        // Otherwise an ACTIVE visualStatus gives a link icon and a grey title, and any other
        // status hides the icon and keeps the title grey.
        val hasErrorStatus = this.mItem.subscription?.errorStatus != null
        tvTitle.setTextColor(
            if (hasErrorStatus) stateColor else ContextCompat.getColor(
                itemView.context,
                R.color.grey
            )
        )
        if (hasErrorStatus) {
            ivState.setImageResource(R.drawable.ic_warning_24)
            AppUtils.setVisible(ivState)
        } else if (this.mItem.subscription.visualStatus == SubscriptionStatus.ACTIVE) {
            ivState.setImageResource(R.drawable.ic_link_24)
            AppUtils.setVisible(ivState)
        } else {
            AppUtils.setGone(ivState)
        }
    }

    /**
     * The base field names do not match the views they get: tvTitle shows status_text, tvAmount
     * shows title_text, tvState shows price_text and ivState shows left_icon. Go by this mapping,
     * not by the names.
     */
    override fun bindViews() {
        val viewBinding = viewBinding as CardItemBinding
        subscriptionItemView = viewBinding.subscriptionItem
        tvTitle = viewBinding.statusText
        tvAmount = viewBinding.titleText
        tvState = viewBinding.priceText
        tvStateDescription = viewBinding.dateText
        ivState = viewBinding.leftIcon
        tvDelivery = viewBinding.subtitleText
        tvInterval = viewBinding.detailText
        overflowMenuIcon = viewBinding.rightIcon
    }

    /**
     * Each required child is looked up in a fixed order, and the binding is returned only when all
     * of them exist. A missing view falls through to the exception at the end.
     */
    override fun createViewBinding(): ViewBinding {
        val rootView = itemView
        // id always holds the view being looked up, so the exception names the first one missing.
        // If detail_text is absent, the message names detail_text even though the earlier views
        // were found.
        var id = R.id.icon_background
        // icon_background, icon_frame, subtitle_label, detail_label and date_label are only
        // checked for presence and are not passed into the binding.
        if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.icon_background) != null) {
            id = R.id.icon_frame
            if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.icon_frame) != null) {
                id = R.id.left_icon
                val leftIcon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.left_icon)
                if (leftIcon != null) {
                    id = R.id.right_icon
                    val rightIcon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.right_icon)
                    if (rightIcon != null) {
                        // The cast runs only after the icons are found; a root that is not a
                        // CutCornerView throws ClassCastException rather than the missing-view
                        // exception.
                        val subscriptionItem = rootView as CutCornerView
                        id = R.id.title_text
                        val titleText = ViewBindings.findChildViewById<TextView>(rootView, R.id.title_text)
                        if (titleText != null) {
                            id = R.id.subtitle_text
                            val subtitleText = ViewBindings.findChildViewById<TextView>(rootView, R.id.subtitle_text)
                            if (subtitleText != null) {
                                id = R.id.subtitle_label
                                if (ViewBindings.findChildViewById<TextViewLocalizable>(rootView, R.id.subtitle_label) != null) {
                                    id = R.id.detail_text
                                    val detailText = ViewBindings.findChildViewById<TextView>(rootView, R.id.detail_text)
                                    if (detailText != null) {
                                        id = R.id.detail_label
                                        if (ViewBindings.findChildViewById<TextViewLocalizable>(rootView, R.id.detail_label) != null) {
                                            id = R.id.price_text
                                            val priceText = ViewBindings.findChildViewById<TextView>(rootView, R.id.price_text)
                                            if (priceText != null) {
                                                id = R.id.date_text
                                                val dateText = ViewBindings.findChildViewById<TextView>(rootView, R.id.date_text)
                                                if (dateText != null) {
                                                    id = R.id.date_label
                                                    if (ViewBindings.findChildViewById<TextViewLocalizable>(rootView, R.id.date_label) != null) {
                                                        id = R.id.status_text
                                                        val statusText = ViewBindings.findChildViewById<TextView>(rootView, R.id.status_text)
                                                        if (statusText != null) {
                                                            // The root goes in twice, as the binding root and as
                                                            // the subscriptionItem view that bindViews reads.
                                                            return CardItemBinding(
                                                                subscriptionItem, leftIcon, rightIcon, subscriptionItem, titleText,
                                                                subtitleText, detailText, priceText, dateText, statusText
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns the id into its
        // full resource name for the message.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
