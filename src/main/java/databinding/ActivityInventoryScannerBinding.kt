package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.TabContainerBinding

/**
 * Views of the inventory scanner detail screen: the frame holding the product list, the empty
 * state shown instead of it, and the list.
 */
class ActivityInventoryScannerBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val frame: FrameLayout,
    @JvmField val emptyState: TabContainerBinding,
    @JvmField val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
