package aftersales

import app.aftersales.AfterSalesType
import app.gift.CheckState
import app.gift.CheckedChangeListener

/**
 * The article row's checkbox: checking selects the full ordered amount, unchecking selects none.
 * For repairs the screen's listener decides the amount.
 */
class ArticleCheckListener(private val owner: ArticleViewHolder) : CheckedChangeListener {

    override fun onCheckedChange(state: CheckState) {
        val item = owner.item
        val amount = if (state == CheckState.CHECKED) item.entry.amountOrdered else 0
        val adapter = owner.adapter
        if (adapter.type == AfterSalesType.REPAIR) {
            adapter.listener?.onAmountChangeRequested(item, amount)
            return
        }
        item.count = amount
        SelectArticleAdapter.updateSelectAllState(adapter)
        adapter.notifyItemChanged(owner.bindingAdapterPosition)
    }
}
