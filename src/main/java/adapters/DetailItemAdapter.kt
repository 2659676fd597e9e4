/*
 * Shows one of four kinds of row list in a RecyclerView, chosen once by the constructor's `type`:
 * document rows, order-detail rows, department rows, or information rows for any other value. Each
 * kind runs through the same three steps. getItemViewType maps an item's class to a LAYOUT_
 * constant, onCreateViewHolder inflates the matching holder for that constant, and
 * onBindViewHolder casts the item at the position and fills the holder. Anything a mode does not
 * recognise falls through to MultiTypeAdapter's own handling. Adding a row kind therefore needs
 * the same constant in all three methods, or the item cast in binding throws.
 */
package adapters

import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrGone
import adapter.order.detail.CollapsibleItemHolder
import adapter.order.detail.ImageTextHolder
import adapter.order.detail.LinearItemHolder
import adapter.order.detail.OrderDetailLabelItem as OrderDetailInfoAddressRowItem
import adapter.order.detail.OrderDetailHeaderItem as OrderDetailInfoBoxItem
import adapter.order.detail.ChecklistItem as OrderDetailInfoCollapseItem
import adapter.order.detail.InvoiceOrderItem as OrderDetailInfoInvoiceItem
import adapter.order.detail.KeyValueItem as OrderDetailInfoRowItem
import adapter.order.detail.PartialDeliveryItem as OrderDetailInfoTrackingItem
import adapter.order.detail.PlaceholderHolder
import adapter.order.detail.ProgressButtonHolder
import adapter.order.detail.TwoTextViewHolder

import app.callbacks.SimpleViewHolder
import app.callbacks.DepartmentItem as SubsidiaryItem
import app.gift.ViewBindingHolder
import adapter.order.detail.DetailBoxBinding
import graphics.CategoryCacheStore
import app.cart2.OrderUtils
import app.common.ResourceFormatter
import adapter.order.detail.StatusBoxBinding
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.data.plannedorder.PlannedOrder
import eu.galdarex.bgrouplibrary.extensions.android.visible
import app.ui.items.ListItem
import app.ui.items.MultiTypeAdapter
import app.ui.common.DensityUtils

import android.app.Activity
import android.content.res.Resources
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import information.InformationItem
import information.InformationViewHolder

import eu.galdarex.bgrouplibrary.R

import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.CutCornerView

/**
 * `type` is fixed for the adapter's lifetime and is checked in every call; `items` comes from
 * MultiTypeAdapter, so the row list is owned by the base class.
 */
class DetailItemAdapter(val type: Int) : MultiTypeAdapter() {

    /**
     * Returns a LAYOUT_ constant only when the item's class belongs to the current mode. For
     * example, with type 2 and a SubsidiaryItem it returns 2222, while the same item under type 0
     * goes to super. Any type other than 0, 1 or 2 (for example 3) uses the information branch.
     */
    override fun getItemViewType(position: Int): Int = with(position) { when (type) {

        TYPE_CM_DOCUMENTS -> if (items[position] is CmDocumentItem)
            LAYOUT_CM_DOCUMENT_ITEM else super.getItemViewType(position)

        // The cast to ListItem throws ClassCastException for any other element. The is-checks use
        // the import aliases, so OrderDetailInfoBoxItem here is OrderDetailHeaderItem,
        // OrderDetailInfoRowItem is KeyValueItem, and so on.
        TYPE_ORDER_DETAILS -> when (items[position] as ListItem) {

            is OrderDetailInfoBoxItem -> LAYOUT_ORDER_DETAIL_HEADER
            is OrderDetailInfoAddressRowItem -> LAYOUT_ORDER_DETAIL_LABEL
            is OrderDetailInfoRowItem -> LAYOUT_KEY_VALUE
            is OrderDetailInfoCollapseItem -> LAYOUT_CHECKLIST_ITEM
            is OrderDetailInfoTrackingItem -> LAYOUT_PARTIAL_DELIVERY_ITEM
            is OrderDetailInfoInvoiceItem -> LAYOUT_INVOICE_ORDER_ITEM
            else -> super.getItemViewType(position)
        }

        TYPE_DEPARTMENTS -> if (items[position] is SubsidiaryItem)
            LAYOUT_DEPARTMENT_ITEM else super.getItemViewType(position)

        else -> if (items[position] is InformationItem)
            LAYOUT_INFORMATION else super.getItemViewType(position)
    } }

    /**
     * `layout` is the value getItemViewType returned, so each mode only inflates its own constants
     * and passes the rest to super. A constant from another mode reaching this method also goes to
     * super.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        layout: Int
    ): RecyclerView.ViewHolder = when (type) {

        // The department row is wrapped in a plain SimpleViewHolder; its child views are looked up
        // later, on every bind.
        TYPE_DEPARTMENTS -> if (layout == LAYOUT_DEPARTMENT_ITEM)
            SimpleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.department_item, parent, false))
        else super.onCreateViewHolder(parent, layout)

        TYPE_CM_DOCUMENTS -> if (layout == LAYOUT_CM_DOCUMENT_ITEM)
            ViewHost(LayoutInflater.from(parent.context).inflate(R.layout.chemical_management_item, parent, false))
        else super.onCreateViewHolder(parent, layout)

        TYPE_ORDER_DETAILS -> when (layout) {

            // Builds DetailBoxBinding by hand: it finds the firstBox and secondBox children and
            // binds each one as a StatusBoxBinding. If either id is missing from the layout,
            // creation throws a NullPointerException naming the resource, so a layout change shows
            // up here rather than during binding.
            LAYOUT_ORDER_DETAIL_HEADER -> {

                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.content_order_detail_header, parent, false)

                val firstBox = ViewBindings.findChildViewById<View>(view, R.id.firstBox)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.firstBox)
                    )

                val firstBinding = StatusBoxBinding.bind(firstBox)

                val secondBox = ViewBindings.findChildViewById<View>(view, R.id.secondBox)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.secondBox)
                    )

                val secondBinding = StatusBoxBinding.bind(secondBox)

                // The root of content_order_detail_header is cast to LinearLayout; a different
                // root type throws ClassCastException.
                LinearItemHolder(
                    DetailBoxBinding(view as LinearLayout, firstBinding, secondBinding)
                )
            }

            LAYOUT_ORDER_DETAIL_LABEL -> PlaceholderHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.content_order_detail_label, parent, false)
            )

            LAYOUT_KEY_VALUE -> TwoTextViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.content_key_value, parent, false)
            )

            // Only collapseLabel is required from this layout. The adapter itself is passed to
            // CollapsibleItemHolder together with the wrapped FrameLayout and label.
            LAYOUT_CHECKLIST_ITEM -> {

                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.content_order_detail_collapse, parent, false)

                val label = ViewBindings.findChildViewById<TextView>(view, R.id.collapseLabel)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.collapseLabel)
                    )

                CollapsibleItemHolder(
                    ViewBindingHolder(12, view as FrameLayout, label, false), this
                )
            }

            LAYOUT_PARTIAL_DELIVERY_ITEM -> ProgressButtonHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.partial_delivery_item, parent, false)
            )

            LAYOUT_INVOICE_ORDER_ITEM -> ImageTextHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.invoice_order_item, parent, false)
            )

            else -> super.onCreateViewHolder(parent, layout)
        }

        else -> when (layout) {

            // The default mode creates only information holders; every other layout value goes to
            // super.
            LAYOUT_INFORMATION -> InformationViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.information_item, parent, false)
            )

            else -> super.onCreateViewHolder(parent, layout)
        }
    }

    /**
     * Dispatches first on the mode and then on the holder class. Each `get(position) as X` cast
     * relies on getItemViewType and onCreateViewHolder having produced the matching holder for
     * that same position; a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        with(items) { when (type) {

            TYPE_CM_DOCUMENTS -> if (viewHolder is ViewHost) {

                val document = (get(position) as CmDocumentItem).document

                // The view's context must be an Activity, or the cast throws. Each click on the
                // row's container starts a new ConsentActionTask(0, document, activity).
                val activity = viewHolder.itemView.context as Activity

                (viewHolder.titleHolder.value as TextView).text = document.name

                (viewHolder.containerHolder.value as ViewGroup).setOnClickListener(
                    { ConsentActionTask(0, document, activity).invoke() }
                )

            } else super.onBindViewHolder(viewHolder, position)

            // After the holder-specific binding below, this mode always calls
            // super.onBindViewHolder too, including for holders that none of the branches match.
            TYPE_ORDER_DETAILS -> {

                when (viewHolder) {

                    is LinearItemHolder -> {

                        val item = get(position) as OrderDetailInfoBoxItem

                        val secondView: StatusBoxBinding = viewHolder.secondView

                        // topRight is set to true on every bind, so a recycled header never keeps
                        // an older value.
                        secondView.container.topRight = true

                        val container: CutCornerView = secondView.container
                        val title: TextView = secondView.title
                        val canvas: CutCornerView = secondView.canvas
                        val subtitle: TextView = secondView.subtitle
                        val icon: ImageView = secondView.icon

                        // `selected` picks between two layouts. When selected, the date box is
                        // shown and the status box is a tall stacked card (140 dp, corner factor
                        // .16). Otherwise the date box is hidden and the status box is a compact
                        // 90 dp card with factor .08.
                        val topSelected = item.selected

                        val firstView = viewHolder.firstView

                        val context = viewHolder.context

                        val detail = item.header

                        if (topSelected) {

                            firstView.container.visible()

                            // The first box carries the desired-delivery date: a localized title,
                            // a calendar icon and the formatted date.
                            val desiredDelivery = LocalizationManager.localize("order_detail_desired_date").toString()

                            firstView.title.text = desiredDelivery

                            val resources: Resources = context.resources

                            firstView.icon.setImageDrawable(resources.getDrawable(R.drawable.ic_calendar, null))

                            val plannedOrder = PlannedOrder(context)

                            // If `detail` is null or has no requiredDeliveryDate, both the shown
                            // text and the selected date are plannedOrder.initPlannedOrderValue.
                            // Otherwise the text is the date formatted for the sales company and
                            // the selected date stays the raw backend string. The null check
                            // smart-casts `detail` for the else branch.
                            val (headerPlannedOrderValue, selectedDate) = if (detail?.requiredDeliveryDate == null)
                                plannedOrder.initPlannedOrderValue to plannedOrder.initPlannedOrderValue
                            else getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(context, detail.requiredDeliveryDate) to detail.requiredDeliveryDate

                            firstView.subtitle.text = headerPlannedOrderValue

                            val firstHolder: View = firstView.container

                            // Only an expanded item makes the date box clickable. The listener is
                            // cleared otherwise because a recycled holder would keep the listener
                            // from its previous row.
                            if (item.expanded) {

                                val orderActionClickListener = PlannedOrderDateClickListener(
                                    viewHolder,
                                    plannedOrder,
                                    selectedDate,
                                    detail,
                                )

                                firstHolder.setOnClickListener(orderActionClickListener)

                            } else firstHolder.setOnClickListener(null)

                            // ConstraintLayout.LayoutParams
                            val iconParams = icon.layoutParams as ConstraintLayout.LayoutParams
                            // -1 is ConstraintLayout.LayoutParams.UNSET. Here the icon sits below
                            // the title at the container's start and the subtitle sits below the
                            // icon, which stacks the card vertically.
                            iconParams.topToBottom = title.id
                            iconParams.bottomToBottom = -1
                            iconParams.startToStart = container.id
                            iconParams.endToEnd = -1
                            // The params are assigned back so the view requests a new layout;
                            // changing the fields alone does not trigger one.
                            icon.layoutParams = iconParams

                            val subtitleParams = subtitle.layoutParams as ConstraintLayout.LayoutParams
                            subtitleParams.topToBottom = icon.id
                            subtitle.layoutParams = subtitleParams

                            val canvasParams = canvas.layoutParams as LinearLayout.LayoutParams
                            // The canvas height is set from dpToPx for 140, and the corner factor
                            // is doubled compared with the unselected card.
                            canvasParams.height = DensityUtils.dpToPx(context, 140)
                            container.cornerWidthScaleFactor = .16f
                            canvas.layoutParams = canvasParams

                        } else {

                            // The box is hidden and its listener removed together, so a hidden box
                            // recycled from a selected row cannot fire that row's date picker.
                            firstView.container.apply {

                                setOnClickListener(null)

                                gone()
                            }

                            // ConstraintLayout.LayoutParams
                            val iconParams = icon.layoutParams as ConstraintLayout.LayoutParams
                            // Both branches write the same four icon constraints and the
                            // subtitle's top constraint. A holder that flips between selected and
                            // unselected rows therefore carries no stale anchors. Here the icon
                            // hangs off the subtitle's bottom at the container's end.
                            iconParams.topToBottom = -1
                            iconParams.bottomToBottom = subtitle.id
                            iconParams.startToStart = -1
                            iconParams.endToEnd = container.id
                            icon.layoutParams = iconParams

                            val subtitleParams = subtitle.layoutParams as ConstraintLayout.LayoutParams
                            subtitleParams.topToBottom = -1
                            subtitle.layoutParams = subtitleParams

                            val canvasParams = canvas.layoutParams as LinearLayout.LayoutParams
                            canvasParams.height = DensityUtils.dpToPx(context, 90)
                            container.cornerWidthScaleFactor = .08f
                            canvas.layoutParams = canvasParams
                        }

                        // The status title, color, icon and subtitle are set for both layouts.
                        title.text = LocalizationManager.localize("order_detail_status").toString()

                        // The status value comes through a null-safe chain, so getStatusColorRes
                        // and getStatusIconRes receive null when detail, order or status is
                        // missing.
                        val color = context.resources.getColor(
                            OrderUtils.getStatusColorRes(detail?.order?.status?.value), null
                        )

                        icon.setImageDrawable(
                            CategoryCacheStore.loadDrawable(OrderUtils.getStatusIconRes(detail?.order?.status?.value), context)
                        )

                        subtitle.text = detail?.order?.status?.formattedValue

                        val order = detail?.order

                        // Orders awaiting validation or verification get a filled status box
                        val isPending = if (detail != null && order != null) {
                            // For example, "ON_VALIDATION" gives isPending true. Any other value,
                            // or a missing detail or order, gives false.
                            val statusValue = order.status.value
                            statusValue == "ON_VALIDATION" || statusValue == "ON_VERIFICATION"
                        } else false

                        // Pending fills the canvas with the status color and turns the icon and
                        // text white. Otherwise the canvas is white, the icon and subtitle take
                        // the status color and the title is medium gray. Every color is set in
                        // both branches, so recycled holders stay consistent.
                        if (isPending) {

                            canvas.canvasColor = color

                            val whiteColor = ContextCompat.getColor(context, R.color.WhiteColor)

                            icon.setColorFilter(whiteColor)

                            title.setTextColor(whiteColor)
                            subtitle.setTextColor(whiteColor)

                        } else {

                            canvas.canvasColor = ContextCompat.getColor(context, R.color.White)

                            icon.setColorFilter(color)

                            title.setTextColor(ContextCompat.getColor(context, R.color.MediumGrayText))

                            subtitle.setTextColor(color)
                        }
                    }

                    is PlaceholderHolder -> viewHolder.apply {
                        // Label rows and key/value rows bind the same way: key into the title
                        // view, value into the subtitle view.
                        val item = get(position) as OrderDetailInfoAddressRowItem
                        titleView.text = item.key
                        subtitleView.text = item.value
                    }

                    is TwoTextViewHolder -> viewHolder.apply {
                        val item = get(position) as OrderDetailInfoRowItem
                        titleView.text = item.key
                        subtitleView.text = item.value
                    }

                    is CollapsibleItemHolder -> (get(position) as OrderDetailInfoCollapseItem).let {
                        // The item is assigned to the holder first, and updateLabel then runs with
                        // that item in place.
                        viewHolder.collapseItem = it
                        viewHolder.updateLabel()
                    }

                    is ProgressButtonHolder -> viewHolder.progressButton.setOnClickListener(
                        (get(position) as OrderDetailInfoTrackingItem).clickListener
                    )

                    is ImageTextHolder -> viewHolder.binding.let {
                        // Inside the nested scopes, clickListener and invoiceLoadingState come
                        // from the invoice item, while primary, secondary and extra come from the
                        // holder's binding.
                        with(get(position) as OrderDetailInfoInvoiceItem) {

                            with(it) {

                                (primary as ConstraintLayout).setOnClickListener(clickListener)

                                // 0: downloading, 1-3: download as PDF/XML/ZIP, 4: not available
                                val state = invoiceLoadingState.ordinal

                                (extra as TextView).let { textView ->

                                    (secondary as AppCompatImageView).let { iconView ->

                                        textView.apply {

                                            // The branch is chosen by enum ordinal, not by
                                            // constant name. An ordinal above 4 matches no branch
                                            // and leaves the text, color and icon from the
                                            // holder's previous bind.
                                            when (state) {

                                                // Only the downloading state hides the icon. States
                                                // 1–4 call visible() again because a recycled holder
                                                // may arrive with the icon gone.
                                                0 -> {
                                                    text = LocalizationManager.localize("invoice_order_details_downloading").toString()
                                                    setTextColor(resources.getColor(R.color.MediumGrayText, null))
                                                    iconView.gone()
                                                }

                                                1 -> {
                                                    // localizeFormat inserts the localized type name
                                                    // (PDF here) into the shared "download as" template;
                                                    // states 2 and 3 do the same with XML and ZIP.
                                                    text = LocalizationManager.localizeFormat("invoice_order_details_download_as",
                                                        LocalizationManager.localize("invoice_order_details_download_type_pdf").toString()
                                                    ).toString()
                                                    setTextColor(resources.getColor(R.color.MediumGrayText, null))
                                                    iconView.setImageResource(R.drawable.ic_file_pdf)
                                                    iconView.visible()
                                                }

                                                2 -> {
                                                    text = LocalizationManager.localizeFormat("invoice_order_details_download_as",
                                                        LocalizationManager.localize("invoice_order_details_download_type_xml").toString()
                                                    ).toString()
                                                    setTextColor(resources.getColor(R.color.MediumGrayText, null))
                                                    iconView.setImageResource(R.drawable.ic_file_pdf)
                                                    iconView.visible()
                                                }

                                                3 -> {
                                                    text = LocalizationManager.localizeFormat("invoice_order_details_download_as",
                                                        LocalizationManager.localize("invoice_order_details_download_type_zip").toString()
                                                    ).toString()
                                                    setTextColor(resources.getColor(R.color.MediumGrayText, null))
                                                    iconView.setImageResource(R.drawable.ic_file_pdf)
                                                    iconView.visible()
                                                }

                                                // The unavailable state is the only one with red
                                                // text and the warning icon.
                                                4 -> {
                                                    text = LocalizationManager.localize("invoice_order_details_download_not_available").toString()
                                                    setTextColor(resources.getColor(R.color.RedBad, null))
                                                    iconView.setImageResource(R.drawable.ic_baseline_warning_24)
                                                    iconView.visible()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Runs for every order-detail holder after the specific binding above.
                super.onBindViewHolder(viewHolder, position)
            }

            // Department rows bind only through SimpleViewHolder; any other holder goes to super.
            TYPE_DEPARTMENTS -> if (viewHolder is SimpleViewHolder) {

                val item = get(position) as SubsidiaryItem

                val department = item.department

                viewHolder.run {

                    // The child views are looked up on every bind because SimpleViewHolder keeps
                    // no references to them.
                    val label = itemView.findViewById<TextView>(R.id.departmentLabel)
                    val selected = itemView.findViewById<AppCompatImageView>(R.id.selectedCheckbox)

                    label.text = ResourceFormatter.formatDepartment(department)

                    // The checkmark shows only when the row's department equals item.subsidiary
                    // under Kotlin's structural ==.
                    selected.switchToVisibleOrGone(department == item.subsidiary)

                    // A new ClickDispatcher(19, item, department) replaces the listener on each
                    // bind, so a recycled row never dispatches an older item.
                    itemView.setOnClickListener(
                        ClickDispatcher(19, item, department)
                    )
                }

            } else super.onBindViewHolder(viewHolder, position)

            else -> if (viewHolder is InformationViewHolder) {

                // Information rows render as "<b>title</b>: subtitle" parsed as HTML. For example,
                // title "Phone" and subtitle "123" show a bold "Phone" followed by ": 123". Both
                // parts are appended unescaped, so any markup inside them is interpreted as well.
                val item = get(position) as InformationItem

                val string = StringBuilder()

                with(string) {
                    append("<b>")
                    append(item.title)
                    append("</b>")
                    append(": ")
                    append(item.subtitle)
                }

                viewHolder.textView.text = Html.fromHtml(string.toString())

            } else super.onBindViewHolder(viewHolder, position)
        } }
    }

    override fun showError(message: String) {
    }

    /**
     * TYPE_ values select the adapter's mode; any other value means information mode. LAYOUT_
     * values are RecyclerView view types and must stay distinct, because onCreateViewHolder maps
     * each one back to exactly one holder.
     */
    companion object {
        const val TYPE_CM_DOCUMENTS = 0
        const val TYPE_ORDER_DETAILS = 1
        const val TYPE_DEPARTMENTS = 2

        const val LAYOUT_CM_DOCUMENT_ITEM = 111
        const val LAYOUT_ORDER_DETAIL_HEADER = 104
        const val LAYOUT_KEY_VALUE = 105
        const val LAYOUT_ORDER_DETAIL_LABEL = 106
        const val LAYOUT_CHECKLIST_ITEM = 107
        const val LAYOUT_PARTIAL_DELIVERY_ITEM = 108
        const val LAYOUT_INVOICE_ORDER_ITEM = 109
        const val LAYOUT_DEPARTMENT_ITEM = 2222
        const val LAYOUT_INFORMATION = 401
    }
}
