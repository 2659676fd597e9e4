package app.ui.listeners

import android.view.View
import app.product.related.UnitViewHolder

/**
 * Click on a unit button: its unit becomes the adapter's selection and the listener is told to
 * refresh the material data for it (true). A click on the unit already selected changes nothing.
 */
class UnitClickListener(private val holder: UnitViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = holder.adapter
        if (adapter.selectedItem == holder.unitItem) {
            return
        }
        adapter.selectedItem = holder.unitItem
        adapter.listener.onItemSelected(holder.unitItem, true)
    }
}
