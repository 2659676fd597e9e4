/*
 * Builds a list of customer service departments and shows it in a recycler view. onCreate binds
 * the layout, attaches the adapter and starts loadCustomerServices. That method shows a progress
 * fragment and observes the view model's result. On success it runs addServiceItems once per
 * department, in a fixed order, before handing the list to the adapter. Both the success and
 * failure paths remove the progress fragment under the loadingState tag that showed it.
 */
package eu.galdarex.bgrouplibrary.activities.ssp

import app.callbacks.BaseToolbarActivity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.MainBinding
import app.common2.CommonUtils

import app.customer.CustomerServiceAdapter
import app.customer.CustomerServiceListItem
import app.customer.FlagListItem

import app.ui.items.DividerItem

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.ssp.CustomerService
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

import eu.galdarex.bgrouplibrary.viewmodels.ssp.SspViewModel

class CustomerServiceActivity : BaseToolbarActivity() {
    companion object {
        const val defaultIndex = 0

        /**
         * Appends one department's entries to list. Each customer gets an item, with a divider
         * between neighbours but none after the last. A null or empty list adds a single
         * FlagListItem instead. For department 5 and index 2, 5 + 1 is added as numbers first and
         * then joined as text, giving the id "62".
         */
        fun addServiceItems(customers: List<CustomerService>?, list: ArrayList<app.ui.items.ListItem>, isMainDepartment: Boolean, department: Int) {
            if (!customers.isNullOrEmpty()) {
                customers.forEachIndexed { index, customer ->
                    // Item id is the department number followed by the position, both as text
                    list.add(CustomerServiceListItem("" + (department + 1) + index, customer, isMainDepartment))

                    if (index != customers.lastIndex) {
                        // Divider ids are the position followed by a 3, so index 0 gives "03".
                        list.add(DividerItem("${index}3"))
                    }
                }
            } else {
                list.add(FlagListItem(department.toString(), isMainDepartment))
            }
        }
    }

    override fun isCartMenuAllowed() = false

    override fun isBaseMenuAllowed() = false

    override fun getToolbarTitle(): String = LocalizationManager.localize("customer_services_title").toString()

    override fun getErrorDialogCode(): Int = R.string.tracking_screen_customer_service
    private val sspViewModel: SspViewModel by lazy { SspViewModel(application) }
    val adapter by lazy { CustomerServiceAdapter() }
    /**
     * Tag that pairs showProgressFragment with both removeProgressFragment calls.
     */
    val loadingState = "LOADING"

    override fun getContainerId() = R.id.content

    fun loadCustomerServices() {
        showProgressFragment(0, 0, loadingState)
        sspViewModel.loadCustomerServices().observe(this, { result ->
            result.ifSuccess {
                val items: ArrayList<app.ui.items.ListItem> = ArrayList()

                // Headquarters, transport and production are added as main departments and the
                // rest with isMainDepartment false; this call order is the order on screen.
                addServiceItems(it.headQuarterList, items, true, R.string.department_title_hq)

                addServiceItems(it.cTranList, items, true, R.string.department_title_transport)
                addServiceItems(it.production, items, true, R.string.department_title_production)

                addServiceItems(it.headBranch, items, false, R.string.department_title_hb)
                addServiceItems(it.cLeaderList, items, false, R.string.department_title_leader)
                addServiceItems(it.sspList, items, false, R.string.department_title_ssp)
                addServiceItems(it.logisitic, items, false, R.string.department_title_logistic)
                addServiceItems(it.branchDerList, items, false, R.string.department_title_derivat)
                addServiceItems(it.branchBakeryList, items, false, R.string.department_title_bakery)
                addServiceItems(it.otherElements, items, false, R.string.department_title_others)

                adapter.enqueueList(items)

                removeProgressFragment(loadingState)
            }
            result.ifFailure {
                // The dialog gets the error's message, which may be null.
                CommonUtils.showDialog(this, it?.message, null, null)
                removeProgressFragment(loadingState)
            }
        })
    }

    override fun onCreate(bundle: Bundle?) {
        val binding: MainBinding = MainBinding.inflate(layoutInflater)
        viewBinding = binding
        setContentView(binding.root)
        super.onCreate(bundle)
        // Both !! calls throw if the theme gives no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(false)
        val layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = layoutManager

        loadCustomerServices()
    }
}
