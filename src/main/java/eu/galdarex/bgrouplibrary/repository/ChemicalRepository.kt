/*
 * Fetches chemical data from the web service through mService, writes the responses into the local
 * database, and hands both network results and database reads to screens as LiveData. Each load
 * method creates a fresh MutableLiveData and passes it into a LiveDataResponseReceiver. For the
 * organisation, summary, detail and document loads, that receiver's onResponse first starts a
 * SyncChemicalDatabaseTask with the response data and then calls super.onResponse. The get methods
 * read back from the chemical DAO. Risk assessments are not stored in the database; they are
 * filtered in memory. The unfiltered summary lists are cached per uid in mData.
 */
package eu.galdarex.bgrouplibrary.repository

import app.api3.BgroupApiClient
import app.chemical.DatabaseBuilder
import app.common2.CommonUtils
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.calvitro.mobile.lib.commerce.data.chemical.Detail
import com.calvitro.mobile.lib.commerce.data.chemical.OrganisationTree
import com.calvitro.mobile.lib.commerce.data.chemical.Product
import com.calvitro.mobile.lib.commerce.data.chemical.ProductList
import com.calvitro.mobile.lib.commerce.data.chemical.RiskAssessmentData
import com.calvitro.mobile.lib.commerce.data.chemical.RiskAssessmentList
import com.calvitro.mobile.lib.commerce.data.product.data.ArticleDocumentsData
import com.calvitro.mobile.lib.http.error.ErrorList
import com.calvitro.mobile.lib.http.response.Response

import eu.galdarex.bgrouplibrary.data.chemical.CmDocumentList
import eu.galdarex.bgrouplibrary.data.chemical.CmSdsDocumentList
import eu.galdarex.bgrouplibrary.data.db.chemical.Category
import eu.galdarex.bgrouplibrary.data.db.chemical.ChemicalDocument
import eu.galdarex.bgrouplibrary.data.db.chemical.Filter
import eu.galdarex.bgrouplibrary.data.db.chemical.HierarchicalOrganizationEntry
import eu.galdarex.bgrouplibrary.data.db.chemical.OrganizationEntry
import eu.galdarex.bgrouplibrary.data.db.chemical.Summary
import eu.galdarex.bgrouplibrary.database.ChemicalDaoExtension
import eu.galdarex.bgrouplibrary.database.Database
import eu.galdarex.bgrouplibrary.database.task.SyncChemicalDatabaseTask
import eu.galdarex.bgrouplibrary.database.task.SyncChemicalDatabaseTask.Type.DETAIL
import eu.galdarex.bgrouplibrary.database.task.SyncChemicalDatabaseTask.Type.DOCUMENTS
import eu.galdarex.bgrouplibrary.database.task.SyncChemicalDatabaseTask.Type.ORGANIZATION
import eu.galdarex.bgrouplibrary.database.task.SyncChemicalDatabaseTask.Type.SUMMARY
import eu.galdarex.bgrouplibrary.extensions.bgroup.containsProductMatchingQueryInArticleNumberOrArticleTitle
import eu.galdarex.bgrouplibrary.extensions.bgroup.isEmpty
import eu.galdarex.bgrouplibrary.extensions.bgroup.isFilterAndQuery
import eu.galdarex.bgrouplibrary.extensions.bgroup.riskAssessmentContainsAssignees
import eu.galdarex.bgrouplibrary.extensions.bgroup.riskAssessmentsContainingQueryStringInArticleNumberOrArticleTitle
import eu.galdarex.bgrouplibrary.repository.Repository.Result
import eu.galdarex.bgrouplibrary.repository.Repository.Status
import eu.galdarex.bgrouplibrary.repository.receivers.LiveDataResponseReceiver
import eu.galdarex.bgrouplibrary.service.BgroupServiceHelper
import app.ui.common.ApiClient as BgroupApplication
import eu.galdarex.bgrouplibrary.utils.SingletonHolder

/**
 * The constructor is private, so instances come from the companion, which is handed a reference to
 * it; the context is used only to open the database.
 */
class ChemicalRepository private constructor(context: Context) {

    companion object : SingletonHolder<ChemicalRepository, Context>(::ChemicalRepository)

    val mService: BgroupServiceHelper = BgroupApplication.getOccServiceHelper()

    /**
     * The app's central web-service client (built by the Application), for requests the screens
     * send themselves.
     */
    val apiClient: BgroupApiClient get() = BgroupApplication.client
    /**
     * Cache of the unfiltered summary LiveData per uid, filled by getChemicalData(uid); filtered
     * queries never go in here, and this class never removes an entry.
     */
    val mData = HashMap<String, LiveData<List<Summary>>>()

    val mDatabase: Database = DatabaseBuilder.getDatabase(context)

    /**
     * Whether the signed-in user may use risk assessments (the chemical list's second tab).
     */
    fun isRiskManagementAllowed(): Boolean = CommonUtils.getCurrentUser()?.isCmRiskAssessmentsAllowed == true

    fun loadChemicalOrganisationTree(uid: String): LiveData<Result<OrganisationTree>> {

        val data = MutableLiveData<Result<OrganisationTree>>()

        mService.getChemicalOrganistationtree(
                object : LiveDataResponseReceiver<String, OrganisationTree>(data) {
                    override fun onResponse(response: Response<OrganisationTree>?) {
                        // The sync task is started before super.onResponse posts the result, so
                        // the database write is under way when observers of data hear about the
                        // response; a null response passes null data to the task. The uid goes
                        // only to the task, not to the service call.
                        SyncChemicalDatabaseTask(ORGANIZATION, mDatabase, uid, null)
                                .execute(response?.data)

                        super.onResponse(response)
                    }
                }, null, false, null, null)

        return data
    }

    fun loadChemicalData(uid: String): LiveData<Result<ProductList>> {

        val data = MutableLiveData<Result<ProductList>>()

        mService.getChemicalSummary(
                object : LiveDataResponseReceiver<String, ProductList>(data) {
                    override fun onResponse(response: Response<ProductList>?) {
                        // Here the uid goes to both the service call and the sync task; observers
                        // of getChemicalData(uid) see the summaries once the task has written
                        // them.
                        SyncChemicalDatabaseTask(SUMMARY, mDatabase, uid)
                                .execute(response?.data)

                        super.onResponse(response)
                    }
                },
                null, uid, false, null, null)

        return data
    }

    /**
     * Both network loads start at once, when this is called. Each source reports only its first
     * value and is then removed, so each adds exactly one status to responseStates. The list is
     * posted only after both have reported, in the order they arrived: if documents answer first,
     * the list is [documents status, detail status]. As with any MediatorLiveData, the sources are
     * observed only while the returned LiveData has an active observer.
     */
    fun loadAllDetails(uid: String, articleId: String): LiveData<List<Result<Void>>> {

        val data = MediatorLiveData<List<Result<Void>>>()
        val responseStates: MutableList<Result<Void>> = mutableListOf()
        var tasksCompleted = 0

        val detail = loadChemicalDetail(uid, articleId)
        val documents = loadChemicalDocuments(uid, articleId)

        data.addSource(detail) {
            // Only the status is kept, and the payload is dropped; a null emission gives a Result
            // with a null status.
            responseStates.add(Result(it?.status, null))
            data.removeSource(detail)
            tasksCompleted += 1

            // Reaches 2 only after both sources have each reported once, because each source
            // removes itself after its first value.
            if(tasksCompleted > 1) {
                data.postValue(responseStates)
            }
        }

        data.addSource(documents) {
            responseStates.add(Result(it?.status, null))
            data.removeSource(documents)
            tasksCompleted += 1
            if(tasksCompleted > 1) {
                data.postValue(responseStates)
            }
        }

        return data
    }


    /**
     * Network only: the card list is not written to the database. On a response it posts a success
     * with createSuccess(false) and the received list.
     */
    fun loadWorkPlaceInstructionCard(articleId: String): LiveData<Result<CmDocumentList>> {

        val data = MutableLiveData<Result<CmDocumentList>>()

        mService.getWorkPlaceInstructionCard(object : LiveDataResponseReceiver<CmDocumentList, CmDocumentList>(data){
            override fun onResponse(cmDocumentList: CmDocumentList) {
                data.postValue(Result(Status.createSuccess(false), cmDocumentList))
            }
        }, articleId)

        return data
    }

    /**
     * Same pattern as loadChemicalDetail, with the DOCUMENTS sync type keyed by uid and articleId.
     */
    fun loadChemicalDocuments(uid: String, articleId: String):  LiveData<Result<ArticleDocumentsData>> {

        val data = MutableLiveData<Result<ArticleDocumentsData>>()

        mService.getChemicalDocuments(
                object : LiveDataResponseReceiver<String, ArticleDocumentsData>(data) {
                    override fun onResponse(response: Response<ArticleDocumentsData>?) {
                        SyncChemicalDatabaseTask(DOCUMENTS, mDatabase, uid, articleId)
                                .execute(response?.data)

                        super.onResponse(response)
                    }
                },
                null, articleId, false, null, null)

        return data
    }

    /**
     * The response is written under the uid and articleId. getChemicalDetail(uid, code) reads it
     * back from the database.
     */
    fun loadChemicalDetail(uid: String, articleId: String): LiveData<Result<Detail>> {

        val data = MutableLiveData<Result<Detail>>()

        mService.getChemicalDetail(
                object : LiveDataResponseReceiver<String, Detail>(data) {
                    override fun onResponse(response: Response<Detail>?) {
                        SyncChemicalDatabaseTask(DETAIL, mDatabase, uid, articleId)
                                .execute(response?.data)

                        super.onResponse(response)
                    }
                },
                null, articleId, false, null, null)

        return data
    }

    /**
     * A null filter forwards everything. With a filter, only successful results are filtered in
     * memory, and any other result is forwarded unchanged. The risk assessments are requested with
     * useCache = true. Observation uses observeForever, so it does not depend on a lifecycle
     * owner.
     */
    fun loadRiskAssessmentsUseFilter(filter: Filter?): MutableLiveData<Result<RiskAssessmentList>> {
        val data = MutableLiveData<Result<RiskAssessmentList>>()

        if(filter == null) {
            // Every result is forwarded, so an error from loadRiskAssessments reaches observers
            // as well.
            loadRiskAssessments(true).observeForever {
                data.postValue(it)
            }
        } else {
            loadRiskAssessments(true).observeForever {
                if(it?.status?.isSuccess == true) {
                    val riskAssessmentList : RiskAssessmentList? = it.data
                    if(!filter.isEmpty()) {
                        val ql = filter.query.toString()
                        val list = riskAssessmentList?.riskAssessments
                        if(filter.isFilterAndQuery()) {
                            // ql1: assignee matches whose uid contains the query, ignoring case.
                            // ql2: all assignee matches. The elvis operator binds tighter than &&,
                            // so a null uid counts as no match.
                            val ql1 = (list
                                    ?.filter { riskAssessmentData -> riskAssessmentData?.uid
                                            ?.contains(ql, true) ?: false && riskAssessmentData.riskAssessmentContainsAssignees(filter.name)
                                    }?.filterNotNull() ?: emptyList())
                            val ql2 = list
                                    ?.filter { riskAssessmentData -> riskAssessmentData
                                            .riskAssessmentContainsAssignees(filter.name) }

                            // The query lists below hold only assignee matches (ql1 checks the
                            // assignee itself), so each entry posted satisfies both criteria.
                            val ql3 = ql2?.filter { riskAssessmentData -> riskAssessmentData?.assessmentName?.contains(ql, true) ?: false }
                            val ql4 = ql2?.filter { riskAssessmentData -> riskAssessmentData?.description?.contains(ql, true) ?: false }
                            // ql5: the subset of the non-null assignee matches that the extension
                            // selects for the query, going by article number or title.
                            val ql5 = (ql2?.filterNotNull()?.let { riskAssessmentData ->
                                riskAssessmentData.riskAssessmentsContainingQueryStringInArticleNumberOrArticleTitle(ql)
                            } ?: emptyList())

                            // && binds tighter than ||. This is true when nobody matches the
                            // assignee filter, or when no assignee match matches the query by uid,
                            // article, name or description; either way an empty list is posted.
                            val filtered = ql2.isNullOrEmpty() || ql1.isEmpty() && ql5.isEmpty() && ql3.isNullOrEmpty() && ql4.isNullOrEmpty()

                            // maxI is the size of the largest query match list. Example: 5
                            // assignee matches, 2 uid hits and 1 name hit give maxI = 2, so
                            // assigned is true and the up to 3 distinct query hits are posted. If
                            // every assignee match's description contains the query, maxI = 5,
                            // assigned is false and all 5 are posted.
                            val maxI = maxOf(maxOf(ql1.size, ql5.size), maxOf(ql3?.size ?: 0, ql4?.size ?: 0))
                            // The elvis operator binds tighter than !=, so this reads (ql2 size or
                            // 0) != maxI.
                            val assigned = ql2?.size ?: 0 != maxI
                            if (!filtered) {
                                if (assigned) {
                                    // When the assignee matches outnumber every query match list,
                                    // the article, uid, name and description matches are posted,
                                    // article matches first. There are never fewer, as every query
                                    // match is an assignee match. Equal counts fall through to the
                                    // union below, which then holds just the assignee matches.
                                    if (ql2?.size ?: 0 > maxI) {
                                        val riskAssessmentResult: ArrayList<RiskAssessmentData> = ArrayList()
                                        riskAssessmentResult.addAll(ql5)
                                        riskAssessmentResult.addAll(ql1)
                                        riskAssessmentResult.addAll(ql3?.filterNotNull() ?: emptyList())
                                        riskAssessmentResult.addAll(ql4?.filterNotNull() ?: emptyList())
                                        // toSet keeps the first occurrence of each entry in
                                        // insertion order, so duplicates across lists collapse by
                                        // RiskAssessmentData equality while the article-first
                                        // order is kept.
                                        postRiskAssessmentResult(data, riskAssessmentResult.toSet().toList())
                                    } else {
                                        postRiskAssessmentResult(data, ql2?.filterNotNull() ?: emptyList())
                                    }
                                } else {
                                    val riskAssessmentResult: ArrayList<RiskAssessmentData> = ArrayList()
                                    riskAssessmentResult.addAll(ql1)
                                    riskAssessmentResult.addAll(ql2?.filterNotNull() ?: emptyList())
                                    riskAssessmentResult.addAll(ql5)
                                    riskAssessmentResult.addAll(ql3?.filterNotNull() ?: emptyList())
                                    riskAssessmentResult.addAll(ql4?.filterNotNull() ?: emptyList())
                                    // ql1 comes first, so uid hits lead; the rest of ql2 follows,
                                    // and the later lists add nothing new because every one of
                                    // their entries is already in ql2.
                                    postRiskAssessmentResult(data, riskAssessmentResult.toSet().toList())
                                }
                            } else {
                                postRiskAssessmentResult(data, emptyList())
                            }
                        } else {
                            // Not filter-and-query: any single criterion is enough. Matches by
                            // uid, name or description come first, then assignee matches, then
                            // article matches, with no duplicates added. This branch passes the
                            // raw filter.query to the article check, not the string ql.
                            val safe = list?.filter { it?.uid?.contains(ql, true) ?: false || it?.assessmentName?.contains(ql, true) ?: false || it?.description?.contains(ql, true) ?: false }?.toMutableList() ?: mutableListOf()
                            list?.filter { riskAssessmentData -> riskAssessmentData.riskAssessmentContainsAssignees(filter.name) }?.forEach {
                                if (!safe.contains(it)) {
                                    safe.add(it)
                                }
                            }
                            list?.forEach { riskAssessmentData: RiskAssessmentData? ->
                                if (hasQueryInArticleStrings(filter.query, riskAssessmentData?.assessmentProducts, riskAssessmentData?.firstAidProducts, riskAssessmentData?.wasteHandlingProducts, riskAssessmentData?.personalProtectiveProducts)
                                    && !safe.contains(riskAssessmentData)
                                ) {
                                    safe.add(riskAssessmentData)
                                }
                            }
                            postRiskAssessmentResult(data, safe.filterNotNull())
                        }
                    } else {
                        data.postValue(it)
                    }
                }
            }
        }
        return data
    }

    /**
     * True if any non-null product list holds at least one product that the extension matches
     * against the query. Null lists are skipped, and no lists give false. The loop keeps scanning
     * after a hit, but the result stays true.
     */
    private fun hasQueryInArticleStrings(query: String?, vararg productList: List<Product>?): Boolean {
        var hasQuery = false
        for (products in productList) {
            if (products?.filter {
                        it.containsProductMatchingQueryInArticleNumberOrArticleTitle(query)
                    }?.isNotEmpty() == true) hasQuery = true
        }
        return hasQuery
    }

    /**
     * Every filtered list is posted as a success built with createSuccess(true), wrapped in a new
     * RiskAssessmentList.
     */
    private fun postRiskAssessmentResult(data: MutableLiveData<Result<RiskAssessmentList>>, valueToPost: List<RiskAssessmentData>) {
        data.postValue(Result(Status.createSuccess(true), RiskAssessmentList(valueToPost)))
    }


    /**
     * Only onError is overridden here. The received ErrorList is discarded and replaced by a
     * Result carrying Repository.ERROR_RISK_ASSESSMENT and no data, which callers such as
     * loadRiskAssessmentsUseFilter forward unchanged. Nothing is written to the database.
     */
    fun loadRiskAssessments(useCache: Boolean): LiveData<Result<RiskAssessmentList>> {
        val data = MutableLiveData<Result<RiskAssessmentList>>()

        mService.getRiskAssessments(
                object : LiveDataResponseReceiver<String, RiskAssessmentList>(data) {
                    override fun onError(error: ErrorList?) {
                        data.postValue(Result(Status.createError(Repository.ERROR_RISK_ASSESSMENT), null))
                    }
                },
                useCache)

        return data
    }


    /**
     * Filtered reads are not cached, so each call returns a new DAO LiveData. The assignee where
     * clause is used only when filter.value is non-null and the type is EMPLOYEE or DEPARTMENT.
     * Otherwise the summaries are queried by uid and filter.query alone.
     */
    fun getChemicalData(uid: String, filter: Filter?): LiveData<List<Summary>> {
        if(filter == null) {
            return getChemicalData(uid)
        }
        val dao = mDatabase.chemicalDao()
        val user = filter.value
        val query = ChemicalDaoExtension.getAssigneeByUidWhereClause(uid, user, filter.query)
        val type = filter.type
        if (user != null && (type == Filter.Type.EMPLOYEE || type == Filter.Type.DEPARTMENT)) {
            return dao.getSummariesByAssignee(query)
        } else {
            return dao.getSummaries(uid, filter.query)
        }
    }

    /**
     * Repeated calls with the same uid return the same LiveData instance, so all observers share
     * one database query.
     */
    fun getChemicalData(uid: String): LiveData<List<Summary>> {

        var data: LiveData<List<Summary>>? = mData[uid]

        if(data == null) {
            data = mDatabase.chemicalDao().getSummaries(uid, null)

            mData[uid] = data
        }

        return data
    }

    /**
     * The return type is fully qualified because the imported Detail is the network model, while
     * this is the database entity.
     */
    fun getChemicalDetail(uid: String,
                          code: String): LiveData<eu.galdarex.bgrouplibrary.data.db.chemical.Detail> {
        return mDatabase.chemicalDao().getDetail(uid, code)
    }

    fun getChemicalDocuments(uid: String, articleId: String): LiveData<List<ChemicalDocument>> {
        return mDatabase.chemicalDao().getDocuments(uid, articleId)
    }

    /**
     * Each database emission is rebuilt into a tree and filtered by category, so the result
     * follows database changes. A null nameFilter reads all entries for the uid; otherwise the
     * DAO's name-filtered query is used.
     */
    fun getOrganizationEntries(uid: String,
                               category: Category,
                               nameFilter: String?):
            LiveData<List<HierarchicalOrganizationEntry>> {

        val data = MediatorLiveData<List<HierarchicalOrganizationEntry>>()

        if(nameFilter == null) {
            data.addSource(mDatabase.chemicalDao().getOrganizationEntries(uid)) { input ->
                data.postValue(mapOrganizationEntries(category, input))
            }
        }
        else {
            data.addSource(mDatabase.chemicalDao().getOrganizationEntries(uid, nameFilter)) { input ->
                data.postValue(mapOrganizationEntries(category, input))
            }
        }

        return data
    }

    /**
     * Two passes are needed: the first creates one node per uid, so that the second can link
     * parents that appear later in the list. A parent uid that is not in the data leaves the
     * node's parent null, so that node counts as a root. Null data gives an empty list. Results
     * follow the map's insertion order, which is the first occurrence of each uid.
     */
    private fun mapOrganizationEntries(category: Category, data: List<OrganizationEntry>?): List<HierarchicalOrganizationEntry> {
        val organizationTree = mutableMapOf<String, HierarchicalOrganizationEntry>()

        data?.forEach {
            organizationTree[it.uid] =
                    HierarchicalOrganizationEntry(null, it, mutableListOf())
        }

        data?.forEach { entry ->
            val node = organizationTree[entry.uid]
            val parent = organizationTree[entry.parent]

            node?.let {
                it.parent = parent

                // An empty parent uid adds no child link; a non-empty parent uid that is not in
                // the data finds no node, so nothing is added either.
                if(entry.parent.isNotEmpty()) {
                    organizationTree[entry.parent]?.children?.add(it)
                }
            }
        }

        return when(category)
        {
            Category.USER -> organizationTree.values.filter { it.entry?.category == Category.USER}
            // DEPARTMENT keeps every level-0 entry, whatever its category, plus department entries
            // whose parent is not among the loaded entries. A department under a known parent is
            // reachable only through that parent's children.
            Category.DEPARTMENT -> organizationTree.values.filter {
                if(it.entry?.level == 0)
                {
                    true
                }
                else
                {
                    it.entry?.category == category && it.parent == null
                }
            }
        }
    }

    /**
     * Reads one summary from the database by uid and articleId; nothing here fetches it from the
     * network.
     */
    fun getSummary(uid: String, articleId: String): LiveData<Summary> {
        return mDatabase.chemicalDao().getSummary(uid, articleId)
    }

    /**
     * Network only, like loadWorkPlaceInstructionCard: the safety data sheet list is posted as a
     * success built with createSuccess(false), and nothing is stored.
     */
    fun getSecurityDataSheet(articleId: String): LiveData<Result<CmSdsDocumentList>> {

        val data = MutableLiveData<Result<CmSdsDocumentList>>()

        mService.getSecurityDataSheet( object : LiveDataResponseReceiver<CmSdsDocumentList, CmSdsDocumentList>(data){
            override fun onResponse(cmSdsDocumentList: CmSdsDocumentList) {
                data.postValue(Result(Status.createSuccess(false), cmSdsDocumentList))
            }
        }, articleId)

        return data    }

}
