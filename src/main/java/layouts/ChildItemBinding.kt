package layouts

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/**
 * Views of the TSS customer list screen: the list, its pull-to-refresh layout and the text shown
 * when the list is empty; kind tells the layouts using this form apart.
 */
class ChildItemBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val recyclerView: View,
    @JvmField val swipeRefreshLayout: View,
    @JvmField val emptyText: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
