package eu.galdarex.bgrouplibrary.activities.order

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Views of the order tracking screen: the list of partial deliveries and the description above
 * it; kind tells the layouts using this form apart.
 */
class OrderTrackingBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val descriptionView: TextView,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
