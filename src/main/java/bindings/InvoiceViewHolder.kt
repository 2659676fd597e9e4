package bindings

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.binding.IncludedLayoutBinding
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import eu.galdarex.bgrouplibrary.views.order.FilterView

/**
 * The views of activity_invoice_list that the invoice list uses: the drawer (also the root), the
 * filter bar, the invoice list, the empty text, the loading frame and the pull-to-refresh.
 */
class InvoiceViewHolder(
    private val rootView: DrawerLayout,
    val drawerLayout: DrawerLayout,
    val listFilter: FilterView,
    val listStandardInvoices: RecyclerView,
    val emptyView: TextViewLocalizable,
    val loadingLayout: IncludedLayoutBinding,
    val refreshLayout: SwipeRefreshLayout,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
