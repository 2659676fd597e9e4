/*
 * A function object whose mode picks one of two callbacks. Mode 0 tests a list item's position in
 * a MaterialUnitSelectionAdapter against index; any other mode applies an after-sales update
 * result and moves an AfterSalesActivity to step index.
 */
package app.product.related

import eu.galdarex.bgrouplibrary.activities.aftersales.AfterSalesActivity
import eu.galdarex.bgrouplibrary.data.aftersales.UpdateAfterSalesProcessData
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import app.ui.items.ListItem

internal class DispatchLambda(
    private val target: Any,
    private val index: Int,
    private val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(context: Any?): Any? {
        return when (mode) {
            0 -> {
                val listItem = context as ListItem
                val target = target as MaterialUnitSelectionAdapter
                val end = target.items.size
                val start = target.items.indexOf(listItem)
                // True when the item sits at or after index; for example, index 2 with the item at
                // position 3 of 5 gives true. An item not in the list yields -1.
                index <= start && start < end
            }

            else -> {
                val result = context as ResultWrapper<UpdateAfterSalesProcessData>
                if (result.state.success) {
                    (target as AfterSalesActivity).apply {
                        setLoading(false)
                        result.data?.let { setProcessData(it) }
                        goToStep(this@DispatchLambda.index)
                    }
                }
                Unit
            }
        }
    }
}
