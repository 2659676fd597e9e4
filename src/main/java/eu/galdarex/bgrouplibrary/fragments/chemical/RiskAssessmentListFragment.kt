/*
 * Shows a page of risk assessments inside the chemical pager. Loading waits until the first
 * onResume. load() rebuilds viewModel.riskAssessmentData as a switchMap over filterData, re-emits
 * the current filter and passes each result to processingData. processingData shows an error
 * dialog with a retry action, or fills the adapter with RiskAssessmentItems, or with one
 * EmptyTextItem whose text reflects the active filter. Tapping a row opens
 * ChemicalRiskAssessmentDetailActivity with the assessment serialised by Gson.
 */
package eu.galdarex.bgrouplibrary.fragments.chemical

import android.content.Intent
import com.google.gson.Gson
import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalRiskAssessmentDetailActivity
import adapters.RiskAssessmentItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.switchMap
import app.ui.common.DialogResult
import app.ui.items.EmptyTextItem
import app.ui.items.ListItem
import com.calvitro.mobile.lib.commerce.data.chemical.RiskAssessmentList
import eu.galdarex.bgrouplibrary.data.db.chemical.Filter
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

open class RiskAssessmentListFragment : SingleProductListFragment() {
    /**
     * Stays false until the first onResume, so a page that is created but never shown does not
     * load.
     */
    override var initialLoad = false
    @JvmField
    var initialSearch = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View {
        val superView = super.onCreateView(inflater, container, savedInstanceState)
        // The adapter's callback ignores its arguments and simply reloads.
        adapter.callback = { _: View?, _: String? -> load() }
        // A risk assessment row opens its detail.
        adapter.assigneeListener = { item -> startActivityWithAnimation(Intent(requireContext(), ChemicalRiskAssessmentDetailActivity::class.java)
                .putExtra("RISK_ASSESSMENT", Gson().toJson(item.riskAssessment))) }
        return superView
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume loads; later resumes keep the current list.
        if(!initialLoad) {
            initialLoad = true
            triggerLoading()
        }
    }

    override fun triggerLoading() {
        load()
    }


    private fun constructErrorMessage(filter: Filter?): String {
        // No filter, or neither a query nor a type, gives the generic empty text. Otherwise a
        // query "acid" with name "Lab" gives the argument "acid + Lab", and a single non-empty
        // field is passed alone.
        return if(filter==null || filter.query == null && filter.type == null) LocalizationManager.localize("chemical_risk_assessment_list_empty").toString()
        else {
            val query = !filter.query.isNullOrEmpty()
            val name = !filter.name.isNullOrEmpty()
            when {
                query && name -> {
                    LocalizationManager.localizeWithArgs("chemical_riskassessmen_no_risk_assessment_filter", filter.query + " + " +filter.name).toString()
                }
                query -> {
                    LocalizationManager.localizeWithArgs("chemical_riskassessmen_no_risk_assessment_filter", filter.query).toString()
                }
                name -> {
                    LocalizationManager.localizeWithArgs("chemical_riskassessmen_no_risk_assessment_filter", filter.name).toString()
                }
                else -> LocalizationManager.localize("chemical_riskassessment_list_empty").toString()
            }
        }
    }

    fun processingData(result: ResultWrapper<*>?) {
        hideProgressIndicator()
        if(result!=null) {
            // isLoading is cleared only for a non-null result, while the progress indicator is
            // hidden in every case.
            isLoading = false
            val state = result.state
            //Assure success and alert in case of fault, dont populate items
            if(!state.success) {
                showErrorDialog(state.error) { action: DialogResult -> onListAction(this, action) }
            } else result.data.let { data ->
                //Populate items
                val items = ArrayList<ListItem>()
                (data as RiskAssessmentList?)?.riskAssessments?.map { RiskAssessmentItem(it) }?.let(items::addAll)
                if(items.isEmpty()) {
                    //To draw empty notification, or string, a filler
                    items.add(EmptyTextItem(constructErrorMessage(viewModel.filterData.value)))
                }
                triggerAdapter(items)
            }
        }
    }

    override fun load() {
        isLoading = true
        showProgressIndicator()
        val filterViewModel = viewModel
        val filterData = filterViewModel.filterData
        // Each filterData value calls retrieveData, and switchMap drops the previous source.
        filterViewModel.riskAssessmentData = filterData.switchMap { filterViewModel.retrieveData(it) }
        // re-emit the current filter so the new source starts loading
        filterData.value = filterData.value
        // Each result is wrapped and passed to processingData, while this fragment is the
        // lifecycle owner.
        viewModel.riskAssessmentData.observe(this) { processingData(ResultWrapper.of(it)) }
        val accessViewModel = viewModel
        // Observed with this fragment's lifecycle, so the access callback ends when the fragment
        // is destroyed.
        accessViewModel.repository.loadRiskAssessments(false).observe(this) { accessViewModel.riskAssessments.postValue(it) }
    }

    companion object {


        @JvmStatic
        fun onListAction(fragment: RiskAssessmentListFragment, action: DialogResult) {

            when(action) {
                // RETRY runs the same load again, and every other dialog result is ignored.
                DialogResult.RETRY -> fragment.load()
                else -> {}
            }
        }
    }
}
