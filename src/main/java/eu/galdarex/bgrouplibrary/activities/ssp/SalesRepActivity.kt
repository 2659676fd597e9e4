/*
 * Shows the sales representative screen with the toolbar's cart and base menus turned off.
 * onCreate binds the layout and then creates sspViewModel. That must come before observeViewModel,
 * which reads the lateinit field. observeViewModel subscribes to the castSalesRep result for this
 * activity's lifecycle.
 */
package eu.galdarex.bgrouplibrary.activities.ssp

import app.callbacks.BaseToolbarActivity

import android.os.Bundle

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton

import eu.galdarex.bgrouplibrary.activities.ssp.ActivitySalesRepBinding as SummaryViewBinding
import eu.galdarex.bgrouplibrary.repository.ifFailure
import eu.galdarex.bgrouplibrary.repository.ifSuccess

import eu.galdarex.bgrouplibrary.viewmodels.ssp.SspViewModel

class SalesRepActivity : BaseToolbarActivity() {
    companion object {
        const val defaultIndex = 0
    }

    override fun isCartMenuAllowed() = false

    override fun isBaseMenuAllowed() = false

    override fun getToolbarTitle(): String = LocalizationManager.localize("sales_rep_customer_menu_title").toString()

    private lateinit var sspViewModel: SspViewModel

    private lateinit var binding: SummaryViewBinding
    override fun getContainerId() = R.id.sales_rep_container
    private fun observeViewModel() {
        sspViewModel.castSalesRep().observe(this, { result ->
            result.ifSuccess {
            }
            result.ifFailure {
            }
        })
    }

    override fun onCreate(bundle: Bundle?) {
        binding = SummaryViewBinding.inflate(layoutInflater)
        viewBinding = binding
        setContentView(binding.root)
        super.onCreate(bundle)
        // Safe calls leave the toolbar unchanged when there is no action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(false)
        sspViewModel = SspViewModel(application)
        // Tapping the pending task button switches it to its loading look; the cast throws if the
        // view is not a SimpleProgressButton.
        binding.pendingTask.setOnClickListener { (it as SimpleProgressButton).setLoading(true) }
        observeViewModel()
    }
}
