/*
 * Shows a vertical list of license entries. onCreate attaches a lazily built adapter to a
 * RecyclerView and puts the screen into its loading state. It then starts a loader coroutine on
 * the IO dispatcher in the view model's scope, which reports through a new MutableLiveData. The
 * activity observes that LiveData with LicensesResultHandler, tied to its own lifecycle.
 * showPromotion switches between the progress fragment shown over firstRunLayout and the itemHost
 * content.
 */
package eu.galdarex.bgrouplibrary.activities.licenses

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BaseToolbarActivity

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import app.ui.items.ItemHost
import legal.LicensesLoader
import legal.LicensesViewModel
import licenses.LicensesLazyFactory
import licenses.LicensesListAdapter
import observers.ChangeListener
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import app.util2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LicensesActivity : BaseToolbarActivity(), ItemHost {

    /**
     * Built on the first read of value; onCreate casts it to LicensesViewModel, so the factory
     * must yield that type for this argument.
     */
    private val licensesViewModel = lazy(LicensesLazyFactory(this, 1))

    val licensesAdapter = lazy(LicensesLazyFactory(this, 0))

    override fun isCartMenuAllowed(): Boolean = false
    override fun isBaseMenuAllowed(): Boolean = false
    override fun getActivity(): BaseActivity = this

    override fun getToolbarTitle(): String = LocalizationManager.localize("legal_information").toString()

    override fun setLoading(state: Boolean) {}

    /**
     * Both branches use the tag "promotion_load", so removeProgressFragment clears exactly the
     * fragment that the false branch added. true shows itemHost and hides firstRunLayout; false
     * does the reverse and adds the progress.
     */
    fun showPromotion(show: Boolean) { val grayView = findViewById<View>(R.id.itemHost); val firstRunLayout = findViewById<View>(R.id.firstRunLayout); if (show) { removeProgressFragment("promotion_load"); AppUtils.setGone(firstRunLayout); AppUtils.setVisible(grayView) } else { showProgressFragment(0, 0, "promotion_load"); AppUtils.setGone(grayView); AppUtils.setVisible(firstRunLayout) } }

    override fun getHostLayoutId(): Int = R.id.itemHost

    override fun getLifecycleOwner(): LifecycleOwner = this

    /**
     * Looks the view up instead of returning the constant, so it works only after setContentView;
     * the result equals R.id.firstRunLayout while that view exists.
     */
    override fun getContainerId(): Int = findViewById<View>(R.id.firstRunLayout).id

    /**
     * The layout is set before super.onCreate, so base-class setup already sees these views. The
     * support action bar must exist by the !! calls, or they throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_licenses)
        super.onCreate(savedInstanceState)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // Orientation 1 is the vertical constant; false keeps items in normal, not reversed,
        // order.
        val layoutManager = LinearLayoutManager(this, 1, false)
        val licensesList = findViewById<RecyclerView>(R.id.licensesList)
        val adapter = licensesAdapter.value as LicensesListAdapter
        licensesList.adapter = adapter
        licensesList.layoutManager = layoutManager
        showPromotion(false)
        val viewModel = licensesViewModel.value as LicensesViewModel
        val licenses = MutableLiveData<Any?>()
        // Each onCreate starts a new load into a new LiveData. Observing after the launch still
        // receives the result, because LiveData hands its latest value to an observer when it
        // becomes active.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = LicensesLoader(viewModel, licenses, null) as suspend CoroutineScope.() -> Unit)
        val callback = LicensesResultHandler(this)
        licenses.observe(this, ChangeListener(17, callback))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean = true

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
