package viewmodels

import androidx.lifecycle.ViewModel
import app.api2.ComplaintApi
import app.ui.common.ApiClient
import com.calvitro.mobile.lib.commerce.data.user.AddressList
import eu.galdarex.bgrouplibrary.data.aftersales.AfterSalesArticle
import eu.galdarex.bgrouplibrary.data.aftersales.ComplaintType
import eu.galdarex.bgrouplibrary.data.aftersales.ReturnReason
import eu.galdarex.bgrouplibrary.data.aftersales.UpdateAfterSalesProcessData
import eu.galdarex.bgrouplibrary.data.aftersales.request.RepairEntryRequestBody
import eu.galdarex.bgrouplibrary.repository.BaseRepository
import eu.galdarex.bgrouplibrary.repository.ResultWrapper

/**
 * The requests of the after-sales flow (return, complaint, repair) against the complaints
 * service of the logged-in user. Every call blocks, so callers run it on Dispatchers.IO; the
 * results are ResultWrappers as BaseRepository.executeCall builds them.
 */
class AfterSalesViewModel : ViewModel() {

    private val api: ComplaintApi
        get() = BaseRepository.getService(ComplaintApi::class.java)

    private val userId: String
        get() = ApiClient.client.resolveUserId(null)

    /** Starts a process for the order; the result carries the process code the later calls use. */
    fun createProcess(orderNumber: String, complaintType: ComplaintType): ResultWrapper<Any?> =
        BaseRepository.executeCall(api.startComplaint(userId, orderNumber, complaintType))

    /** The articles chosen on the first page, for the process with [code]. */
    fun submitArticles(code: String, articles: List<AfterSalesArticle>): ResultWrapper<Any?> =
        BaseRepository.executeCall(api.updateComplaintEntries(userId, code, articles))

    fun repairEntry(body: RepairEntryRequestBody): ResultWrapper<Any?> =
        BaseRepository.executeCall(api.submitRepairEntry(userId, body))

    fun updateAfterSalesProcess(processData: UpdateAfterSalesProcessData): ResultWrapper<Any?> =
        BaseRepository.executeCall(api.updateComplaint(userId, processData))

    /** Sends the finished process. */
    fun submitReturn(code: String): ResultWrapper<Any?> =
        BaseRepository.executeCall(api.submitComplaint(userId, code))

    /** Drops the process with [code], as when the user aborts the flow. */
    fun cancelProcess(code: String): ResultWrapper<Any?> =
        BaseRepository.executeCall(api.deleteComplaint(userId, code))

    /** The order entries the process with [code] can cover. */
    fun loadOrderHistoryDetail(code: String?): ResultWrapper<Any?> =
        BaseRepository.executeCall(api.getComplaintEntries(userId, code))

    /** The reasons offered for [complaintType]; empty when the request fails. */
    @Suppress("UNCHECKED_CAST")
    fun fetchReturnReasons(complaintType: ComplaintType): List<ReturnReason> =
        BaseRepository.executeCall(api.getReturnReasons(userId, complaintType)).data as List<ReturnReason>? ?: emptyList()

    /** The pick-up addresses for the process with [code]; null when the request fails. */
    fun getAddresses(code: String): AddressList? =
        BaseRepository.executeCall(api.getComplaintAddresses(userId, code)).data as AddressList?
}
