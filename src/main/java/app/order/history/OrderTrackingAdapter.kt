/*
 * Shows an order's deliveries as collapsible header rows (type 101) followed, when expanded, by
 * their entry rows (type 102). Binding a header rebuilds holder.orderEntryItems from the header's
 * entries, putting a DividerItem between entries and a SpaceItem after the last;
 * OrderTrackingHeaderViewHolder later inserts or removes that list below the header when it is
 * clicked. The header binding is assembled by looking up its views by id, and the bind throws a
 * NullPointerException naming the first missing view. Entry rows bind AddressBinding, load the
 * thumbnail through requestManager and hide the controls they do not use.
 */
package app.order.history

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.ClickHandler
import app.common.StringViewUtils
import app.gift.ViewBindingHolder
import app.ui.items.DividerItem
import app.ui.items.MultiTypeAdapter
import app.ui.items.SpaceItem
import app.ui.util.BaseDecoder
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton.ButtonColor
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import databinding.ChildItemBinding
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.CustomProgressBar
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.ThumbnailView
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import layouts.AddressBinding

class OrderTrackingAdapter() : MultiTypeAdapter() {
    /**
     * Read by each entry holder through holder.adapter at bind time, so it has to be assigned
     * before entry rows are bound.
     */
    var requestManager: RequestManager? = null

    /**
     * 101 and 102 are the same values onCreateViewHolder uses to pick the header and entry
     * layouts.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        if (item is OrderTrackingHeaderItem) {
            return 101
        } else if (item is OrderEntryItem) {
            return 102
        }

        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OrderTrackingHeaderViewHolder) {
            val item = items[position] as OrderTrackingHeaderItem
            holder.mItem = item

            // A fresh list is built on every bind, so the children always reflect the current
            // item's entries.
            holder.orderEntryItems = java.util.ArrayList()

            val entries = holder.mItem.entries

            if (entries != null) {
                // With 3 entries the child list becomes entry, divider, entry, divider, entry,
                // space: 6 items, with divider and space ids taken from each entry's entryId.
                for (i in entries.indices) {
                    val entry = entries.get(i)

                    val entryItem = OrderEntryItem(entry)
                    holder.orderEntryItems.add(entryItem)

                    if (i < entries.size - 1) {
                        val divider = DividerItem(entry?.entryId)
                        holder.orderEntryItems.add(divider)
                    } else {
                        val divider = SpaceItem(entry?.entryId)
                        holder.orderEntryItems.add(divider)
                    }
                }
            }

            val itemView = holder.itemView
            // j holds the id currently being looked up so that the exception below names the view
            // that was missing; it advances as each lookup succeeds.
            var j = R.id.buttonHolder
            val viewGroup = BaseDecoder.findDescendantView(itemView, R.id.buttonHolder)
            if (viewGroup != null) {
                // A missing secondary button throws right away with its own resource name.
                val button = BaseDecoder.findDescendantView(viewGroup, R.id.secondary) as SimpleProgressButton?
                if (button == null) {
                    val resourceName = viewGroup.resources.getResourceName(R.id.secondary)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                val simpleProgressViewHolder = ViewBindingHolder(
                    7,
                    viewGroup as ConstraintLayout,
                    button
                )

                j = R.id.iconView
                val iconView = BaseDecoder.findDescendantView(itemView, R.id.iconView) as ImageView?
                if (iconView != null) {
                    j = R.id.titleView
                    val titleView = BaseDecoder.findDescendantView(itemView, R.id.titleView) as TextView?
                    if (titleView != null) {
                        // The binding is only created once the button holder, icon and title are
                        // all found; the return at the end of this block skips the missing-view
                        // throw.
                        holder.viewBinding = ChildItemBinding(
                            itemView as ConstraintLayout,
                            simpleProgressViewHolder,
                            iconView,
                            titleView,
                            18
                        )

                        val viewBinding = holder.viewBinding
                        val buttonHolder = viewBinding.buttonHolder as ViewBindingHolder

                        // Waiting-for-shipping headers show only a waiting title and hide the
                        // button row; all others show "delivery N" plus a tracking button wired to
                        // TrackingLinkClickListener for this holder.
                        if (holder.mItem.trackingLink == "ORDER_WAITING_FOR_SHIPPING") {
                            val title = LocalizationManager.localize("order_tracking_waiting_for_shipping").toString()

                            val titleTextView = viewBinding.titleView as TextView
                            titleTextView.text = title

                            // Visibility is set in both branches because a recycled header may
                            // have been bound to the other kind of delivery before.
                            AppUtils.setGone(buttonHolder.secondary as ConstraintLayout)
                        } else {
                            val title =
                                "${LocalizationManager.localize("order_tracking_delivery")} ${holder.mItem.deliveryNumber}"

                            val titleTextView = viewBinding.titleView as TextView
                            titleTextView.text = title

                            (buttonHolder.secondary as ConstraintLayout).visibility = View.VISIBLE

                            AppUtils.setBackgroundColorRes(
                                buttonHolder.secondary as ConstraintLayout,
                                R.color.button_row_background
                            )

                            val holderButton = buttonHolder.primary as SimpleProgressButton

                            holderButton.setButtonColor(ButtonColor.SECONDARY_ACCENTED)

                            holderButton.setTextColor(R.color.tracking_button_text)

                            holderButton.setText(LocalizationManager.localize("order_tracking"))

                            holderButton.setOnClickListener(TrackingLinkClickListener(holder))
                        }

                        val rotatedIconView = viewBinding.iconView as ImageView

                        // The arrow angle is restored from expanded without animation, using the
                        // same 90 and 0 degrees that onClick animates to.
                        if (item.expanded) {
                            rotatedIconView.rotation = 90f
                        } else {
                            rotatedIconView.rotation = 0f
                        }
                        return
                    }
                }
            }
            // Reached only when the button holder, icon view or title view lookup failed.
            val resources = itemView.resources
            val missingViewException = NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(
                    j
                )
            )
            throw missingViewException
        } else if (holder is OrderEntryViewHolder) {
            val item = items[position] as OrderEntryItem
            holder.mItem = item
            // The entry binding is recreated from the item view on every bind.
            holder.viewBinding = AddressBinding.bind(holder.itemView)

            val viewBinding = holder.viewBinding

            val requestManager = holder.adapter.requestManager
            val thumbnailView = viewBinding.thumbnailView as ThumbnailView
            val entry = holder.mItem.entry
            val thumbnail = entry?.thumbnail
            val url = thumbnail?.url
            // The URL is null when the entry or its thumbnail is missing.
            thumbnailView.loadUrl(requestManager, url)

            AppUtils.setBackgroundColorRes(viewBinding.rootLayout as ConstraintLayout, R.color.app_color_tertiary_background)

            (viewBinding.materialNumberView as TextViewFont).text = entry?.materialNumber
            (viewBinding.descriptionView as TextViewFont).text = entry?.articleDescription

            // amountOrdered is passed as-is, even when the entry is null.
            val amount =
                LocalizationManager.localizeWithArgs("order_tracking_amount", entry?.amountOrdered).toString()
            (viewBinding.amountView as TextViewFont).text = amount

            // Status icon, progress bar and extra text are hidden on every entry row here.
            AppUtils.setGone(viewBinding.statusIconView as AppCompatImageView)

            AppUtils.setGone(viewBinding.progressBar as CustomProgressBar)

            AppUtils.setGone(viewBinding.extraTextView as TextViewFont)
        } else {
            // Only holders of other types reach the base bind.
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Type 101 inflates the tracking header, 102 the product list item, and anything else goes to
     * the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflateChecked: View
        if (viewType != 101) {
            if (viewType != 102) {
                return super.onCreateViewHolder(parent, viewType)
            }
            inflateChecked = StringViewUtils.inflateChecked(parent, R.layout.product_list_item, parent, false, "inflate(...)")
            return OrderEntryViewHolder(this, inflateChecked)
        } else {
            inflateChecked = StringViewUtils.inflateChecked(parent, R.layout.order_tracking_header_item, parent, false, "inflate(...)")
            return OrderTrackingHeaderViewHolder(this, inflateChecked)
        }
    }

    override fun showError(error: String?) {
        // ignore
    }
}
