/*
 * Holder for an order info row. The label, value, extra and divider views come from the binding.
 * Its nested RecyclerView gets a vertical linear layout manager, built from the container's
 * context, and the detail item adapter once, at construction, so each bind reuses that wiring.
 */
package adapter.order.detail

import adapters.DetailItemAdapter
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.OrderDetailInfoBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class InfoHolder(
    val adapter: DetailItemAdapter,
    binding: OrderDetailInfoBinding,
) : ViewHolder(binding.container as FrameLayout) {

    val labelView: TextView = binding.labelView as TextView
    val valueView: TextView = binding.valueView as TextView
    val extraView: TextView = binding.extraView as TextView
    val dividerView: View = binding.dividerView as View

    init {
        val recyclerView = binding.recyclerView as RecyclerView
        recyclerView.setLayoutManager(LinearLayoutManager((binding.container as FrameLayout).getContext()))
        recyclerView.setAdapter(adapter)
    }
}
