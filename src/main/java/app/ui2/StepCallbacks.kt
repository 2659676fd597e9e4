/*
 * Routes one argument by mode. A products result only clears the loading flag. Questions or a
 * search page are paired with the other value held in the view model to refill the fragment's
 * adapter. Any other mode opens the argument as a product. Each branch casts its argument, so
 * callers must pass the type that matches the mode.
 */
package app.ui2

import android.content.Intent
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage
import eu.galdarex.bgrouplibrary.fragments.FactFinderAdviceStepFragment
import eu.galdarex.bgrouplibrary.fragments.QuestionContent
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.utils.TrackingUtils

class StepCallbacks(
    private val fragment: FactFinderAdviceStepFragment,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            MODE_PRODUCTS -> {
                @Suppress("UNUSED_VARIABLE")
                val data = p1 as ResultWrapper<*>?
                fragment.mViewModel.loading = false
            }
            MODE_QUESTIONS -> {
                val data = p1 as QuestionContent
                fragment.fillAdapter(data, fragment.mViewModel.productPages.value)
            }
            MODE_SEARCH_PAGES -> {
                val data = p1 as ProductSearchPage?
                fragment.fillAdapter(fragment.mViewModel.questions.value, data)
            }
            else -> {
                // Every mode outside 0 to 2 lands here, and the selection is tracked with empty
                // list fields before the details screen opens.
                val product = p1 as Product
                AnalyticsTracker.selectItem(TrackingUtils.productToTrackingProduct(product), "", "")

                val intent = ProductDetailsActivity.createIntent(fragment.requireContext(), product)
                intent.putExtra("ENTRY_ORIGIN", "PAV")
                fragment.startActivityWithAnimation(intent)
            }
        }
    }

    companion object {
        private const val MODE_PRODUCTS = 0
        private const val MODE_QUESTIONS = 1
        private const val MODE_SEARCH_PAGES = 2
    }

}
