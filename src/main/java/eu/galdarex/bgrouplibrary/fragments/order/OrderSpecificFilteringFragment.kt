/*
 * Shows the order-specific filter options in an expandable list, placed inside the header
 * container that the base fragment builds. initData picks a uid from the department or the user's
 * unit and observes the repository's order filters. On success it tags the options with their
 * groups and sets an adapter that starts from the stored selection; on failure it shows a dialog
 * offering a retry or a close. Closing saves the adapter's selected options, but only once an
 * adapter exists.
 */
package eu.galdarex.bgrouplibrary.fragments.order

import eu.galdarex.bgrouplibrary.extensions.bgroup.fillGroupData

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api3.BgroupApiClient
import app.binding.ExpandableListBinding
import app.filter.FilterItem
import app.ui.common.ApiClient
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.storage.OptionsList
import androidx.appcompat.app.AlertDialog as Dialog2
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryFilterSelection
import eu.galdarex.bgrouplibrary.dialogs.createErrorDialog
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import orderfilter.OrderFilterAdapter

class OrderSpecificFilteringFragment : OrderFilteringFragment() {

    lateinit var orderSpecificFilteringBinding: ExpandableListBinding
    /**
     * Assigned only when a filter load succeeds.
     */
    lateinit var adapter: OrderFilterAdapter

    private lateinit var serviceHelper: BgroupApiClient

    override fun initData() {
        super.initData()
        AppUtils.setVisible(orderSpecificFilteringBinding.container)
        serviceHelper = ApiClient.client
        // A selected department takes precedence; otherwise the user's unit uid is used, and it is
        // null when the user or the unit is missing.
        val uid = if (department == null) user?.unit?.uid else department?.uid
        // Observed with this fragment as the lifecycle owner.
        repo.getOrderFilters(user, uid).observe(this) { value ->
            val result = value as ResultWrapper<OrderHistoryFilterSelection>?
            if (result != null && result.state.success && result.data != null) {
                run {
                    val filterResult = result.data
                    // Tags each option with its group, as OrderSpecificFilteringActivity does.
                    filterResult.fillGroupData()
                    adapter = OrderFilterAdapter(
                        this, filterResult,
                        ArrayList(storage.loadSpecificFilter(requireContext()).options)
                    )
                    val listView = orderSpecificFilteringBinding.list
                    listView.apply {
                        setAdapter(this@OrderSpecificFilteringFragment.adapter)
                    }
                }
            } else {
                run {
                    createErrorDialog().show()
                }
            }
        }
    }

    /**
     * The first button dismisses the dialog and reruns initData to retry the load; the second
     * dismisses it and calls onClose, which also runs saveData.
     */
    fun createErrorDialog(): Dialog2 {
        val context = requireContext()
        return createErrorDialog(
            context,
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                initData()
            },
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                onClose()
            }
        )
    }

    //
    //
    //  UI
    //
    //

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.expandable_list, container, false)
        orderSpecificFilteringBinding = ExpandableListBinding.bind(view)
        binding.headerGradientContainer.addView(view)

        // Runs after the list binding is set, because initData reads
        // orderSpecificFilteringBinding.
        initData()

        return rootView
    }

    override fun onFilterClosed() {
        saveData()
        super.onFilterClosed()
    }

    override fun onClose() {
        saveData()
        super.onClose()
    }

    //
    //
    //  Save
    //
    //

    open fun saveData() {
        // Before a successful load there is no adapter, so nothing is stored; reading an unset
        // lateinit would throw.
        if (this::adapter.isInitialized) {
            storage.storeSpecificFilter(
                requireContext(), OptionsList(adapter.selectedOptions)
            )
        }
    }

    override fun getFilterGravity(): Int {
        return Gravity.END
    }

    override fun fireSelection(filter: FilterItem?) {
        // does nothing
    }

    override fun onNameFilter(text: String?) {
        // does nothing
    }

    companion object
}
