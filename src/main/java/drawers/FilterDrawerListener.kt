package drawers

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import eu.galdarex.bgrouplibrary.activities.invoices.InvoiceListActivity

/** The invoice list's filter drawers: a closed drawer hides the keyboard its search field may have opened. */
class FilterDrawerListener(val activity: InvoiceListActivity, val kind: Int) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerClosed(drawerView: View) {
        activity.hideKeyboard(drawerView)
    }
}
