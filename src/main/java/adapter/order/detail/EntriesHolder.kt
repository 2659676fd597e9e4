/*
 * Holder for the entries block: the title and a nested RecyclerView come from the binding, and the
 * nested list is wired once, at construction, to the entries adapter passed in.
 */
package adapter.order.detail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import eu.galdarex.bgrouplibrary.views.CutCornerView
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class EntriesHolder(
    val adapter: OrderDetailEntriesAdapter,
    binding: EntriesBinding,
) : ViewHolder(binding.container as CutCornerView) {

    val titleView: TextViewLocalizable = binding.first as TextViewLocalizable

    init {
        val view = binding.second as RecyclerView
        view.setAdapter(adapter)
        // The layout manager takes the nested view's own context, so the holder needs no outside
        // Context.
        view.setLayoutManager(LinearLayoutManager(view.getContext()))
    }
}
