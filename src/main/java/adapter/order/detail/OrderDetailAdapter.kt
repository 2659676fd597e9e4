/*
 * Recycler adapter for the order detail screen that adds three row types to MultiTypeAdapter: an
 * info block, an entries block and an action footer. getItemViewType maps each item class to a
 * code, onCreateViewHolder inflates and binds the matching layout, and onBindViewHolder casts the
 * item back to that class and fills the holder. The info and entries rows each feed their rows
 * into a nested adapter through enqueueList. Any other item or holder falls through to the base
 * class.
 */
package adapter.order.detail

import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrGone
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import adapters.ClickDispatcher

import adapters.DetailItemAdapter
import app.binding.AfterSalesBinding
import app.util2.AppUtils
import app.ui.items.MultiTypeAdapter
import eu.galdarex.bgrouplibrary.utils.StringUtils
import databinding.OrderDetailInfoBinding
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.CutCornerView
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import app.ui.items.IconPosition
import app.ui.items.ListItem

/**
 * The infoListener and entriesListener are passed into the holders they create.
 */
open class OrderDetailAdapter(
    activity: OrderDetailActivity,
    open val infoListener: DetailItemAdapter,
    open val entriesListener: OrderDetailEntriesAdapter,
) : MultiTypeAdapter() {

    /**
     * Errors reported to this adapter are ignored, and subclasses cannot change that.
     */
    final override fun showError(value: String) = Unit

    /**
     * The codes 101 to 103 must match the ones returned by getItemViewType, or rows would fall
     * through to the base class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            101 -> {
                val listener = infoListener
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_detail_info, parent, false)
                // missingId always names the next view being looked up, so the exception reports
                // the first one absent. For example, a layout with a divider but no
                // order_detail_rows fails with the name of order_detail_rows.
                var missingId = R.id.divider
                val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                if (divider != null) {
                    missingId = R.id.order_detail_rows
                    val rows = ViewBindings.findChildViewById<RecyclerView>(view, R.id.order_detail_rows)
                    if (rows != null) {
                        missingId = R.id.text_label
                        val label = ViewBindings.findChildViewById<TextView>(view, R.id.text_label)
                        if (label != null) {
                            missingId = R.id.text_status
                            val status = ViewBindings.findChildViewById<TextView>(view, R.id.text_status)
                            if (status != null) {
                                missingId = R.id.text_type_return
                                val typeReturn = ViewBindings.findChildViewById<TextView>(view, R.id.text_type_return)
                                if (typeReturn != null) {
                                    // The root view is cast to FrameLayout, so a layout with
                                    // another root type throws ClassCastException here.
                                    val binding = OrderDetailInfoBinding(view as FrameLayout, divider, rows, label, status, typeReturn)
                                    return InfoHolder(listener, binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            102 -> {
                val listener = entriesListener
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_detail_entries, parent, false)
                // The cast comes before any child lookup, so a different root type fails before
                // any missing child is reported.
                val cutCornerView = view as CutCornerView
                var missingId = R.id.order_detail_entries_header
                val header = ViewBindings.findChildViewById<TextViewLocalizable>(view, R.id.order_detail_entries_header)
                if (header != null) {
                    missingId = R.id.order_detail_entries_list
                    val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.order_detail_entries_list)
                    if (list != null) {
                        val binding = EntriesBinding(cutCornerView, header, list)
                        return EntriesHolder(listener, binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            103 -> {
                // No child views are checked here; ActionButtonsHolder resolves its buttons
                // itself.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.approval_footer_big_view, parent, false)
                return ActionButtonsHolder(view)
            }
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is InfoHolder -> {
                // The cast depends on getItemViewType having mapped this position to InfoHolder's
                // type, which happens only for a DetailInfoItem.
                val item = items[position] as DetailInfoItem
                with(holder) {
                    labelView.text = item.orderNumber
                    valueView.text = item.status
                    val date = item.date
                    // With a non-empty date, the extra line shows the localized return text with
                    // the date highlighted in black and becomes clickable. Otherwise it is hidden
                    // entirely.
                    if (StringUtils.isNotEmpty(date)) {
                        extraView.isVisible = true
                        AppUtils.highlightTextWithColor(extraView,
                            LocalizationManager.localizeWithArgs("order_history_order_type_return_details", date).toString(),
                            date,
                            R.color.base_black
                        )
                        extraView.setOnClickListener(OriginalOrderClickListener(item))
                    } else {
                        extraView.isGone = true
                    }
                    // The divider is visible only when the item is expanded and takes no space
                    // when it is collapsed.
                    dividerView.switchToVisibleOrGone(item.expanded)
                    // The rows are cast unchecked to List<ListItem> before being queued in the
                    // nested adapter.
                    adapter.enqueueList(item.rows as List<ListItem>)
                }
            }
            is EntriesHolder -> {
                val item = items[position] as DetailEntriesItem
                holder.titleView.text = item.header
                holder.adapter.enqueueList(item.entryItems as List<ListItem>)
            }
            is ActionButtonsHolder -> {
                val item = items[position] as DetailFooterItem
                with(holder) {
                    // Every listener is created anew on each bind, so a recycled holder always
                    // acts on the current item.
                    detailsLazy.value.setOnClickListener(ClickDispatcher(4, holder, item))
                    // The image button uses index 0, and the three lazy buttons use indices 1 to
                    // 3.
                    imageButton.setOnClickListener(AfterSalesClickListener(item, 0))
                    primaryLazy.value.setOnClickListener(AfterSalesClickListener(item, 1))
                    // Each of the three after-sales buttons is shown only when its matching action
                    // flag is set.
                    primaryLazy.value.switchToVisibleOrGone(item.actions.retoure)
                    secondaryLazy.value.setOnClickListener(AfterSalesClickListener(item, 2))
                    secondaryLazy.value.switchToVisibleOrGone(item.actions.complaint)
                    tertiaryLazy.value.setOnClickListener(AfterSalesClickListener(item, 3))
                    tertiaryLazy.value.switchToVisibleOrGone(item.actions.repair)

                    imageButton.setImageResource(R.drawable.icon_plus_only)
                    val iconSize = 16
                    imageButton.setIconSize(iconSize)
                    imageButton.setTextAppearance(R.style.Theme_Order_Actions)
                    imageButton.setIconPosition(IconPosition.RIGHT)
                    val header = item.header
                    val underlinedText = SpannableString(header)
                    // The span covers the whole header, from 0 to its length.
                    underlinedText.setSpan(UnderlineSpan(), 0, header.length, 0)
                    imageButton.setText(underlinedText)
                    // The resource id is resolved to a colour value first, because setColorFilter
                    // takes a colour, not a resource id.
                    val colorInt = ContextCompat.getColor(itemView.context, R.color.base_black)
                    imageButton.setColorFilter(colorInt)
                }
            }
            else -> return super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Each of the three item classes maps to a fixed code, and every other item keeps the base
     * class's type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is DetailInfoItem -> 101
            is DetailEntriesItem -> 102
            is DetailFooterItem -> 103
            else -> super.getItemViewType(position)
        }
    }
}
