/*
 * Keeps the state for one advice step: the question header content and the latest product search
 * page. init posts the question and stores the search params, which loadProducts then passes to
 * ProductRepository.searchByQuery. Each search's results are forwarded into products through one
 * shared observer, which is moved to the newest search so older ones stop feeding it. onCleared
 * detaches that observer when the ViewModel is discarded.
 */
package eu.galdarex.bgrouplibrary.fragments

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import eu.galdarex.bgrouplibrary.data.search.AdvisorQuestion
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage

import eu.galdarex.bgrouplibrary.repository.ProductRepository
import eu.galdarex.bgrouplibrary.repository.Repository

class FactFinderAdviceStepViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = ProductRepository.getInstance(application)

    val question = MutableLiveData<QuestionContent>()
    val products = MutableLiveData<ProductSearchPage?>()

    var params: String? = null
    var loading = false

    private var sourceLiveData: LiveData<Repository.Result<ProductSearchPage>>? = null
    /**
     * postValue lets results arrive from any thread; a null result or null data clears products.
     */
    private val productsObserver = Observer<Repository.Result<ProductSearchPage>> {
        products.postValue(it?.data)
    }

    /**
     * Must run before loadProducts, which reads the params stored here.
     */
    fun init(step: Int, query: String, question: AdvisorQuestion?, params: String?) {
        this.question.postValue(QuestionContent(step, query, question))
        this.params = params
    }

    fun loadProducts(): LiveData<Repository.Result<ProductSearchPage>> {
        // Detaching from the previous search keeps a late result from overwriting the products of
        // the newer one.
        sourceLiveData?.removeObserver(productsObserver)
        val liveData = repository.searchByQuery(params)
        // observeForever has no lifecycle owner, so the removals here and in onCleared are the
        // only ways the observer is detached.
        liveData.observeForever(productsObserver)
        sourceLiveData = liveData
        return liveData
    }

    override fun onCleared() {
        sourceLiveData?.removeObserver(productsObserver)
        sourceLiveData = null
        super.onCleared()
    }

}
