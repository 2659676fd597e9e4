/*
 * Lists the products the current company and user scanned most, one row per product. Setup matches
 * the history screen. onCreate builds the adapter with an image request manager and listener, and
 * onCreateView attaches it with pull-to-refresh disabled. onBound observes the LiveData from the
 * service's getTopProducts for the company and user, and each emission goes to fillList. fillList
 * sorts the entries, builds the rows and refills mLookup by product code. onUnbound asks the
 * service again with the same arguments and removes this fragment's observers from the result.
 */
package eu.galdarex.bgrouplibrary.fragments.scanreport

import app.api3.ServiceBinding
import app.lambdas.SortingComparator
import app.scan.ProductAdapter
import app.scan.ProductListItem
import app.scan.ScanItemListener
import app.ui.items.EmptyTextItem
import app.ui.items.HeaderItem
import app.ui.items.ListItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.manager.RequestManagerRetriever

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.db.ScanProductCountEntry
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.service.ScannerQueueService
import java.util.Collections
import modules.AppModules

class ScannerMostScannedFragment : AbstractScannerReportFragment() {

    private val mListener: ScanItemListener = MostScannedItemListener(this)
    private val mHeader = HeaderItem(
        "header",
        "scan_report_most_scanned_title",
        "scan_report_most_scanned_text",
        true
    )
    private val mEmptyText = EmptyTextItem("scan_report_most_scanned_empty", 0)
    /**
     * Keyed by product code, the same string used as the row id. If two entries share a code, both
     * rows are added but the map keeps only the later entry.
     */
    @JvmField
    val mLookup: MutableMap<String, ScanProductCountEntry> = HashMap()

    lateinit var mAdapter: ProductAdapter

    override fun getTrackingScreenName(): Int {
        return R.string.tracking_screen_scan_history
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The retriever is resolved right away through the lazy value and gives a request manager
        // bound to this fragment's context.
        val lazyRetriever = lazy(AppModules.requestManagerRetriever)
        val requestManager = (lazyRetriever.value as RequestManagerRetriever).get(
            requireContext()
        )
        mAdapter = ProductAdapter(requestManager)
        mAdapter.listener = mListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_generic_list, container, false)
        val recyclerView: RecyclerView = view.findViewById(R.id.pdf_recyclerview)
        val swipeRefreshLayout: SwipeRefreshLayout =
            view.findViewById(R.id.pdf_refreshlayout)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        // Rows change only when the observed LiveData emits, never through the refresh gesture.
        swipeRefreshLayout.isEnabled = false
        return view
    }

    override fun onBound(binding: ServiceBinding) {
        super.onBound(binding)

        val scannerQueueService: ScannerQueueService = mConnector.service
        val user = this.user
        val mostScannedProducts = scannerQueueService.getTopProducts(
            CompanyRepository.getInstance(context).company,
            user
        )
        // The cast is unchecked for the list's elements, so a wrong element type would fail only
        // later, when an element is read in fillList.
        @Suppress("UNCHECKED_CAST")
        mostScannedProducts.observe(this, Observer<Any?> { list -> fillList(list as List<ScanProductCountEntry>?) })
    }

    /**
     * The header always comes first. It is followed by the empty text for null or empty input,
     * otherwise by one row per entry in comparator order.
     */
    fun fillList(scanEntries: List<ScanProductCountEntry>?) {
        val items: MutableList<ListItem?> = ArrayList()
        items.add(mHeader)
        mLookup.clear()
        if (scanEntries.isNullOrEmpty()) {
            items.add(mEmptyText)
        } else {
            // The entries are copied before sorting so the list the LiveData emitted keeps its
            // order.
            val sortedEntries: MutableList<ScanProductCountEntry> = ArrayList(scanEntries)
            Collections.sort(
                sortedEntries,
                SortingComparator(22)
            )
            for (scanProductCountEntry in sortedEntries) {
                val entry = scanProductCountEntry.product
                // The amount argument is 0 for every row here, unlike the history rows, which pass
                // the scanned amount.
                val listItem = createScanEntryItem(
                    entry.code,
                    entry,
                    0,
                    false,
                    false
                )
                items.add(listItem)
                mLookup[entry.code] = scanProductCountEntry
            }
        }
        mAdapter.enqueueList(items)
    }

    /**
     * Only ProductListItem rows are touched: each is selectable only while online and is replaced
     * so the adapter redraws it.
     */
    override fun onNetworkConnectionChanged(isOnline: Boolean, wasOnline: Boolean) {
        mIsOnline = isOnline
        for (listItem in mAdapter.items) {
            if (listItem is ProductListItem) {
                val productListItem = listItem as ProductListItem
                productListItem.isSelectable = mIsOnline
                mAdapter.replaceItem(productListItem)
            }
        }
    }

    override fun onUnbound() {
        val scannerQueueService: ScannerQueueService = mConnector.service
        // Observers are removed only from the LiveData this call returns. So this reaches the one
        // observed in onBound only if getTopProducts returns the same instance for the same
        // company and user.
        scannerQueueService.getTopProducts(
            CompanyRepository.getInstance(
                context
            ).company,
            user
        ).removeObservers(this)
        super.onUnbound()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ScannerMostScannedFragment {
            return ScannerMostScannedFragment()
        }
    }
}
