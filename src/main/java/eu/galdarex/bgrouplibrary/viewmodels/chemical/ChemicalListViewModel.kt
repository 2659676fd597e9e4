/*
 * Backs the chemical product and risk assessment lists. filterData holds the current Filter, and
 * the products list is derived from it with switchMap, so every posted filter reloads the chemical
 * data for uid. The filter methods copy the current Filter before changing it, so an object
 * already emitted is never mutated. init must run before products or load are used.
 * initRiskAssessmentFilter replaces riskAssessments with a filter-driven source and re-emits the
 * current filter. clearFilter posts null, which reaches the repository calls as the filter.
 */
package eu.galdarex.bgrouplibrary.viewmodels.chemical

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import com.calvitro.mobile.lib.commerce.data.chemical.ProductList
import com.calvitro.mobile.lib.commerce.data.chemical.RiskAssessmentList

import eu.galdarex.bgrouplibrary.data.db.chemical.Filter
import eu.galdarex.bgrouplibrary.data.db.chemical.Summary
import eu.galdarex.bgrouplibrary.repository.ChemicalRepository
import eu.galdarex.bgrouplibrary.repository.OrganizationRepository
import eu.galdarex.bgrouplibrary.repository.Repository

class ChemicalListViewModel(val app: Application) : AndroidViewModel(app) {

    val repository = ChemicalRepository.getInstance(app)

    /** The organisation repository (the one instance of the app), for the unit's tree and products. */
    val organizationRepository = OrganizationRepository.companion.getInstance(app) as OrganizationRepository

    lateinit var products: LiveData<List<Summary>>
    lateinit var uid: String

    var riskAssessments = MutableLiveData<Repository.Result<RiskAssessmentList>>()

    val filterData = MutableLiveData<Filter>()

    /**
     * The risk assessment list as the risk assessment screen reads and replaces it (the same data
     * as riskAssessments; a replacing source built with switchMap is a MediatorLiveData).
     */
    var riskAssessmentData: LiveData<Repository.Result<RiskAssessmentList>>
        get() = riskAssessments
        set(value) {
            riskAssessments = value as MutableLiveData<Repository.Result<RiskAssessmentList>>
        }

    /** Loads the risk assessments that match the filter (null: all). */
    fun retrieveData(filter: Filter?): LiveData<Repository.Result<RiskAssessmentList>> =
        repository.loadRiskAssessmentsUseFilter(filter)

    fun init(uid: String) {
        this.uid = uid

        // Each new Filter, null included, calls getChemicalData, but only while products is
        // observed.
        products = filterData.switchMap {
            repository.getChemicalData(uid, it)
        }

        // setValue must run on the main thread; it starts products with a null filter.
        filterData.value = null
    }

    fun initRiskAssessmentFilter() {
        // This replaces the field, so observers already attached to the old riskAssessments object
        // do not see the new source; screens should read riskAssessmentData after this call.
        riskAssessments = filterData.switchMap {
            repository.loadRiskAssessmentsUseFilter(it)
        } as MutableLiveData<Repository.Result<RiskAssessmentList>>
        // Re-posting the current filter makes the new source and products reload with it.
        filterData.postValue(filterData.value)
    }

    fun load(): LiveData<Repository.Result<ProductList>> {
        // Starts the organisation tree load for uid but returns only the product data result; uid
        // must already be set by init.
        repository.loadChemicalOrganisationTree(uid)
        return repository.loadChemicalData(uid)
    }

    fun loadRiskAssessments(useCache: Boolean = false) {
        // Each call adds an observer that stays attached and copies every result into the current
        // riskAssessments.
        repository.loadRiskAssessments(useCache).observeForever {
            riskAssessments.postValue(it)
        }
    }

    fun filter(query: String?) {
        // With no filter yet, a Filter of four nulls is built; the copy leaves the emitted filter
        // untouched.
        val value = filterData.value?.copy() ?: Filter(null, null, null, null)
        value.query = query
        filterData.postValue(value)
    }

    fun filter(type: Filter.Type?, value: List<String>?, name: String?) {
        val filter = filterData.value?.copy() ?: Filter(null, null, null, null)
        // The type is kept only with a value list; for example, filter(T, null, "x") stores type
        // null, value null and name "x".
        filter.type = if (value == null) null else type
        filter.value = value
        filter.name = name
        filterData.postValue(filter)
    }

    fun clearFilter() {
        filterData.postValue(null)
    }

}
