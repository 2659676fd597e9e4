/*
 * Shows the current company's and user's scans from the last twelve months as a list, grouped
 * under date headers. onCreate builds the adapter and onCreateView attaches it to the list. When
 * the service binds, onBound finds or creates a Room-backed LiveData in the service's map, keyed
 * by company and user, and observes it. Each emitted list goes to fillList, which rebuilds the
 * rows and mLookup. onUnbound detaches this fragment from that LiveData but leaves it in the map,
 * and network changes switch row selectability on or off.
 */
package eu.galdarex.bgrouplibrary.fragments.scanreport

import app.api3.ScanQueryKey
import app.api3.ServiceBinding
import app.chemical.ScanQueryCallable

import app.lambdas.SortingComparator
import app.scan.ProductAdapter
import app.scan.ProductListItem
import app.scan.ScanItemListener
import app.ui.items.DateHeaderItem
import app.ui.items.EmptyTextItem
import app.ui.items.HeaderItem
import app.ui.items.ListItem
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.manager.RequestManagerRetriever
import androidx.room.RoomSQLiteQuery
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import eu.galdarex.bgrouplibrary.data.db.ScanProductEntry
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.database.Database
import eu.galdarex.bgrouplibrary.database.Database_Impl
import eu.galdarex.bgrouplibrary.repository.ScannerQueueRepository
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.service.ScannerQueueService
import java.util.Collections
import modules.AppModules
import org.joda.time.LocalDate

class ScannerHistoryFragment : AbstractScannerReportFragment() {

    private val mListener: ScanItemListener = ScanHistoryItemListener(this)
    /**
     * Always the first row, whether or not there are entries.
     */
    private val mHeader = HeaderItem(
        "header",
        "scan_report_history_title",
        "scan_report_history_text",
        true
    )
    /**
     * Added after the header when the query yields null or an empty list.
     */
    private val mEmptyText = EmptyTextItem("scan_report_history_empty", 0)
    /**
     * Maps each shown entry's id string, the same string used as its row id, to its entry. It is
     * cleared and refilled on every fillList, so it only holds rows of the latest list.
     */
    @JvmField
    val mLookup: MutableMap<String, ScanProductEntry> = HashMap()

    lateinit var mAdapter: ProductAdapter
    /**
     * Set in onCreate and used in onUnbound to rebuild the same map key that onBound used.
     */
    lateinit var mCompanyRepository: CompanyRepository

    override fun getTrackingScreenName(): Int {
        return R.string.tracking_screen_scan_history
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val lazyRetriever = lazy(AppModules.requestManagerRetriever)
        // The Glide request manager is bound to this fragment's context and handed to the adapter.
        val requestManager = (lazyRetriever.value as RequestManagerRetriever).get(
            requireContext()
        )
        mAdapter = ProductAdapter(requestManager)
        mAdapter.listener = mListener
        mCompanyRepository =
            CompanyRepository.getInstance(context)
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
        // The pull-to-refresh gesture is off; rows change only when the observed LiveData emits.
        swipeRefreshLayout.isEnabled = false
        return view
    }

    override fun onBound(binding: ServiceBinding) {
        super.onBound(binding)

        val scannerQueueService: ScannerQueueService = mConnector.service
        val company = CompanyRepository.getInstance(context).company
        val user: User? = this.user

        // onUnbound rebuilds a key from the company and user to find this LiveData again.
        val key = ScanQueryKey(company, user)
        val historyMap = scannerQueueService.pendingProductsByUser
        // The history LiveData is built once per company and user and then reused
        if (!historyMap.containsKey(key)) {
            val queueRepository = scannerQueueService.queueRepository
            // Start of the same calendar day twelve months back, in epoch milliseconds; the query
            // keeps only rows whose a.time is strictly later.
            val since = LocalDate().minusMonths(12).toDateTimeAtStartOfDay().millis
            val dao = queueRepository.database.scanEntryDao()
            val companyValue = SalesCompany.getCompanyValue(company)
            val userId = ScannerQueueRepository.getUserId(user)
            // The three placeholders are since, company and user. The join needs eancode, company
            // and userid to match. GROUP BY collapses scans with the same eancode, date and amount
            // into one row, and rows come newest first.
            val query = RoomSQLiteQuery.acquire(
                "SELECT a.id entry_id, a.date entry_date, a.time entry_time, a.eancode entry_eancode, a.amount entry_amount, a.eancode entry_eancode, b.eancode product_eancode, b.baseproduct product_baseproduct, b.company product_company, b.userid product_userid, b.time product_time, b.code product_code, b.image product_image, b.title product_title, b.subtitle product_subtitle, b.salesunit product_salesunit, b.contentunit product_contentunit, b.salesstatus product_salesstatus, b.abocapble product_abocapble, b.plaincode product_plaincode, b.shadowmaterial product_shadowmaterial, b.b2bonly product_b2bonly, b.name product_name FROM scan_entries a JOIN scan_product b ON a.eancode = b.eancode AND a.company = b.company AND a.userid = b.userid WHERE a.time > ? AND a.company = ? AND a.userid = ? GROUP BY a.eancode, a.date, a.amount ORDER BY a.time DESC",
                3
            )
            query.bindLong(1, since)
            // If bound to NULL, the SQL comparison a.company = ? matches no row, so the list shows
            // only the header and the empty text.
            if (companyValue == null) {
                query.bindNull(2)
            } else {
                query.bindString(2, companyValue)
            }
            if (userId == null) {
                query.bindNull(3)
            } else {
                query.bindString(3, userId)
            }
            val database: Database = dao.db as Database_Impl
            val tables = arrayOf("scan_entries", "scan_product")
            val callable = ScanQueryCallable(dao, query, 0)
            // Room's invalidation tracker reruns the callable whenever scan_entries or
            // scan_product change, so the observer receives a fresh list after each scan.
            historyMap[key] = database.invalidationTracker.createLiveData(tables, callable)
        }
        (historyMap[key] as LiveData<List<ScanProductEntry>?>).observe(
            this,
            Observer { list -> fillList(list) })
    }

    /**
     * The header comes first, then a date header each time an entry's date differs from the one
     * before it. For example, dates D1, D1, D2 give: header, D1 header, row, row, D2 header, row.
     */
    fun fillList(scanEntries: List<ScanProductEntry>?) {
        mLookup.clear()
        val items: MutableList<ListItem?> = ArrayList()
        items.add(mHeader)
        if (scanEntries.isNullOrEmpty()) {
            items.add(mEmptyText)
        } else {
            // The list is copied so sorting does not reorder the list held by the LiveData.
            val sortedEntries: MutableList<ScanProductEntry> = ArrayList(scanEntries)
            Collections.sort(
                sortedEntries,
                SortingComparator(21)
            )
            var lastDate: org.joda.time.LocalDate? = null
            for (scanProductEntry in sortedEntries) {
                val entry = scanProductEntry.entry
                // lastDate starts as null, so the first entry always gets a date header.
                if (entry.date != lastDate) {
                    val formatted =
                        DateUtils.formatDateTime(context, entry.date.toDateTimeAtStartOfDay().millis, DateUtils.FORMAT_SHOW_DATE)
                    items.add(DateHeaderItem(formatted, formatted))
                }
                val listItem = createScanEntryItem(
                    entry.id.toString(),
                    scanProductEntry.product,
                    scanProductEntry.entry.amount,
                    false,
                    false
                )
                items.add(listItem)
                // Uses the same key as the row id so a row can be mapped back to its entry.
                mLookup[entry.id.toString()] = scanProductEntry
                lastDate = entry.date
            }
        }
        mAdapter.enqueueList(items)
    }

    /**
     * Every ProductListItem is marked selectable only while online and is replaced so the adapter
     * redraws it. The header, date and empty-text rows are left unchanged.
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
        val key = ScanQueryKey(mCompanyRepository.company, user)
        (scannerQueueService.pendingProductsByUser[key] as? LiveData<*>)
            ?.removeObservers(this)
        super.onUnbound()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ScannerHistoryFragment {
            return ScannerHistoryFragment()
        }
    }
}
