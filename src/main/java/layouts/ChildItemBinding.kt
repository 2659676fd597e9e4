package layouts

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Views of the TSS customer list screen: the list, its pull-to-refresh layout and the text shown
 * when the list is empty; kind tells the layouts using this form apart (10: the not-found page's
 * error code, message and sub message).
 */
class ChildItemBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val recyclerView: View,
    @JvmField val swipeRefreshLayout: View,
    @JvmField val emptyText: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView

    // The not-found page (NotFoundActivity, kind 10) binds its three texts in the same places.
    val errorCodeText: TextView get() = recyclerView as TextView
    val messageText: TextView get() = swipeRefreshLayout as TextView
    val subMessageText: TextView get() = emptyText as TextView
}
