/*
 * Adds two address row types and a button row type 213 to the multi-type adapter.
 * onCreateViewHolder creates the holders and onBindViewHolder fills them; any other type falls
 * through to the base class. Both address types inflate the same item_address layout, and every
 * bind hides their edit and delete buttons. Plain address rows send clicks through
 * AddressClickListener to the adapter's listener. After-sales rows use a ClickHandler built with
 * code 8. The listener field is read at click time, so it can be set after rows are bound.
 */
package app.cart.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.click.ClickHandler
import app.ui.items.ItemViewHolder
import app.ui.items.MultiTypeAdapter
import app.util2.AppUtils
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.CutCornerView

class AddressAdapter : MultiTypeAdapter() {

    /**
     * AddressClickListener reads this on each click and showError reads it too; while it is null,
     * clicks and errors are dropped.
     */
    var listener: AddressActionListener? = null

    /**
     * Maps items by class, AddressItem to 401 and AfterSalesAddressItem to 402; every other item
     * takes the base adapter's type.
     */
    override fun getItemViewType(index: Int): Int = when (items[index]) {
        is AddressItem -> ADDRESS_VIEW_TYPE
        is AfterSalesAddressItem -> AFTER_SALES_ADDRESS_VIEW_TYPE
        else -> super.getItemViewType(index)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
        when (viewHolder) {
            is AddressViewHolder -> {
                // The cast holds because getItemViewType returns 401 only for AddressItem, and
                // onCreateViewHolder builds an AddressViewHolder only for 401.
                val item = items[index] as AddressItem
                val address = item.address
                // Stored on the holder so its click listeners read the address of the row
                // currently bound, not the row the view was first created for.
                viewHolder.address = address

                val defaultLabelText = LocalizationManager.localize("delivery_address_administration_default").toString()
                viewHolder.defaultLabel.apply {
                    text = defaultLabelText
                    visibility = if (item.isDefault) View.VISIBLE else View.GONE
                }

                viewHolder.companyName.text = address.companyName

                viewHolder.street.text = address.street
                viewHolder.postalCode.text = address.postalCode
                viewHolder.town.text = address.town

                // Cut the bottom-left corner when the next row is of view type 213
                val cutCornerView = viewHolder.cutCornerView.value as CutCornerView
                // Only the row at adapter position 0 gets a cut top-right corner.
                cutCornerView.topRight = viewHolder.bindingAdapterPosition == 0
                // The bounds check guards the look-ahead. With 3 items, row 1 checks row 2's type,
                // and row 2 never cuts because 2 + 1 is not below 3.
                cutCornerView.bottomLeft = viewHolder.bindingAdapterPosition + 1 < items.size &&
                    viewHolder.adapter.getItemViewType(viewHolder.bindingAdapterPosition + 1) == 213

                // Runs on every bind, so a recycled view never shows edit or delete controls.
                viewHolder.editButton.run {
                    AppUtils.setGone(this)
                    AppUtils.setGone(viewHolder.deleteButton)
                    setOnClickListener(null)
                }

                // Non-selectable rows get a null listener so a recycled view does not keep the
                // click handler of a row it showed before.
                if (item.isSelectable)
                    viewHolder.itemView.setOnClickListener(AddressClickListener(viewHolder, viewHolder.adapter))
                else
                    viewHolder.itemView.setOnClickListener(null)
            }
            is AfterSalesAddressViewHolder -> {
                // The cast holds because type 402 is produced only for AfterSalesAddressItem.
                val item = items[index] as AfterSalesAddressItem
                val defaultLabelText = LocalizationManager.localize("delivery_address_administration_default").toString()
                viewHolder.defaultLabel.apply {
                    text = defaultLabelText
                    // The label is always hidden here; defaultIcon shows default status for these
                    // rows instead.
                    setVisibility(View.GONE)
                }

                val address = item.address
                viewHolder.companyName.text = address.companyName
                viewHolder.street.text = address.street
                viewHolder.postalCode.text = address.postalCode
                viewHolder.town.text = address.town
                viewHolder.defaultIcon.setVisibility(if (item.isDefault) View.VISIBLE else View.GONE);

                viewHolder.editButton.run {
                    AppUtils.setGone(this)
                    AppUtils.setGone(viewHolder.deleteButton)
                    setOnClickListener(null)
                }
                // After-sales rows are always clickable, unlike address rows, which depend on
                // isSelectable.
                viewHolder.itemView.setOnClickListener(ClickHandler(8, viewHolder.adapter, item))
            }
            else -> {
                // Covers the button rows of type 213 and any base-class types.
                super.onBindViewHolder(viewHolder, index)
            }
        }
    }

    /**
     * Forwards the error id to the listener, and does nothing while no listener is set.
     */
    override fun showError(id: String) {
        listener?.showError(id)
    }

    /**
     * Passes parent with attachToRoot false, so layout params come from the RecyclerView and
     * RecyclerView itself attaches the view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        ADDRESS_VIEW_TYPE -> AddressViewHolder(
            this,
            LayoutInflater.from(parent.context).inflate(R.layout.item_address, parent, false)
        )
        AFTER_SALES_ADDRESS_VIEW_TYPE -> AfterSalesAddressViewHolder(
            this,
            LayoutInflater.from(parent.context).inflate(R.layout.item_address, parent, false)
        )
        // Button rows use the generic ItemViewHolder, which onBindViewHolder hands to the base
        // class.
        213 -> {
            ItemViewHolder(
                this,
                LayoutInflater.from(parent.context).inflate(R.layout.item_button, parent, false)
            )
        }
        else -> super.onCreateViewHolder(parent, viewType)
    }

    companion object {

        /**
         * Checked before 213 in onCreateViewHolder, so these must stay distinct from each other
         * and from 213.
         */
        private const val ADDRESS_VIEW_TYPE: Int = 401
        private const val AFTER_SALES_ADDRESS_VIEW_TYPE: Int = 402
    }
}
