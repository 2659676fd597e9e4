/*
 * Lets the user choose specific order-history filter options from an expandable list. initData
 * shows a loading view and requests the filter selection for the department's uid, or else the
 * current user's unit uid. On success the observer fills the group data, loads the options saved
 * earlier and hands both to an ExpandOrderHistoryAdapter. A null or failed result opens an error
 * dialog that either retries by rerunning initData or leaves the screen. saveData stores the
 * adapter's selected items, and constructSpecificFilterString turns a selection into a summary
 * label.
 */
package eu.galdarex.bgrouplibrary.activities.order

import android.view.View
import android.widget.ExpandableListView
import androidx.appcompat.app.AlertDialog
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryFilterSelection
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.dialogs.createErrorDialog
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import eu.galdarex.bgrouplibrary.extensions.bgroup.fillGroupData
import app.api3.BgroupApiClient as BgroupServiceHelper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.storage.OptionsList
import app.ui.common.ApiClient
import com.calvitro.mobile.lib.commerce.data.order.Option
import eu.galdarex.bgrouplibrary.repository.ResultWrapper

const val LOADING_TAG = "order_list_speficic_load"
const val REQUEST_CODE_SPECIFIC_ORDER = 8678

fun constructSpecificFilterString(selectedItems: List<Option>): String {
    return if (selectedItems.isEmpty()) {
        LocalizationManager.localizeWithArgs("order_history_filter_general").text
    } else {
        // Example: options named A, B and C give "A, B, C"; an empty list gives the localized
        // general label instead.
        val builder = StringBuilder()
        val lastItem = selectedItems.last()
        selectedItems.forEach {
            builder.append(it.name)
            if (it != lastItem) {
                builder.append(", ")
            }
        }
        builder.toString()
    }
}

class OrderSpecificFilteringActivity : OrderFilteringActivity() {

    private var adapter: ExpandOrderHistoryAdapter? = null
    private lateinit var serviceHelper: BgroupServiceHelper

    private val loadingRoot by lazy { findViewById<View>(R.id.loadingRoot) }
    private val contentWrapper by lazy { findViewById<View>(R.id.contentWrapper) }
    private val expList by lazy { findViewById<ExpandableListView>(R.id.orderSpecificList) }

    override fun getLayout() = R.layout.activity_orderhistory_specific_filtering

    override fun initData() {
        super.initData()

        loadingRoot.visible()
        // This tag is the same string as LOADING_TAG and must match the one passed to
        // removeProgressFragment in the observer.
        showProgressFragment(0, 0, "order_list_speficic_load")
        serviceHelper = ApiClient.client

        // prefer the department, fall back to the user's unit
        val unitUid = if (this.department == null) currentUser?.unit?.uid else this.department.uid
        // The observer is bound to this activity's lifecycle. Each emission first removes the
        // progress fragment and swaps the loading view for the content, whatever the outcome.
        repo.getOrderFilters(currentUser, unitUid).observe(this) { value ->
            val resultWithData = value as ResultWrapper<*>?
            removeProgressFragment("order_list_speficic_load")
            loadingRoot.gone()
            contentWrapper.visible()

            when {
                resultWithData == null -> createErrorDialog().show()
                resultWithData.state.success -> {
                    // The data is cast without a check, so a successful result is assumed to carry
                    // an OrderHistoryFilterSelection.
                    val orderHistoryFilterSelection = resultWithData.data as OrderHistoryFilterSelection
                    orderHistoryFilterSelection.fillGroupData()

                    // The saved options go to the adapter as a mutable list; saveData later reads
                    // the adapter's selectedItems.
                    val previousOptionalSelectedItems = storage.loadSpecificFilter(this).toMutableList()
                    adapter = ExpandOrderHistoryAdapter(this, orderHistoryFilterSelection, previousOptionalSelectedItems)
                    expList.setAdapter(adapter)
                }
                else -> createErrorDialog().show()
            }
        }
    }

    /**
     * This screen's container is the loading root rather than the base class's R.id.content.
     */
    override fun getContainerId(): Int {
        return loadingRoot.id
    }

    override fun getToolbarTitle(): String {
        return LocalizationManager.localizeWithArgs("order_history_filter_apply").text
    }

    override fun saveData() {
        // If loading failed or has not finished, adapter is null and nothing is written.
        adapter?.let { storage.storeSpecificFilter(this, OptionsList(it.selectedItems)) }
    }

    private fun createErrorDialog(): AlertDialog =
            createErrorDialog(this, { dialog, _ ->
                dialog.dismiss()
                initData()
            }, { dialog, _ ->
                dialog.dismiss()
                // Leaving through this button calls finish directly, so it skips validate,
                // saveData and setting RESULT_OK.
                finish()
            })
}
