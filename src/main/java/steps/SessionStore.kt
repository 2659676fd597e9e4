package steps

import aftersales.AfterSalesArticleItem

/**
 * Listener of the after-sales article selection: told whether every article is selected with its
 * full ordered amount, and asked to change an article's amount where the screen decides it (repairs).
 */
interface SessionStore {
    fun onAllSelectedChanged(allSelected: Boolean)

    fun onAmountChangeRequested(item: AfterSalesArticleItem, amount: Int)
}
