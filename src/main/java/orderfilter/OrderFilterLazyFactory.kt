/*
 * Index 0 yields the repository instance for the application context, and any other index yields a
 * new history storage. Both paths call requireContext, so the fragment must be attached when this
 * is invoked.
 */
package orderfilter

import eu.galdarex.bgrouplibrary.fragments.order.OrderFilteringFragment
import eu.galdarex.bgrouplibrary.repository.OrderRepository2
import eu.galdarex.bgrouplibrary.tools.storage.OrderHistoryStorage

class OrderFilterLazyFactory(private val fragment: OrderFilteringFragment, private val index: Int): Function0<Any> {
	override fun invoke(): Any = when (index) {
		0 -> OrderRepository2.getInstance(fragment.requireContext().getApplicationContext())
		else -> OrderHistoryStorage(fragment.requireContext())
	}
}
