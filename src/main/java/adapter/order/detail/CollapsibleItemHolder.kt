/*
 * Holder for the collapse toggle row of the detail list. The whole frame is clickable through
 * CollapseClickListener, and updateLabel sets the text from the bound ChecklistItem's checked
 * flag.
 */
package adapter.order.detail


import adapters.DetailItemAdapter
import android.widget.FrameLayout
import android.widget.TextView
import app.gift.ViewBindingHolder
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class CollapsibleItemHolder(
    binding: ViewBindingHolder,
    val adapter: DetailItemAdapter,
) : ViewHolder(binding.primary as FrameLayout) {

    val labelView: TextView = binding.secondary as TextView
    /**
     * Must be assigned before updateLabel runs, or the lateinit read throws.
     */
    lateinit var collapseItem: ChecklistItem

    init {
        (binding.primary as FrameLayout).setOnClickListener(CollapseClickListener(this))
    }

    fun updateLabel() {
        // A checked item shows the "more information" text, and an unchecked one shows "less
        // information".
        val stringKey = if (collapseItem.checked) "order_detail_more_information" else "order_detail_less_information"
        val string = LocalizationManager.localize(stringKey).toString()
        labelView.setText(string)
    }
}
