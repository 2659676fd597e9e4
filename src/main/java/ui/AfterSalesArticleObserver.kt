package ui

import aftersales.AfterSalesArticleItem
import androidx.lifecycle.Observer
import app.aftersales.AfterSalesState
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesSelectArticleFragment

/**
 * Fills the article page from the process state: one item for each entry of the loaded order
 * detail, shown unfiltered. Until the order detail has arrived nothing changes.
 */
class AfterSalesArticleObserver(val fragment: AfterSalesSelectArticleFragment) : Observer<AfterSalesState> {

    override fun onChanged(value: AfterSalesState) {
        val entries = value.orderHistoryDetail?.entries ?: return
        fragment.afterSalesArticleItemList = entries.map { AfterSalesArticleItem(it) }
        fragment.applySearchFilter(null)
    }
}
