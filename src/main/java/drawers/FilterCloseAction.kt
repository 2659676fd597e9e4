package drawers

import androidx.drawerlayout.widget.DrawerLayout
import eu.galdarex.bgrouplibrary.activities.invoices.InvoiceListActivity

/** The close button of an invoice filter drawer (kind 0 dates, 1 type and department): closes the drawers. */
class FilterCloseAction(val activity: InvoiceListActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        (activity.binding.drawerLayout as DrawerLayout).closeDrawers()
    }
}
