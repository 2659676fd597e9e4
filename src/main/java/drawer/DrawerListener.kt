package drawer

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import eu.galdarex.bgrouplibrary.activities.order.OrderListActivity

/**
 * Drawer listener of the order list's filter drawers. When a drawer closes, however it was closed,
 * both filter fragments keep their selection (onFilterClosed) and the list reloads with the stored
 * filters.
 */
class DrawerListener(val activity: OrderListActivity, val kind: Int) : DrawerLayout.SimpleDrawerListener() {

    override fun onDrawerClosed(drawerView: View) {
        activity.dateFilteringFragment.onFilterClosed()
        activity.specificFilteringFragment.onFilterClosed()
        activity.loadFilterData()
        activity.updateFilterView()
        activity.loadOrders(false)
    }
}
