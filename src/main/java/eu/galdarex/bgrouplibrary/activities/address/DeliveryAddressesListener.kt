package eu.galdarex.bgrouplibrary.activities.address

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.common.DialogResult
import app.ui.common.ResultCallback

/**
 * The pull-to-refresh callback forces a reload. A dialog result is acted on only when the adapter
 * also implements RecyclerView.Adapter.
 */
class DeliveryAddressesListener(val activity: DeliveryAddressesActivity) :
    SwipeRefreshLayout.OnRefreshListener, ResultCallback {
    override fun onRefresh() {
        activity.loadData(true)
    }

    override fun onResult(result: DialogResult) {
        (activity.adapter as? RecyclerView.Adapter<*>)?.notifyDataSetChanged()
    }
}
