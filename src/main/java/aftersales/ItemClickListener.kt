/*
 * Handles taps on an article row's controls, keeping the held item's count between 0 and
 * amountOrdered and redrawing that row. In REPAIR adapters an increase is not applied here; the
 * wanted count goes to the listener's onAmountChangeRequested instead.
 */
package aftersales

import android.view.View
import app.aftersales.AfterSalesType

class ItemClickListener(val owner: ArticleViewHolder, val type: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        // 0 adds one, 1 takes one away, any other type toggles the cbCatalog.
        when (type) {
            0 -> owner.run {
                if (item.count < item.entry.amountOrdered) {
                    if (adapter.type == AfterSalesType.REPAIR) {
                        adapter.listener?.onAmountChangeRequested(item, item.count + 1)
                    } else {
                        // Example: count 2 of 3 ordered becomes 3, then the select-all state is
                        // checked again over all rows.
                        adapter.items[bindingAdapterPosition] =
                            item.apply { count++ }
                        adapter.run {
                            SelectArticleAdapter.updateSelectAllState(this)
                        }
                        adapter.notifyItemChanged(bindingAdapterPosition)
                    }
                }
            }
            1 -> owner.run {
                if (item.count > 0) {
                    adapter.items[bindingAdapterPosition] =
                        item.apply { count-- }
                    adapter.notifyItemChanged(bindingAdapterPosition)
                    // A decrease always leaves this row below its ordered amount, so select-all is
                    // reported off without scanning the other rows.
                    adapter.listener?.onAllSelectedChanged(false)
                }
            }
            else -> owner.run {
                binding.cbCatalog.performClick()
            }
        }
    }
}
