package adapter.order.detail

import android.content.Context
import android.widget.LinearLayout
import app.binding.ItemBinding
import app.binding.AfterSalesBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class LinearItemHolder(binding: AfterSalesBinding) : ViewHolder(binding.container as LinearLayout) {

    /**
     * The context comes from the container view, and the kind 0 click only acts when this context
     * is an approval activity.
     */
    val context: Context = (binding.container as LinearLayout).context
    val firstView: ItemBinding = binding.first as ItemBinding
    val secondView: ItemBinding = binding.second as ItemBinding
}
