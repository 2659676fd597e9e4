package drawer

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import eu.galdarex.bgrouplibrary.activities.order.OrderListActivity

/**
 * Drawer listener of the order list's filter drawers. When a drawer closes, however it was closed,
 * the filter fragment in that drawer keeps its selection (onFilterClosed; the other drawer's stays
 * as stored) and the list reloads with the stored filters.
 */
class DrawerListener(val activity: OrderListActivity, val kind: Int) : DrawerLayout.SimpleDrawerListener() {

    override fun onDrawerClosed(drawerView: View) {
        // Each fragment was added to its drawer's container, whose id is the fragment's id.
        if (activity.dateFilteringFragment.id == drawerView.id) activity.dateFilteringFragment.onFilterClosed()
        if (activity.specificFilteringFragment.id == drawerView.id) activity.specificFilteringFragment.onFilterClosed()
        activity.loadFilterData()
        activity.updateFilterView()
        activity.loadOrders(false)
    }
}
