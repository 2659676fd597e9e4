/*
 * Handles events and results for the customer TSS list screen, with one action per caseIndex.
 * Cases 0 and 1 open the customer detail list for a customer id, and case 2 looks that customer up
 * through CustomerLookupTask, with CustomerListCallbacks.RESULT_HANDLER receiving the result. Any
 * other case takes a loaded customer list, stops the pull-to-refresh indicator and shows either
 * the sorted items or the empty text.
 */
package app.customer2

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chemical.CustomerLookupTask
import app.collections2.CollectionUtils
import app.lambdas.SortingComparator
import app.tss.CustomerArticleListItem
import app.tss.CustomerListAdapter
import app.util2.AppUtils
import eu.galdarex.berner.activities.tss.BernerCustomerDetailListActivity
import eu.galdarex.bgrouplibrary.activities.tss.CustomerTSSListActivity
import eu.galdarex.bgrouplibrary.data.db.tss.CustomerArticleList
import eu.galdarex.bgrouplibrary.database.Database
import eu.galdarex.bgrouplibrary.repository.ResultCallbackAdapter
import eu.galdarex.bgrouplibrary.repository.TssRepository
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import kotlin.jvm.internal.Lambda

class CustomerListHandler(val activity: CustomerTSSListActivity, val caseIndex: Int) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(it: Any?): Any {
        when(caseIndex) {
            0-> {
                // The argument can be any Number type, such as Int or Long; it is stored as a Long
                // extra under extra.key.customer.id.
                val customerId = (it as Number).toLong()
                with(activity) {
                    startActivity(
                        Intent(this, BernerCustomerDetailListActivity::class.java).apply {
                            putExtra("extra.key.customer.id", customerId)
                        })
                }
            }
            1-> {
                val customerId = (it as Number).toLong()
                with(activity) {
                    startActivity(
                        Intent(this, BernerCustomerDetailListActivity::class.java).apply {
                            putExtra("extra.key.customer.id", customerId)
                        })
                }
            }
            2-> {
                val customerId = (it as Number).toLong()
                val repository = TssRepository.getInstance(activity)
                val callback = ResultCallbackAdapter(CustomerListCallbacks.RESULT_HANDLER)
                val database = repository.database
                // The task and the callback are passed to Database.execute together; the task gets
                // the repository's database and the customer id.
                Database.execute(CustomerLookupTask(database, customerId, 0), callback)
            }
            else-> {
                with(activity) {
                    (binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false
                    @Suppress("UNCHECKED_CAST")
                    (it as List<CustomerArticleList>?).let { customerList ->
                        customerList!!
                            .sortedWith(SortingComparator(24))
                            .map { CustomerArticleListItem(it) }
                            .let { customerArticleListItems ->
                                AppUtils.setVisibleOrGoneForAll(customerArticleListItems.isEmpty(), CollectionUtils.listOf(binding.emptyText as TextViewLocalizable))
                                // Together with the empty-text call, this makes exactly one of the
                                // two views visible: for three items the list shows and the text
                                // hides, and for zero items it is the reverse.
                                AppUtils.setVisibleOrGoneForAll(customerArticleListItems.isNotEmpty(), CollectionUtils.listOf(binding.recyclerView as RecyclerView))
                                (adapter as CustomerListAdapter).submitList(customerArticleListItems)
                                (binding.recyclerView as RecyclerView).smoothScrollToPosition(0)
                            }
                    }
                }
            }
        }
        return Unit
    }
}
