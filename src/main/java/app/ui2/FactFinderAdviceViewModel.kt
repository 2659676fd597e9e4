/*
 * Holds the advice screen's state: live data for the current questions and product search page, a
 * loading flag and a params string.
 */
package app.ui2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage
import eu.galdarex.bgrouplibrary.fragments.QuestionContent
import eu.galdarex.bgrouplibrary.repository.PriceRepository

class FactFinderAdviceViewModel(application: Application) : AndroidViewModel(application) {

    val repository = PriceRepository.getInstance(application)

    // Questions
    val questions = MutableLiveData<QuestionContent>()

    // Product search pages
    val productPages = MutableLiveData<ProductSearchPage>()

    /**
     * StepCallbacks sets this back to false in products mode once a result arrives.
     */
    var loading = false

    var params: String? = null

}
