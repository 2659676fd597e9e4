package app.cart.ui

import android.view.View

/**
 * Routes clicks on an address row to the adapter's listener. Kind 0 (whole row) and kind 1 (edit)
 * call onAddressAction with the address and the inverse of isChangeable; any other kind calls
 * onAddressDelete. This constructor fixes kind to 0. Listener and address are read at click time,
 * and a null in either makes the click do nothing.
 */
class AddressClickListener : View.OnClickListener {

    constructor(holder: AddressViewHolder, adapter: AddressAdapter) {
        this.kind = 0
        this.holder = holder
        this.adapter = adapter
    }

    override fun onClick(view: View?) {

        // 0: whole row, 1: edit button, else: delete button
        when (kind) {

            0 -> {
                val address = holder.address ?: return
                val listener = adapter.listener ?: return;
                listener.onAddressAction(address, !address.isChangeable)

            }

            1 -> {
                val listener = adapter.listener ?: return;
                val address = holder.address ?: return;
                listener.onAddressAction(address, !address.isChangeable)
            }

            else -> {
                val listener = adapter.listener ?: return;
                val address = holder.address ?: return;
                listener.onAddressDelete(address)
            }
        }
    }

    private val adapter: AddressAdapter
    private val kind: Int
    private val holder: AddressViewHolder

    /**
     * Argument order is adapter, holder, kind; AddressViewHolder passes 1 for edit and 2 for
     * delete.
     */
    constructor(adapter: AddressAdapter, holder: AddressViewHolder, kind: Int) {
        this.kind = kind
        this.adapter = adapter
        this.holder = holder
    }


}
