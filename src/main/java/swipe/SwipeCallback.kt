package swipe

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.cart.ui.AddressAdapter
import app.cart.ui.AddressItem
import eu.galdarex.bgrouplibrary.activities.address.DeliveryAddressesActivity

/**
 * Swipe action of the delivery address list: swiping an address row to the side asks to delete
 * that address (the screen's delete confirmation); the row itself stays until the delete is done.
 * Rows other than addresses don't swipe.
 */
class SwipeCallback(
    private val activity: DeliveryAddressesActivity,
    private val adapter: AddressAdapter,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION || adapter.items.getOrNull(position) !is AddressItem) {
            return 0
        }
        return super.getSwipeDirs(recyclerView, viewHolder)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        val item = adapter.items.getOrNull(position) as? AddressItem
        // The row springs back; removing it is left to the confirmed delete and the reload after it.
        adapter.notifyItemChanged(position)
        if (item != null) {
            activity.selectionListener.confirmDelete(item.address)
        }
    }
}
