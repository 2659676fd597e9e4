/*
 * Each mode reuses the three generic fields differently. Mode 0 takes target as the
 * SearchActivity, input as the query and extra as the results fragment. Mode 1 takes target as a
 * suspended Continuation, input as the TssRepository and extra as the scan entry. Other modes take
 * target as a QuickArticleAddController, input as the initially checked vouchers and extra as the
 * cart SummaryData. The context and response methods cast the fields according to mode, so a field
 * of the wrong type for its mode fails with ClassCastException.
 */
package app.callbacks

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.cart3.CartFragmentListener
import app.chemical.TssScanEntryWriteTask
import app.common.ButtonBinder
import com.calvitro.mobile.lib.http.response.Response as ResponseWrapper
import app.ui.common.ApiClient
import app.ui.common.BaseResponseReceiver
import app.collections2.CollectionUtils
import com.calvitro.mobile.lib.http.error.ErrorList
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.SearchActivity
import eu.galdarex.bgrouplibrary.fragments.SearchProductSearchFragment
import eu.galdarex.bgrouplibrary.data.db.tss.ResolvedState
import eu.galdarex.bgrouplibrary.data.db.tss.TssScanEntry
import com.calvitro.mobile.lib.commerce.data.order.SummaryData
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage
import com.calvitro.mobile.lib.commerce.data.voucher.Voucher
import com.calvitro.mobile.lib.commerce.data.voucher.VoucherList
import eu.galdarex.bgrouplibrary.database.Database
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import eu.galdarex.bgrouplibrary.repository.ProductResolveCallback
import eu.galdarex.bgrouplibrary.repository.TssRepository
import eu.galdarex.bgrouplibrary.tools.QuickArticleAddController
import eu.galdarex.bgrouplibrary.views.VoucherView
import java.io.Serializable
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Response handler shared by three flows, selected by [mode]:
 * 0 shows product search results, 1 resolves a scanned TSS entry,
 * any other value refreshes the voucher list.
 */
class CallbackTask(
    val target: Any?,
    val input: Any?,
    val extra: Any?,
    val mode: Int
) : BaseResponseReceiver() {

    /**
     * Builds a mode 1 task, placing the continuation in target, the repository in input and the
     * entry in extra.
     */
    constructor(
        repo: TssRepository,
        entry: TssScanEntry,
        continuation: Continuation<Any?>
    ) : this(continuation, repo, entry, 1)

    /**
     * The context comes from the search activity or from the repository. In other modes it comes
     * from the controller's fragment when set, or else from its activity's application context; a
     * fragment that is not attached yields null.
     */
    override fun getContext2(): Context? {
        when (this.mode) {
            0 -> {
                val sa = this.target as SearchActivity
                return sa.applicationContext
            }
            1 -> {
                val repo = this.input as TssRepository
                return repo.appContext
            }
            else -> {
                val loader = this.target as QuickArticleAddController
                val fragment = loader.fragment
                val context: Context?
                if (fragment != null) {
                    context = (fragment as androidx.fragment.app.Fragment).context
                } else {
                    val activity = loader.activity
                    context = (activity as android.app.Activity?)?.applicationContext
                }
                return context
            }
        }
    }

    /**
     * Modes other than 1 ignore errors.
     */
    override fun onErrorResponse(response: ResponseWrapper<*>?) {
        when (this.mode) {
            0 -> {
                return
            }
            1 -> {
                // Only the first error's type is checked. A null or empty list, or any other type,
                // marks the entry UNKNOWN_PRODUCT and writes it through Database.execute. In every
                // case the continuation is resumed with null so the suspended caller goes on.
                val errorList = response!!.data as ErrorList?
                // A lost connection leaves the entry untouched so it can be resolved later.
                if (errorList == null || errorList.getErrors() == null || errorList.getErrors().size <= 0 || "NoConnectionError" != errorList.getErrors().get(0).getType()) {
                    val database = (this.input as TssRepository).database
                    val entry = this.extra as TssScanEntry
                    entry.resolvedState = ResolvedState.UNKNOWN_PRODUCT
                    Database.execute(database, TssScanEntryWriteTask(database, entry, 1))
                }
                (this.target as Continuation<Any?>).resume(null)
                return
            }
            else -> return
        }
    }

    private fun onStartTask(response: ResponseWrapper<*>?) {
    }

    private fun onStopTask(response: ResponseWrapper<*>?) {
    }

    override fun onSuccessResponse(response: ResponseWrapper<*>?) {
        when (this.mode) {
            0 -> {
                val bundle = Bundle()
                bundle.putSerializable("PRODUCT_SEARCH_PAGE", response!!.data as Serializable?)
                val sa = this.target as SearchActivity
                val context = sa.applicationContext
                // The query is stored in the private SEARCH_HISTORY_ITEMS preferences with the
                // current time in milliseconds as its value. Repeating a search therefore
                // refreshes its timestamp rather than adding a second entry.
                val currentTimeMillis = Date().time
                val prefs = context.getSharedPreferences("SEARCH_HISTORY_ITEMS", 0)
                val edit = prefs.edit()
                val query = this.input as String?
                if (prefs.contains(query)) {
                    edit.remove(query)
                }
                edit.putLong(query, currentTimeMillis).apply()
                val currentFragment = sa.currentFragment
                val fragment2 = this.extra as Fragment
                // Three cases follow. If another fragment is on screen, the results fragment is
                // swapped in by a transaction. If it is current but hidden, it is shown and given
                // the results. If it is current and visible, it is only given the results.
                if (currentFragment !== fragment2) {
                    val supportFragmentManager = sa.supportFragmentManager
                    val transaction = supportFragmentManager.beginTransaction()
                    if (!fragment2.isAdded()) {
                        // A fragment not yet added receives the page through its arguments instead
                        // of through onProductSearchResults.
                        fragment2.setArguments(bundle)
                        transaction.add(
                            R.id.content,
                            fragment2,
                            "SearchProductSearchFragment"
                        )
                    } else {
                        val f = fragment2 as SearchProductSearchFragment
                        // The page is passed with a flag that is true when the activity has a
                        // non-blank categoryId.
                        val productSearchPage = response.data as ProductSearchPage?
                        f.onProductSearchResults(productSearchPage, !sa.categoryId.isNullOrBlank())
                    }
                    if (currentFragment != null) {
                        transaction.hide(currentFragment)
                    }
                    transaction.show(fragment2)
                    // The back stack entry is named after the replaced fragment's class so Back
                    // returns to it; with no current fragment nothing is pushed.
                    if (currentFragment != null) {
                        transaction.addToBackStack(currentFragment.javaClass.simpleName)
                    }
                    // commitAllowingStateLoss also commits after the activity has saved its state,
                    // whereas the hidden-fragment branch below uses commit.
                    transaction.commitAllowingStateLoss()
                } else if (fragment2.isHidden()) {
                    val supportFragmentManager = sa.supportFragmentManager
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.show(fragment2)
                    transaction.commit()
                    // The fragment must be a SearchProductSearchFragment here, or the cast fails.
                    val f = fragment2 as SearchProductSearchFragment
                    val productSearchPage = response.data as ProductSearchPage?
                    f.onProductSearchResults(productSearchPage, !sa.categoryId.isNullOrBlank())
                } else {
                    val f = fragment2 as SearchProductSearchFragment
                    val productSearchPage = response.data as ProductSearchPage?
                    f.onProductSearchResults(productSearchPage, !sa.categoryId.isNullOrBlank())
                }
                // The tag is recorded on all three paths.
                sa.currentFragmentTag = "SearchProductSearchFragment"
                sa.findViewById<View>(sa.searchViewId).clearFocus()
                return
            }
            1 -> {
                // A null response gives a null product and a null predecessor code, and the lookup
                // of replaced articles runs either way. The continuation goes to
                // ProductResolveCallback instead of being resumed here.
                val product = if (response != null) response.data as Product? else null
                val continuation = this.target as Continuation<Any?>
                val repo = this.input as TssRepository
                val originalEntry = this.extra as TssScanEntry
                val predecessorCode = product?.getCode()
                ApiClient.client.fetchReplacedArticles(
                    ProductResolveCallback(
                        product,
                        repo,
                        originalEntry,
                        continuation
                    ),
                    predecessorCode
                )
            }
            else -> {
                val voucherList = (response!!.data as VoucherList).vouchers
                val initiallyCheckedVouchers = this.input as List<Voucher>?
                val finalList = if (!CollectionUtils.isEmpty(initiallyCheckedVouchers)) {
                    // Checked vouchers keep their order, and fetched ones not already present by
                    // equals are appended: checked [A, B] plus fetched [B, C] gives [A, B, C].
                    // With no checked vouchers the fetched list is used as it is.
                    val arrayList = ArrayList(initiallyCheckedVouchers!!)
                    for (v in voucherList) {
                        if (!arrayList.contains(v)) {
                            arrayList.add(v)
                        }
                    }
                    arrayList
                } else {
                    voucherList
                }
                // The UI is updated only when the controller's callback is a non-null ButtonBinder
                // whose VoucherView has a voucher list view.
                val itemBtn = (this.target as QuickArticleAddController).callback as ButtonBinder?
                if (itemBtn != null) {
                    val br = itemBtn.target as VoucherView
                    val flo = br.voucherListView
                    if (flo != null) {
                        flo.setVouchers(finalList as MutableList<Voucher>?)
                        br.progressView.showContent()
                        val voucherListRve = br.progressView
                        // The progress view is hidden when the merged list is empty and shown
                        // otherwise.
                        voucherListRve.setVisibility(if (CollectionUtils.isEmpty(finalList as MutableList<Voucher>?)) View.GONE else View.VISIBLE)
                        val component = br.voucherListener
                        if (component != null) {
                            // The cart summary is refreshed with extra only when a voucher
                            // listener is set.
                            CartFragment.updateSummary((component as CartFragmentListener).fragment, this.extra as SummaryData?)
                        }
                    }
                }
                return
            }
        }
    }
}
