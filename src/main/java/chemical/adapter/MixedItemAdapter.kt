/*
 * Drives one RecyclerView list that shows invoice rows, order complaint and rejection rows, or
 * chemical risk assessment detail rows, depending on kind. getItemViewType turns each item's class
 * into a numeric view type. onCreateViewHolder turns that number into a holder with an inflated
 * layout. onBindViewHolder then casts the holder and the item back and fills the views. All three
 * methods branch on kind first, so the same number can mean different rows under different kinds.
 * Unlisted item classes and unmatched holders go to the MultiTypeAdapter base class.
 */
package chemical.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui3.ChemicalProductItem
import invoiceitems.InvoiceItem
import app.ui3.ChemicalProductViewHolder
import app.ui3.ChemicalSectionItem
import app.ui3.DualKeyItem
import app.ui3.DualLabelViewHolder
import app.ui3.ExtraViewHolder
import app.ui3.FlaggedKeyValueItem
import app.ui3.KeyValueItem
import app.ui3.LabelViewHolder
import app.ui3.LabeledKeyValueItem
import app.ui3.PersonalProtectiveProductItem
import app.ui3.ProductRowHolder
import app.ui3.ProtectiveProductState
import app.ui3.SingleLabelViewHolder
import app.ui3.TripleLabelViewHolder
import app.databinding.KeyItemBinding
import app.order.history.ComplaintItem
import app.order.history.ComplaintViewHolder
import app.order.history.DetailViewHolder
import app.order.history.RejectionItem
import eu.galdarex.bgrouplibrary.views.chemical.Size
import app.ui.items.MultiTypeAdapter
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.views.chemical.RiskIndicatorView
import android.view.View
import android.widget.TextView
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrGoneOf
import eu.galdarex.bgrouplibrary.extensions.android.visible
import app.util.setLinkText
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * Mixed item-adapter
 */
class MixedItemAdapter(
    /**
     * adapter-kind: 0 = invoices, 1 = order complaints, otherwise chemical risk assessment details
     */
    var kind: Int
) : MultiTypeAdapter() {
    /**
     * Free-form adapter tag. The product-row binding reads the tag of the adapter held by a
     * ChemicalSectionItem (item.adapter.tag) and casts it to a nullable ProtectiveProductState, so
     * for that use the tag must be null or a ProtectiveProductState.
     */
    var tag: Any? = null

    /**
     * Receives the order and invoice button taps of invoice rows (kind 0); null ignores them.
     */
    var itemCallback: InvoiceActionListener? = null

    /**
     * The base error hook is overridden with an empty body, so messages passed here are not shown
     * by this adapter.
     */
    override fun showError(msg: String) {}

    @Suppress("SameParameterValue")
    private fun trackKey(keyName: String) {}

    @Suppress("SameParameterValue")
    private fun trackName(value: String) {}

    @Suppress("SameParameterValue")
    private fun trackValue(keyName: String) {}

    /**
     * Type codes are unique only within one kind. Under kind 1, 101 and 102 are complaint and
     * rejection rows; under the other kinds they are title and dual-label rows, and
     * onCreateViewHolder mirrors this split.
     */
    override fun getItemViewType(position: Int) = when (kind) {
        0 -> if (items[position] is InvoiceItem) 483 else super.getItemViewType(position)
        1 -> when (items[position]) {
            is ComplaintItem -> 101
            is RejectionItem -> 102
            else -> super.getItemViewType(position)
        }
        // PersonalProtectiveProductItem is checked before ChemicalProductItem
        else -> when {
            // Checks run top to bottom and stop at the first match, so an item that passes several
            // is-checks gets the earliest code; KeyValueItem is tested after the other six
            // classes.
            items[position] is DualKeyItem -> 100
            items[position] is LabeledKeyValueItem -> 102
            items[position] is FlaggedKeyValueItem -> 103
            items[position] is PersonalProtectiveProductItem -> 104
            items[position] is ChemicalProductItem -> 105
            items[position] is ChemicalSectionItem -> 106
            items[position] is KeyValueItem -> 101
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Bind View
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            // The holder test guards the cast below: an InvoiceViewHolder is created only for code
            // 483, which getItemViewType gives only to InvoiceItem.
            0 -> if (holder is InvoiceViewHolder) {
                val item = items[position] as InvoiceItem

                val invoice = item.invoice
                // The flag is true only when invoiceNumber is non-null and starts with '1'. A null
                // number gives false, "1004" gives true and "2004" gives false.
                switchToVisibleOrGoneOf(
                    invoice.invoiceNumber?.let { it.startsWith('1') } ?: false, listOf(
                        holder.binding.orderNumberText,
                        holder.binding.orderDateText,
                        holder.binding.orderButton
                    )
                )
                // Each title is a localized format string with the invoice value passed as its
                // argument, converted to a plain String for the TextView.
                holder.binding.invoiceNumberText.text =
                    LocalizationManager.localizeWithArgs("invoice_number_title", invoice.invoiceNumber).toString()
                holder.binding.invoiceDateText.text =
                    LocalizationManager.localizeWithArgs("invoice_date_title", invoice.invoiceDateFormatted).toString()
                holder.binding.invoiceTypeText.text =
                    LocalizationManager.localizeWithArgs("invoice_type_title", invoice.documentTypeDisplay).toString()
                // A null or blank order number (for example "  ") hides the line. These calls run
                // after the switch above, so for orderNumberText and orderDateText their
                // visibility setting takes effect last.
                invoice.orderNumber.let { orderNumber ->
                    if (orderNumber != null && orderNumber.isNotBlank()) {
                        holder.binding.orderNumberText.text =
                            LocalizationManager.localizeWithArgs("invoice_order_number_title", orderNumber).toString()
                        holder.binding.orderNumberText.visible()
                    } else {
                        holder.binding.orderNumberText.gone()
                    }
                }
                // Same rule as for the order number: a null or blank formatted order date hides
                // its line, otherwise it is shown with the localized title.
                invoice.orderDateFormatted.let { orderDate ->
                    if (orderDate != null && orderDate.isNotBlank()) {
                        holder.binding.orderDateText.text =
                            LocalizationManager.localizeWithArgs("invoice_order_date_title", orderDate).toString()
                        holder.binding.orderDateText.visible()
                    } else {
                        holder.binding.orderDateText.gone()
                    }
                }
                holder.binding.amountText.text = invoice.invoiceAmountFormatted
                // New listeners are created on every bind, so a recycled holder acts on the item
                // of its current position. The two listeners take the same item and holder in
                // opposite argument order.
                holder.binding.orderButton.setOnClickListener(OrderDetailEntriesViewHolder(item, holder))
                holder.binding.invoiceButton.setOnClickListener(OrderDetailEntriesViewHolder(holder, item))
                // With a single invoice, both corner flags are true. With three, bindingAdapterPosition == 0 sets
                // top-right on the first row and bindingAdapterPosition == 2 sets bottom-left on the last.
                holder.binding.roundedLayout.topRight = holder.bindingAdapterPosition == 0
                // The size comes from the holder's adapter list and counts every item in it, not
                // only InvoiceItems.
                holder.binding.roundedLayout.bottomLeft = holder.bindingAdapterPosition == holder.adapter.items.size - 1
            } else super.onBindViewHolder(holder, position)
            1 -> when (holder) {
                is ComplaintViewHolder -> {
                    // The item is stored on the holder, which is also passed as the click listener
                    // below. The binding is recreated from itemView on each bind.
                    holder.mItem = items[position] as ComplaintItem
                    holder.viewBinding = KeyItemBinding.bind(holder.itemView)

                    val text = holder.mItem.complaint.complaintReason

                    holder.viewBinding.secondaryTextView.apply {
                        // Only complaints with a non-null, non-blank number get link text and a
                        // click target. Otherwise plain text is set and the listener is cleared,
                        // so a row recycled from a linked complaint stops reacting to taps.
                        if (holder.mItem.complaint.complaintNumber.let { num ->
                                num != null && num.isNotBlank()
                            }) {
                            setLinkText(text, text)
                            setOnClickListener(holder)
                        } else {
                            this.text = text
                            setOnClickListener(null)
                        }
                    }
                }
                is DetailViewHolder -> {
                    // Rejection rows share the list_item_key layout with complaints but only show
                    // the rejection text, with no click handling.
                    holder.mItem = items[position] as RejectionItem

                    KeyItemBinding.bind(holder.itemView).secondaryTextView.text = holder.mItem.text
                }
                else -> super.onBindViewHolder(holder, position)
            }
            else -> when (holder) {
                is LabelViewHolder -> {
                    // Reached only for code 100, so the item is a DualKeyItem. A different view
                    // class behind nameView or valueView would make these casts throw
                    // ClassCastException.
                    val item = items[position] as DualKeyItem
                    (holder.nameView.value as TextView).text = item.key
                    (holder.valueView.value as RiskIndicatorView).setIndicator(item.label, Size.MINI)
                }
                is DualLabelViewHolder -> {
                    val item = items[position] as LabeledKeyValueItem

                    (holder.nameView.value as TextView).text = item.key
                    (holder.valueView.value as TextView).text = item.label
                }
                is TripleLabelViewHolder -> {
                    val item = items[position] as FlaggedKeyValueItem

                    (holder.firstView.value as TextView).text = item.key
                    // The middle view is tinted with the neutral color. The third view shows the
                    // active bullet icon when the item is enabled and the logout icon otherwise,
                    // and is then tinted with the neutral high color.
                    AppUtils.setBackgroundTintColor(holder.secondView.value as View, R.color.neutralColor)
                    (holder.thirdView.value as View).let { view ->
                        view.setBackgroundResource(
                            if (item.enabled) R.drawable.icon_bullet_point_active
                            else R.drawable.icon_logout
                        )
                        AppUtils.setBackgroundTintColor(view, R.color.neutralHighColor)
                    }
                }
                is SingleLabelViewHolder -> {
                    (holder.labelView.value as TextView).text = (items[position] as KeyValueItem).key
                }
                is ExtraViewHolder -> {
                    // Codes 104 and 105 both use list_item_extra, but each gets its own holder
                    // class, so these is-checks send each item to its own bind method.
                    holder.bind(items[position] as PersonalProtectiveProductItem)
                }
                is ChemicalProductViewHolder -> {
                    holder.bind(items[position] as ChemicalProductItem)
                }
                is ProductRowHolder -> {
                    val item = items[position] as ChemicalSectionItem

                    with(holder) {
                        // The three column headers are localized again on every bind.
                        firstText.text =
                            LocalizationManager.localize("chemical_riskassessment_details_header_supportive_products_first_aid")
                                .toString()
                        secondText.text =
                            LocalizationManager.localize("chemical_riskassessment_details_header_supportive_products_protective")
                                .toString()
                        thirdText.text =
                            LocalizationManager.localize("chemical_riskassessment_details_header_supportive_products_waste")
                                .toString()
                        (item.adapter.tag as ProtectiveProductState?).let { ownerState ->
                            with(item.map as LinkedHashMap<ProtectiveProductState, Boolean>) {
                                // ownerState comes from item.adapter.tag, so any other non-null
                                // tag throws on the cast. item.map is cast unchecked to a
                                // LinkedHashMap of state to Boolean. Each state owns one column:
                                // ONE owns the second group, text and image plus fifthGroup; TWO
                                // owns the first plus fourthGroup; THREE owns the third plus
                                // sixthGroup. With a tag set, its column is highlighted and the
                                // other two are styled from the map, and a missing entry counts as
                                // false.
                                if (ownerState != null) {
                                    when (ownerState) {
                                        ProtectiveProductState.ONE -> {
                                            applyHighlight(secondGroup, secondText, secondImage, fifthGroup)
                                            applyStyle(
                                                firstGroup,
                                                firstText,
                                                firstImage,
                                                fourthGroup,
                                                this[ProtectiveProductState.TWO] ?: false
                                            )
                                            applyStyle(
                                                thirdGroup,
                                                thirdText,
                                                thirdImage,
                                                sixthGroup,
                                                this[ProtectiveProductState.THREE] ?: false
                                            )
                                        }
                                        ProtectiveProductState.TWO -> {
                                            applyHighlight(firstGroup, firstText, firstImage, fourthGroup)
                                            applyStyle(
                                                secondGroup,
                                                secondText,
                                                secondImage,
                                                fifthGroup,
                                                this[ProtectiveProductState.ONE] ?: false
                                            )
                                            applyStyle(
                                                thirdGroup,
                                                thirdText,
                                                thirdImage,
                                                sixthGroup,
                                                this[ProtectiveProductState.THREE] ?: false
                                            )
                                        }
                                        else -> {
                                            // This branch covers THREE and any state other than
                                            // ONE and TWO, so the third column is highlighted.
                                            applyHighlight(thirdGroup, thirdText, thirdImage, sixthGroup)
                                            applyStyle(
                                                secondGroup,
                                                secondText,
                                                secondImage,
                                                fifthGroup,
                                                this[ProtectiveProductState.ONE] ?: false
                                            )
                                            applyStyle(
                                                firstGroup,
                                                firstText,
                                                firstImage,
                                                fourthGroup,
                                                this[ProtectiveProductState.TWO] ?: false
                                            )
                                        }
                                    }

                                    // bindButtons runs in both branches, after all column styling
                                    // is done.
                                    bindButtons(item)
                                } else {
                                    // Without a tag, all three columns are first styled from the
                                    // map, then the item.owner column is highlighted. A null or
                                    // unmatched owner highlights nothing.
                                    applyStyle(
                                        secondGroup,
                                        secondText,
                                        secondImage,
                                        fifthGroup,
                                        this[ProtectiveProductState.ONE] ?: false
                                    )
                                    applyStyle(
                                        firstGroup,
                                        firstText,
                                        firstImage,
                                        fourthGroup,
                                        this[ProtectiveProductState.TWO] ?: false
                                    )
                                    applyStyle(
                                        thirdGroup,
                                        thirdText,
                                        thirdImage,
                                        sixthGroup,
                                        this[ProtectiveProductState.THREE] ?: false
                                    )

                                    when (item.owner) {
                                        ProtectiveProductState.ONE -> {
                                            applyHighlight(secondGroup, secondText, secondImage, fifthGroup)
                                        }
                                        ProtectiveProductState.TWO -> {
                                            applyHighlight(firstGroup, firstText, firstImage, fourthGroup)
                                        }
                                        ProtectiveProductState.THREE -> {
                                            applyHighlight(thirdGroup, thirdText, thirdImage, sixthGroup)
                                        }
                                        else -> {}
                                    }

                                    // values iterates in the LinkedHashMap's insertion order, and
                                    // indexes 0, 1 and 2 go to the ONE, TWO and THREE columns used
                                    // above. They line up only when entries were inserted as ONE,
                                    // TWO, THREE. These default-style calls come last: with owner
                                    // TWO and TWO mapped to false, the first column is highlighted
                                    // and then given the default style.
                                    values.forEachIndexed { index, state ->
                                        if (!state) {
                                            when (index) {
                                                0 -> applyDefaultStyle(secondGroup, secondText, secondImage, fifthGroup)
                                                1 -> applyDefaultStyle(firstGroup, firstText, firstImage, fourthGroup)
                                                2 -> applyDefaultStyle(thirdGroup, thirdText, thirdImage, sixthGroup)
                                            }
                                        }
                                    }

                                    // Buttons are bound after the default styles, matching the
                                    // order of the tagged branch.
                                    bindButtons(item)
                                }
                            }
                        }
                    }
                }
                else -> super.onBindViewHolder(holder, position)
            }
        }
    }

    /**
     * Create View
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (kind) {
            0 -> when (viewType) {
                // Each layout is inflated with the parent, for its layout params, but with
                // attachToRoot false, since RecyclerView adds the view itself. The holder classes
                // created here must match the casts in onBindViewHolder.
                483 ->
                    InvoiceViewHolder(
                        this,
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.list_item_invoice,
                            parent,
                            false
                        )
                    )
                else -> super.onCreateViewHolder(parent, viewType)
            }
            1 -> when (viewType) {
                // ComplaintViewHolder receives this adapter as well as the view. Complaint and
                // rejection rows share list_item_key, which onBindViewHolder reads through
                // KeyItemBinding.
                101 -> {
                    ComplaintViewHolder(
                        this, LayoutInflater.from(parent.context).inflate(
                            R.layout.list_item_key,
                            parent,
                            false
                        )
                    )
                }
                102 -> {
                    DetailViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.list_item_key,
                            parent,
                            false
                        )
                    )
                }
                else -> super.onCreateViewHolder(parent, viewType)
            }
            else -> when (viewType) {
                // Code 100 pairs LabelViewHolder with DualKeyItem on list_item_single_label. Code
                // 101 pairs SingleLabelViewHolder with KeyValueItem on list_item_title.
                100 -> {
                    LabelViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.list_item_single_label,
                            parent,
                            false
                        )
                    )
                }
                101 -> {
                    SingleLabelViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.list_item_title,
                            parent,
                            false
                        )
                    )
                }
                102 -> {
                    DualLabelViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.list_item_dual_label,
                            parent,
                            false
                        )
                    )
                }
                // Code 103 holders must expose three views: a TextView for the key and two plain
                // Views that receive tint and background.
                103 -> {
                    TripleLabelViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.list_item_triple_label,
                            parent,
                            false
                        )
                    )
                }
                // Code 104 serves PersonalProtectiveProductItem and code 105 serves
                // ChemicalProductItem. Both inflate the same list_item_extra layout, but each gets
                // its own holder class.
                104 -> {
                    ExtraViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.list_item_extra,
                            parent,
                            false
                        )
                    )
                }
                105 -> {
                    ChemicalProductViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.list_item_extra,
                            parent,
                            false
                        )
                    )
                }
                // Code 106 builds the three-column product row that ChemicalSectionItem binds with
                // the state-dependent highlighting above.
                106 -> {
                    ProductRowHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.list_item_product_row,
                            parent,
                            false
                        )
                    )
                }
                else -> super.onCreateViewHolder(parent, viewType)
            }
        }
}
