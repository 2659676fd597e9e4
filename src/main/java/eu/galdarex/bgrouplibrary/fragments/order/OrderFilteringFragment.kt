/*
 * Abstract base for order filter fragments: it supplies storage and repository objects, built
 * lazily, and two empty hooks, initData and onFilterClosed, for subclasses to fill in.
 */
package eu.galdarex.bgrouplibrary.fragments.order

import eu.galdarex.bgrouplibrary.fragments.filter.FilterFragment
import eu.galdarex.bgrouplibrary.repository.OrderRepository2
import eu.galdarex.bgrouplibrary.tools.storage.OrderHistoryStorage
import orderfilter.OrderFilterLazyFactory

abstract class OrderFilteringFragment : FilterFragment<Void, Void>() {

    /**
     * Built on first access and reused after that.
     */
    val storage: OrderHistoryStorage by lazy {
        OrderFilterLazyFactory(this, 1).invoke() as OrderHistoryStorage
    }
    val repo: OrderRepository2 by lazy {
        OrderFilterLazyFactory(this, 0).invoke() as OrderRepository2
    }

    open fun initData() {
        // empty by default
    }

    open fun onFilterClosed() {
        // empty by default
    }
}
