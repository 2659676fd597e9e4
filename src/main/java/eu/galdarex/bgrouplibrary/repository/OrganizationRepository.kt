/*
 * Repository for the chemical organization tree and risk assessments. getOrganizationEntries
 * queries chemical_organization_entries by tuid, and by a name substring when one is given. It
 * wraps the query in LiveData that re-runs when the table changes, and each result passes through
 * CategoryResultHandler into buildHierarchy. buildHierarchy links entries to their parents and
 * keeps the roots or the users for the category. fetchRiskAssessments sends a GET through the
 * shared BgroupApiClient and lets DocumentResultReceiver kind 1 post the outcome.
 */
package eu.galdarex.bgrouplibrary.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.room.RoomSQLiteQuery
import app.api3.BgroupApiClient
import app.ui.common.ApiClient
import com.calvitro.mobile.lib.http.error.ErrorList
import com.calvitro.mobile.lib.commerce.data.chemical.RiskAssessmentList
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.db.chemical.Category
import eu.galdarex.bgrouplibrary.data.db.chemical.HierarchicalOrganizationEntry
import eu.galdarex.bgrouplibrary.data.db.chemical.OrganizationEntry
import eu.galdarex.bgrouplibrary.database.Database
import eu.galdarex.bgrouplibrary.tools.ResponseType
import app.chemical.DatabaseBuilder
import app.chemical.QueryCallable
import app.chemical.SummaryViewBinding
import eu.galdarex.bgrouplibrary.database.Database_Impl
import java.util.concurrent.Callable
import app.common.ResourceFormatter

open class OrganizationRepository internal constructor(context: Context) : BaseRepository(context) {

    /**
     * Read once at construction, so later changes to ApiClient.client are not seen by this
     * repository.
     */
    private val occService: BgroupApiClient = ApiClient.client

    /** The central web-service client this repository sends its requests with. */
    val apiClient: BgroupApiClient get() = occService

    @JvmField
    val database: Database = DatabaseBuilder.getDatabase(context)
    private val cache = HashMap<Any?, Any?>()

    fun getOrganizationEntries(tuid: String?, category: Category, name: String?): MediatorLiveData<List<HierarchicalOrganizationEntry>> {

        val liveData = MediatorLiveData<List<HierarchicalOrganizationEntry>>()

        if (name == null) {

            // The database must be the generated Database_Impl, or this cast throws.
            val dao = SummaryViewBinding(database as Database_Impl)

            // The count 1 must match the number of ? placeholders; a null tuid is bound as SQL
            // NULL, and since tuid = NULL is never true it matches no rows.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM chemical_organization_entries WHERE tuid = ?", 1)

            if (tuid == null) query.bindNull(1) else query.bindString(1, tuid)

            // false means the query does not run in a transaction; while observed, the LiveData
            // re-runs the callable each time chemical_organization_entries changes.
            var entries: LiveData<List<OrganizationEntry>> = database.invalidationTracker.createLiveData(arrayOf("chemical_organization_entries"), false, QueryCallable(dao, query, 2) as Callable<List<OrganizationEntry>?>)

            var consumer = CategoryResultHandler(liveData, this, category)

            // Each new query result replaces the hierarchy posted to liveData.
            liveData.addSource(entries, Observer(consumer))

        } else {

            val dao = SummaryViewBinding(database as Database_Impl)

            // The name is matched as a substring with SQLite LIKE, so "lab" matches "Main Lab 2";
            // LIKE ignores case for ASCII letters, and any % or _ in name act as wildcards.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM chemical_organization_entries WHERE tuid = ? AND (name like '%' || ? || '%')", 2)

            if (tuid == null) query.bindNull(1) else query.bindString(1, tuid)

            query.bindString(2, name)

            var entries: LiveData<List<OrganizationEntry>> = database.invalidationTracker.createLiveData(arrayOf("chemical_organization_entries"), false, QueryCallable(dao, query, 3) as Callable<List<OrganizationEntry>?>)

            var consumer = CategoryResultHandler(liveData, this, category)

            liveData.addSource(entries, Observer(consumer))

        }

        return liveData

    }

    companion object {

        val companion = LambdaDataSource { OrganizationRepository(it as Context) }

        /**
         * Two passes: first one node per entry keyed by uid, then each node is linked to its
         * parent and added to that parent's children. A repeated uid keeps only the later entry's
         * node, in the position of the first.
         */
        internal fun buildHierarchy(repository: OrganizationRepository, category: Category, list: List<OrganizationEntry>?): ArrayList<HierarchicalOrganizationEntry> {

            val nodeArrayList = LinkedHashMap<String, HierarchicalOrganizationEntry>()

            list?.forEach {

                nodeArrayList.put(it.uid, HierarchicalOrganizationEntry(null, it, ArrayList()))

            }

            list?.forEach { entry ->

                val node: HierarchicalOrganizationEntry? = nodeArrayList.get(entry.uid)

                val parentNode = nodeArrayList.get(entry.parent)

                node?.let {

                    it.parent = parentNode

                    // An entry whose parent uid is not in the list keeps a null parent and is not
                    // added as anyone's child.
                    if (entry.parent.length > 0) {

                        val parent = nodeArrayList.get(entry.parent)

                        parent?.let {

                            parent.children?.add(node)

                        }

                    }

                }

            }

            // Example: A (level 0), B (department, parent A) and C (user, parent B) give [A] for
            // DEPARTMENT, with B under A and C under B, and give [C] for USER.
            val nodes = when (category) {

                Category.DEPARTMENT -> {

                    // Roots are level-0 entries plus department entries whose parent was not found
                    // in the list.
                    nodeArrayList.values.filter { it.entry?.level == 0 || (it.entry?.category == category && it.parent == null) }

                }

                Category.USER -> {

                    nodeArrayList.values.filter { it.entry?.category == Category.USER }

                }

            }

            // Order follows each uid's first appearance in the list.
            return nodes.toCollection(ArrayList())

        }

        /**
         * Wraps the given list, which may be null, in a RiskAssessmentList and posts it as a
         * success built with ofSuccess(true).
         */
        internal fun postRiskAssessments(
            repository: OrganizationRepository,
            liveData: MutableLiveData<ResultWrapper<RiskAssessmentList?>>,
            riskAssessments: List<com.calvitro.mobile.lib.commerce.data.chemical.RiskAssessmentData?>?
        ) {

            liveData.postValue(ResultWrapper<RiskAssessmentList?>(ResultStatus.ofSuccess(true), RiskAssessmentList(riskAssessments)))

        }
    }

    /**
     * Returns at once with an empty LiveData; the receiver posts into it when the request
     * completes. forceUpdate is passed straight to sendRequest.
     */
    fun fetchRiskAssessments(forceUpdate: Boolean): MutableLiveData<ResultWrapper<RiskAssessmentList?>> {

        val liveData = MutableLiveData<ResultWrapper<RiskAssessmentList?>>();

        val receiver = DocumentResultReceiver(liveData, 1)

        val formatArgs = arrayOfNulls<Any>(0)

        // The path is the url_path_chemical_risk_assessments resource, formatted with no arguments
        // against the client's base URL and then given the client's department.
        val path = ResourceFormatter.withDepartment(ResourceFormatter.format(occService.context, occService.baseUrl, R.string.url_path_chemical_risk_assessments, *formatArgs), occService.department)

        // ResponseType pairs RiskAssessmentList for the success body with ErrorList for error
        // bodies.
        occService.sendRequest(
            receiver, ResponseType(20, RiskAssessmentList::class.java, ErrorList::class.java), forceUpdate, null, path, null, null, "GET", null, null
        )

        return liveData

    }
}
