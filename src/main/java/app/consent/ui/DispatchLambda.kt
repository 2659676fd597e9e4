package app.consent.ui

import android.view.View
import app.aftersales.AfterSalesState
import app.ui2.FactFinderAdviceViewModel
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage
import eu.galdarex.bgrouplibrary.fragments.ProductAddToCartFragment
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesSummaryFragment
import eu.galdarex.bgrouplibrary.repository.ResultWrapper

/**
 * One-argument callback for LiveData values; the index picks the body and what target is:
 * 22 hands a loaded product search page (a ResultWrapper) to a FactFinderAdviceViewModel,
 * 23 shows or hides the disabled overlay of a ProductAddToCartFragment's button as stock data
 * arrives, 27 fills an AfterSalesSummaryFragment with the process when it changes.
 */
class DispatchLambda(@JvmField val target: Any?, @JvmField val index: Int) : kotlin.jvm.internal.Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (index) {
            22 -> {
                val viewModel = target as FactFinderAdviceViewModel
                val result = value as ResultWrapper<*>?
                // A failed or missing result leaves an empty page, so the step shows no products.
                viewModel.productPages.postValue(if (result != null && result.state.success) result.data as ProductSearchPage? else null)
            }
            23 -> {
                val fragment = target as ProductAddToCartFragment
                // Without stock data the button can't be used; the overlay takes the taps then.
                fragment.addToCartButtonDisabledOverlay.visibility = if (value != null) View.GONE else View.VISIBLE
            }
            else -> {
                val fragment = target as AfterSalesSummaryFragment
                fragment.showSummary(value as AfterSalesState?)
            }
        }
    }
}
