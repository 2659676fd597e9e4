package app.pickup

import account.AccountViewModel
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.common.DialogResult
import app.ui.common.ResultCallback as ListActionCallback
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkEditActivity
import eu.galdarex.bgrouplibrary.activities.invoices.InvoiceListActivity
import eu.galdarex.bgrouplibrary.activities.offers.PromotionListActivity
import eu.galdarex.bgrouplibrary.activities.order.OrderListActivity
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionActivity
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionDetailsActivity
import eu.galdarex.bgrouplibrary.activities.user.AccountSettingsActivity
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import eu.galdarex.bgrouplibrary.fragments.chemical.ChemicalListFragment
import eu.galdarex.bgrouplibrary.fragments.chemical.RiskAssessmentListFragment
import eu.galdarex.bgrouplibrary.fragments.chemical.SingleProductListFragment
import eu.galdarex.bgrouplibrary.fragments.myshop.CustomerMenuFragment
import eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerQueueFragment
import eu.galdarex.bgrouplibrary.repository.ResultCallback as RepositoryResultCallback
import eu.galdarex.bgrouplibrary.repository.ResultStatus
import observers.ActivityCallback
import observers.ObserverAdapter
import viewmodel.ViewModelLoader
import eu.galdarex.bgrouplibrary.utils.ViewUtils

/**
 * Shared callback implementation; [kind] selects which behaviour applies to [target].
 */
class ActivityRefreshListener(val target: Any?, val kind: Int) :
    SwipeRefreshLayout.OnRefreshListener, ListActionCallback, RepositoryResultCallback<Any> {

    override fun onRefresh() {
        // Any kind not listed falls to the else branch. A target of the wrong type for its kind
        // fails with ClassCastException at the cast.
        when (kind) {
            2 -> {
                val activity = target as BookmarkEditActivity
                activity.loadData()
            }
            3 -> {
                val fragment = target as ChemicalListFragment
                ChemicalListFragment.onRefreshRequested(fragment)
            }
            8 -> {
                val activity = target as InvoiceListActivity
                activity.loadData()
            }
            14 -> {
                val orderListActivity = target as OrderListActivity
                orderListActivity.loadOrders(false)
            }
            15 -> {
                val fragment = target as ScannerQueueFragment
                fragment.synchronize()
            }
            25 -> {
                val activity = target as SubscriptionActivity
                activity.loadSubscriptions()
            }
            else -> {
                val activity = target as SubscriptionDetailsActivity
                activity.loadDetails()
            }
        }
    }

    override fun onResult(status: ResultStatus, data: Any?) {
        // For any kind other than 9, status is ignored: the indicator is hidden and the account
        // observer attached on every result.
        when (kind) {
            9 -> {
                val fragment = target as CustomerMenuFragment
                CustomerMenuFragment.onSalesCompanyReloaded(fragment, status, data as SalesCompany?)
            }
            else -> {
                val activity = target as AccountSettingsActivity
                ViewUtils.hide(activity.binding.loadingIndicator)
                val viewModel = ViewModelLoader(activity).load(AccountViewModel::class.java) as AccountViewModel
                activity.accountViewModel = viewModel
                val callback = ActivityCallback(activity, 1)
                val observer = ObserverAdapter(0, callback)
                viewModel.accountState.observe(activity, observer)
            }
        }
    }

    override fun onResult(result: DialogResult) {
        when (kind) {
            4 -> {
                val fragment = target as RiskAssessmentListFragment
                RiskAssessmentListFragment.onListAction(fragment, result)
            }
            5 -> {
                val fragment = target as SingleProductListFragment
                SingleProductListFragment.onAction(fragment, result)
            }
            else -> {
                val activity = target as PromotionListActivity
                // Only a RETRY result reloads. Other dialog results leave the list as is.
                if (result == DialogResult.RETRY) {
                    activity.loadPromotions()
                }
            }
        }
    }
}
