/*
 * Turns chemical-product server responses into local database rows on a background thread,
 * choosing one converter by the task's Type and applying it to the first argument passed to
 * execute. Each converter builds entity objects from the response, filling missing ids with
 * "nullValue" and missing text with "", and stamps every row with the task's uid. Organization,
 * summary and document data are written by clearing or deleting the old rows and inserting the new
 * ones inside one runInTransaction block. The detail converter inserts one row directly. The
 * detail and document converters do nothing unless an article id was given.
 */
package eu.galdarex.bgrouplibrary.database.task

import android.os.AsyncTask
import android.text.TextUtils

import com.calvitro.mobile.lib.commerce.data.chemical.Detail
import com.calvitro.mobile.lib.commerce.data.chemical.OrganisationTree
import com.calvitro.mobile.lib.commerce.data.chemical.ProductList
import com.calvitro.mobile.lib.commerce.data.product.data.ArticleDocumentsData
import com.calvitro.mobile.lib.commerce.data.product.data.SingleDocumentData

import eu.galdarex.bgrouplibrary.data.db.chemical.ApplicationArea
import eu.galdarex.bgrouplibrary.data.db.chemical.ApplicationAreaList
import com.calvitro.mobile.lib.commerce.data.chemical.Assignee
import eu.galdarex.bgrouplibrary.data.db.chemical.AssigneeList
import eu.galdarex.bgrouplibrary.data.db.chemical.Category
import eu.galdarex.bgrouplibrary.data.db.chemical.ChemicalDocument
import eu.galdarex.bgrouplibrary.data.db.chemical.Document
import eu.galdarex.bgrouplibrary.data.db.chemical.DocumentList
import eu.galdarex.bgrouplibrary.data.db.chemical.Hazard
import eu.galdarex.bgrouplibrary.data.db.chemical.HazardList
import eu.galdarex.bgrouplibrary.data.db.chemical.HazardNote
import com.calvitro.mobile.lib.commerce.data.chemical.HazardNoteList
import eu.galdarex.bgrouplibrary.data.db.chemical.OrganizationEntry
import eu.galdarex.bgrouplibrary.data.db.chemical.Summary
import eu.galdarex.bgrouplibrary.data.db.chemical.UidList
import eu.galdarex.bgrouplibrary.database.Database

/**
 * mUid is written as the owner of every stored row. mArticleId is read only by the DETAIL and
 * DOCUMENTS paths, which return early when it is null.
 */
class SyncChemicalDatabaseTask(private val mType: Type,
                               private val mDatabase: Database,
                               private val mUid: String?,
                               private val mArticleId: String? = null):
        AsyncTask<Any, Void, Void>() {
    enum class Type {
        SUMMARY, DETAIL, DOCUMENTS, ORGANIZATION
    }

    /**
     * Only data[0] is used, and it is cast to the response class that matches mType, so the caller
     * must pass an object of that class. An empty argument list ends the task without touching the
     * database.
     */
    override fun doInBackground(vararg data: Any?): Void? {

        if (data.isEmpty()) {
            return null
        }

        when (mType) {
            Type.SUMMARY -> syncSummaries(data[0] as ProductList)
            Type.DETAIL -> syncDetail(data[0] as Detail)
            Type.DOCUMENTS -> syncDocuments(data[0] as ArticleDocumentsData)
            Type.ORGANIZATION -> syncOrganization(data[0] as OrganisationTree)
        }

        return null
    }

    /**
     * The root's own uid becomes the parent of its direct children, which are stored at level 0.
     * The whole tree is flattened into the list before the database is touched, so the clear and
     * the insert run back to back in one transaction block.
     */
    private fun syncOrganization(data: OrganisationTree?) {

        val entries = mutableListOf<OrganizationEntry>()
        workTree(0, entries, data?.uid, data)

        mDatabase.runInTransaction {
            val dao = mDatabase.chemicalDao()
            dao.clearOrganization()
            dao.insertOrganizationEntry(entries.toTypedArray())
        }
    }

    /**
     * Walks the tree depth-first. At each node it adds users, then departments, then each
     * department's subtree, then subsidiaries, then each subsidiary's subtree. Example: a root
     * with user U, department D (containing user V) and subsidiary S gives the rows U(0), D(0),
     * V(1, parent D), S(0). A null level is treated as 0.
     */
    private fun workTree(level: Int?, entries: MutableList<OrganizationEntry>, parent: String?, data: OrganisationTree?) {

        val level = level?: 0
        val subLevel = level + 1

        // level: current level, parent: uid of parent tree
        // add users to list
        data?.users?.forEach {
            // Only users carry a role. Departments and subsidiaries store "" in that position.
            entries.add(OrganizationEntry(
                    level,
                    mUid?: "nullValue",
                    parent ?: "",
                    it?.uid?: "nullValue",
                    it?.name?: "",
                    it?.userRole?: "",
                    Category.USER,
                    it?.nrOfProducts?: 0
            ))
        }

        // add departments to list
        data?.departments?.forEach {
            entries.add(OrganizationEntry(
                    level,
                    mUid?: "nullValue",
                    parent ?: "",
                    it?.uid?: "nullValue",
                    it?.name?: "",
                    "",
                    Category.DEPARTMENT,
                    it?.nrOfProducts?: 0
            ))
        }

        // process the subtrees of the departments
        data?.departments?.forEach {
            // Passing the department's uid and subLevel makes its members children of that
            // department, one level deeper.
            workTree(subLevel, entries, it?.uid, it)

        }
        // add subsidiaries to list
        data?.subsidiaries?.forEach {
            // Subsidiaries are stored with Category.DEPARTMENT and an empty role, like
            // departments. In the list they come after all department subtrees of this node.
            entries.add(OrganizationEntry(
                    level,
                    mUid?: "nullValue",
                    parent?: "",
                    it?.uid?: "nullValue",
                    it?.name?: "",
                    "",
                    Category.DEPARTMENT,
                    it?.nrOfProducts?: 0
            ))
        }
        // process the subtrees of the subsidiaries
        data?.subsidiaries?.forEach {
            workTree(subLevel, entries, it?.uid, it)
        }
    }


    /**
     * Builds one Summary per product, with its assignees and pictogram hazards. All stored
     * summaries are then cleared and replaced in one transaction block.
     */
    private fun syncSummaries(data: ProductList?) {
        val summaries = mutableListOf<Summary>()

        data?.data?.forEach {
            val assignees = mutableListOf<Assignee>()
            val assigneesUids = mutableListOf<String>()
            val hazards = mutableListOf<Hazard>()

            it?.assignedTo?.forEach {
                val assignee = Assignee(
                    uid = it?.uid?: "nullValue",
                    name = it?.name,
                    isUser = it?.isUser ?: false,
                    isCustomer = it?.isCustomer ?: false,
                    isDepartment = it?.isDepartment ?: false,
                    pk = it?.pk ?: ""
                )
                assignees.add(assignee)

                // This uid list is filled in the same loop and with the same fallback as the
                // assignee objects, so index i refers to the same assignee in both lists.
                assigneesUids.add(it?.uid?: "nullValue")
            }

            // TextUtils.isEmpty is true for both null and "", so null and empty pictogram names
            // are skipped.
            it?.pictogramms?.filter { !TextUtils.isEmpty(it) }?.forEach {
                hazards.add(Hazard(it?: "nullValue"))
            }

            // The article number falls back to the display number, and then to "nullValue". The
            // display number itself defaults to "", and the owner defaults to "mUidnullValue".
            val summary = Summary(
                it?.articleNumber?: it?.articleNumberDisplay?: "nullValue",
                it?.articleNumberDisplay?: "",
                mUid?: "mUidnullValue",
                it?.articleTitle?: "",
                it?.baseProductNumber,
                it?.previewPicture?: "",
                assignees = AssigneeList(assignees),
                assigneesUids = UidList(assigneesUids),
                hazards = HazardList(hazards)
            )

            summaries.add(summary)
        }
        mDatabase.runInTransaction {
            val dao = mDatabase.chemicalDao()
            dao.clearSummaries()
            dao.insertSummaries(summaries.toTypedArray())
        }
    }
    /**
     * The stored row takes its article number from mArticleId, not from the response. Unlike the
     * other converters, it is inserted with a single DAO call and no transaction block. Every list
     * is built twice, once for the plain fields and once for the B fields.
     */
    private fun syncDetail(data: Detail){

        if (mArticleId == null) {
            return
        }

        val detailHazards = mutableListOf<Hazard>()
        val detailHazardsB = mutableListOf<Hazard>()
        val detailEUH = mutableListOf<HazardNote>()
        val detailH = mutableListOf<HazardNote>()
        val detailP = mutableListOf<HazardNote>()
        val detailEUHB = mutableListOf<HazardNote>()
        val detailHB = mutableListOf<HazardNote>()
        val detailPB = mutableListOf<HazardNote>()
        val detailDocuments = mutableListOf<Document>()
        val detailApplicationTimes = mutableListOf<ApplicationArea>()

        data.applicationAreas?.filterNotNull()?.filter { !TextUtils.isEmpty(it) }?.forEach {
            detailApplicationTimes.add(ApplicationArea(it))
        }

        data.pictogramms?.filterNotNull()?.filter { !TextUtils.isEmpty(it) }?.forEach {
            detailHazards.add(Hazard(it))
        }

        data.pictogramsB?.filterNotNull()?.filter { !TextUtils.isEmpty(it) }?.forEach {
            detailHazardsB.add(Hazard(it))
        }

        // The product PDF link, when present, is the only entry in the detail's document list.
        if (data.productPDFDownloadLink != null) {
            detailDocuments.add(Document(data.productPDFDownloadLink!!))
        }

        // When both lists have the same size, positions where the code or the text is null are
        // dropped together, so the remaining pairs stay aligned.
        syncHazardNotes(keepPaired(data.euhCodes, data.euhTexts), keepPaired(data.euhTexts, data.euhCodes), detailEUH)
        syncHazardNotes(keepPaired(data.hcodes, data.htexts), keepPaired(data.htexts, data.hcodes), detailH)
        syncHazardNotes(keepPaired(data.pcodes, data.ptexts), keepPaired(data.ptexts, data.pcodes), detailP)

        syncHazardNotes(keepPaired(data.euhCodesB, data.euhTextsB), keepPaired(data.euhTextsB, data.euhCodesB), detailEUHB)
        syncHazardNotes(keepPaired(data.hcodesB, data.htextsB), keepPaired(data.htextsB, data.hcodesB), detailHB)
        syncHazardNotes(keepPaired(data.pcodesB, data.ptextsB), keepPaired(data.ptextsB, data.pcodesB), detailPB)

        val detail = eu.galdarex.bgrouplibrary.data.db.chemical.Detail()
        detail.articleNumber = mArticleId
        detail.userid = mUid?: "nullValue"

        detail.productImage = data.productImage
        detail.title = data.title
        detail.brand = data.brand
        detail.packagingUnit = data.packagingUnit
        detail.applicationAreas = ApplicationAreaList(detailApplicationTimes)
        detail.linkToShopPDS = data.linkToShopPDS

        detail.container = data.container
        detail.content = data.content
        detail.flashPoint = data.flashPoint
        detail.waterHazardClass = data.waterHazardClass
        detail.storageClass = data.storageClass

        detail.firstAidMeasuresInhale = data.firstAidMeasuresInhale
        detail.firstAidMeasuresSkin = data.firstAidMeasuresSkin
        detail.firstAidMeasuresEye = data.firstAidMeasuresEye
        detail.firstAidMeasuresChoke = data.firstAidMeasuresChoke

        detail.availableDocuments = DocumentList(detailDocuments)

        detail.hazards = HazardList(detailHazards)
        detail.hazardsB = HazardList(detailHazardsB)

        detail.euhHazardNotes = HazardNoteList(detailEUH)
        detail.hHazardNotes = HazardNoteList(detailH)
        detail.pHazardNotes = HazardNoteList(detailP)

        detail.euhHazardNotesB = HazardNoteList(detailEUHB)
        detail.hHazardNotesB =  HazardNoteList(detailHB)
        detail.pHazardNotesB = HazardNoteList(detailPB)

        detail.cmVideos = data.cmVideos

        mDatabase.chemicalDao().insertDetail(detail)
    }

    /**
     * Example with equal sizes: codes [H1, null, H3] and texts [t1, t2, null] keep only index 0,
     * so codes become [H1] and texts become [t1]. When either list is null or the sizes differ,
     * only the nulls of this list are removed, and the two results may then differ in length.
     */
    private fun keepPaired(list: List<String?>?, other: List<String?>?): List<String>? {
        if (list == null || other == null || list.size != other.size) {
            return list?.filterNotNull()
        }
        return list.filterIndexed { i, s -> s != null && other[i] != null }.filterNotNull()
    }

    /**
     * Pairs codes and texts by index. If either list is null or their sizes differ, nothing is
     * added, so the stored note list for that group is empty.
     */
    private fun syncHazardNotes(codes: List<String>?, descriptions: List<String>?, target: MutableList<HazardNote>){
        if (codes == null || descriptions == null) {
            return
        }
        if (codes.size != descriptions.size) {
            return
        }
        for (i in codes.indices) {
            target.add(HazardNote(codes[i], descriptions[i]))
        }
    }

    /**
     * Documents are added first, then datasheets, and ids count from 0 across both lists. Example:
     * two documents and one datasheet get ids 0 and 1 ("document") and 2 ("datasheet"). The stored
     * rows for this uid and article are deleted and replaced in one transaction block.
     */
    private fun syncDocuments(data: ArticleDocumentsData?){
        if (mArticleId == null) {
            return
        }

        var id: Long = 0
        val documents = mutableListOf<ChemicalDocument>()

        data?.documents?.forEach { document ->
            documents.add(createDocument(id++, mUid?: "nullValue", mArticleId, "document", data!!.articleDescription, document))
        }

        data?.datasheets?.forEach { document ->
            documents.add(createDocument(id++, mUid?: "nullValue", mArticleId, "datasheet", data!!.articleDescription, document))
        }

        mDatabase.runInTransaction {
            val dao = mDatabase.chemicalDao()
            dao.deleteDocuments(mUid, mArticleId)
            dao.insertDocuments(documents.toTypedArray())
        }

    }

    /**
     * The type argument records which response list the entry came from. A missing title is stored
     * as "", while the other document fields are passed through as they are.
     */
    private fun createDocument(id: Long, userid: String, articleId: String, type: String, description: String, document: SingleDocumentData): ChemicalDocument {
        return ChemicalDocument(id, articleId, userid, description, document.docTypeID, type, document.title?: "", document.downloadURL, document.languageCode, document.countryCode, document.docTypeName)
    }
}
