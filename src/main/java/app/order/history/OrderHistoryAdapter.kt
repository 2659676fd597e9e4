/*
 * Renders order-history rows as cards inside a MultiTypeAdapter, handling only OrderHistoryItem
 * (view type 11) and passing every other type to the base class. onCreateViewHolder inflates
 * item_order_history for type 11, and onBindViewHolder fills that holder from the item's
 * orderHistory: card corners and margins by list position, order code, total or hidden-price
 * placeholder, placed date, status text, colour and icon, an optional purchaser or delivery-count
 * line, customer order id and order type. The status picks the colour scheme, and awaiting
 * approval decides whether the selection checkbox is shown and kept in step with item.selected.
 * Every view is set or reset in each branch because holders are recycled between orders.
 */
package app.order.history

import eu.galdarex.bgrouplibrary.R
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import app.cart2.OrderUtils

import app.ui.common.DensityUtils
import app.ui.items.MultiTypeAdapter
import app.util2.AppUtils
import androidx.recyclerview.widget.RecyclerView
import graphics.CategoryCacheStore
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAsStringBySalesCompanyFormatPatternAndMillis
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import androidx.core.content.ContextCompat
import eu.galdarex.bgrouplibrary.utils.StringUtils

class OrderHistoryAdapter(
    val salesCompany: SalesCompany?,
    val user: User?
) : MultiTypeAdapter() {
    var listener: SelectionListener? = null
    var onOrderClickListener: clicks.OrderClickListener? = null

    /**
     * The 11 returned here must equal the value onCreateViewHolder checks, or history rows fall
     * through to the base adapter.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        if (item is OrderHistoryItem) {
            return 11
        }

        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OrderHistoryViewHolder) {
            val item = items[position] as OrderHistoryItem

            val cardView = holder.cardView
            val context = cardView.context

            holder.item = item

            // First and last come from the bound position; last compares against the size of the
            // list reached through holder.listener, so with 3 items only position 2 counts as
            // last.
            val first = holder.bindingAdapterPosition == 0
            val last = holder.bindingAdapterPosition == holder.listener.items.size - 1

            // Both flags are rewritten on every bind so a recycled card does not keep the corner
            // state of its previous position.
            cardView.topRight = first
            cardView.bottomLeft = last

            // Base spacing is 1dp; the first card gets 16dp on top and the last 16dp at the
            // bottom, and a single-item list gets 16dp on both sides.
            val margin = 1f

            // The cast expects the card to be the RecyclerView's direct child; the edited params
            // only take effect when reassigned below.
            val layoutParams: ViewGroup.MarginLayoutParams = cardView.layoutParams as RecyclerView.LayoutParams
            layoutParams.topMargin =
                DensityUtils.dpToPx(
                    context,
                    if (first) (margin * 16) else margin
                ).toInt()
            layoutParams.bottomMargin =
                DensityUtils.dpToPx(
                    context,
                    if (last) (margin * 16) else margin
                ).toInt()
            cardView.layoutParams = layoutParams


            val orderNo = item.orderHistory.code
            holder.headerView.text = orderNo

            // The placeholder needs a user with isHidePrices and a sales company for the currency
            // symbol; without a sales company the formatted total is shown even for such users.
            val amount = if (user != null && user.isHidePrices && salesCompany != null) {
                LocalizationManager.localizeWithArgs("hide_prices_placeholder", salesCompany.currencySymbol).toString()
            } else {
                item.orderHistory.total.formattedValue
            }
            holder.nameView.text = amount


            // The placed time is formatted with the sales company's date pattern.
            val date = getDateAsStringBySalesCompanyFormatPatternAndMillis(context, item.orderHistory.placed)
            holder.codeView.text = date


            // The localized label is followed directly by statusDisplay; no separator is added
            // here.
            val statusText =
                StringBuilder().append(LocalizationManager.localize("order_history_order_detail_status"))
            statusText.append(item.orderHistory?.statusDisplay)
            holder.detailView.text = statusText.toString()

            // Status colour and icon both come from OrderUtils, keyed on the raw status code.
            val statusColorRes = OrderUtils.getStatusColorRes(item.orderHistory?.status)
            val statusColor = ContextCompat.getColor(context, statusColorRes)
            holder.detailView.setTextColor(statusColor)

            val statusIconRes = OrderUtils.getStatusIconRes(item.orderHistory?.status)
            val statusIcon = CategoryCacheStore.loadDrawable(statusIconRes, context)
            holder.iconView.setImageDrawable(statusIcon)

            // COMPLETED and TEST_ORDER tint the icon black and blacken the other texts but leave
            // detailView in the status colour set above; CANCELLED recolours everything including
            // detailView; any other status clears the tint so the icon keeps its own colours.
            if ("COMPLETED" == item.orderHistory?.status || "TEST_ORDER" == item.orderHistory?.status) {
                val iconTint = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context, R.color.main_black
                    )
                )

                holder.iconView.imageTintList = iconTint

                OrderHistoryViewHolder.setTextColors(
                    context,
                    R.color.main_black,
                    holder.headerView,
                    holder.titleView,
                    holder.codeView,
                    holder.nameView,
                    holder.countView,
                    holder.totalView
                )
            } else if ("CANCELLED" == item.orderHistory?.status) {
                val iconTint = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context, R.color.order_status_cancelled
                    )
                )

                holder.iconView.imageTintList = iconTint

                OrderHistoryViewHolder.setTextColors(
                    context,
                    R.color.order_status_cancelled,
                    holder.headerView,
                    holder.detailView,
                    holder.titleView,
                    holder.codeView,
                    holder.nameView,
                    holder.countView,
                    holder.totalView
                )
            } else {
                holder.iconView.imageTintList = null

                OrderHistoryViewHolder.setTextColors(
                    context,
                    R.color.main_black,
                    holder.headerView,
                    holder.titleView,
                    holder.codeView,
                    holder.nameView,
                    holder.countView,
                    holder.totalView
                )
            }


            // The status icon is hidden only for CREATED orders.
            AppUtils.setVisibleOrGone(
                holder.iconView,
                "CREATED" != item.orderHistory?.status
            )

            // Orders awaiting approval can be selected, so the checkbox is shown and the title
            // line names the purchaser.
            val awaitingApproval = OrderUtils.isAwaitingApproval(item.orderHistory)

            if (awaitingApproval) {
                AppUtils.setVisible(holder.checkBox)

                // The checked state is written only when it differs from item.selected.
                if (item.selected && !holder.checkBox.isChecked) {
                    holder.checkBox.isChecked = true
                } else if (!item.selected && holder.checkBox.isChecked) {
                    holder.checkBox.isChecked = false
                }

                val purchaserName = item.orderHistory.purchaserName
                if (!purchaserName.isNullOrEmpty()) {
                    AppUtils.setVisible(holder.titleView)
                    holder.titleView.text = LocalizationManager.localizeWithArgs("order_history_purchaser", purchaserName).toString()
                } else {
                    AppUtils.setGone(holder.titleView)
                    holder.titleView.text = ""
                }
            } else {
                // Outside approval the item's own selection is cleared too, so it cannot stay
                // selected while its checkbox is hidden.
                holder.checkBox.isChecked = false
                item.selected = false
                AppUtils.setGone(holder.checkBox)

                // A delivery line appears only for more than one delivery: null or 1 leaves the
                // text empty and hides the title, 3 shows the localized count.
                val numDeliveries = item.orderHistory?.deliveries ?: 0
                val deliveries = if (numDeliveries > 1) {
                    LocalizationManager.localizeWithArgs("order_history_order_deliveries", numDeliveries).toString()
                } else {
                    ""
                }

                if (StringUtils.hasText(deliveries)) {
                    AppUtils.setVisible(holder.titleView)
                    holder.titleView.text = deliveries
                } else {
                    AppUtils.setGone(holder.titleView)
                    holder.titleView.text = ""
                }
            }


            // setTextOrHide shows the customer order id or hides the view, depending on the value.
            val orderCount = item.orderHistory.customerOrderId

            AppUtils.setTextOrHide(holder.countView, orderCount)


            // The order-type line is shown only when orderType is set and is cleared otherwise, so
            // recycled rows do not keep old text.
            if (item.orderHistory.orderType != null) {
                AppUtils.setVisible(holder.totalView)
                holder.totalView.text = LocalizationManager.localizeWithArgs("order_history_order_type", OrderUtils.getOrderTypeText(item.orderHistory?.orderType)).toString()
            } else {
                AppUtils.setGone(holder.totalView)
                holder.totalView.text = ""
            }
        }


        // The base bind runs for every holder, including history holders after their own binding
        // above.
        super.onBindViewHolder(holder, position)
    }

    /**
     * Type 11 gets the history layout; all other types are created by the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 11) {
            return OrderHistoryViewHolder(
                this,
                LayoutInflater.from(parent.context).inflate(R.layout.item_order_history, parent, false)
            )
        }

        return super.onCreateViewHolder(parent, viewType)
    }

    override fun showError(error: String?) {
        // ignore
    }
}
