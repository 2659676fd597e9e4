package eu.galdarex.bgrouplibrary.views

import android.content.Context
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu

/**
 * Amount popup of the scan button: each item's id is the amount it shows (the custom-amount item
 * has id -1); the chosen id is handed to onAmountSelected.
 */
class AmountMenuClickListener(
    val context: Context,
    val onAmountSelected: (Int) -> Unit
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        onAmountSelected(item.itemId)
        return true
    }
}
