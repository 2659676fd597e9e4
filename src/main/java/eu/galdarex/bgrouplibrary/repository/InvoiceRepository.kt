package eu.galdarex.bgrouplibrary.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api2.InvoiceApi
import app.ui.common.ApiClient
import com.calvitro.mobile.lib.commerce.data.user.Department
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.data.invoice.InvoiceTileData
import eu.galdarex.bgrouplibrary.utils.SingletonHolder
import kotlin.concurrent.thread

/**
 * The invoices of the current user: the list screen sends its own request through [context]'s
 * services; the dashboard tile reads the preview here.
 */
class InvoiceRepository private constructor(context: Context) {

    val context: Context = context.applicationContext

    /**
     * The invoice preview of the department (all departments when null), fetched off the main
     * thread; the holder gets the preview, or null when the request fails.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getInvoiceTileData(department: Department?, user: User?): MutableLiveData<InvoiceTileData?> {
        val data = MutableLiveData<InvoiceTileData?>()
        thread {
            val api = BaseRepository.getService(InvoiceApi::class.java) as InvoiceApi
            val result = BaseRepository.executeCall(api.getInvoicePreview(ApiClient.client.resolveUserId(null), department?.uid))
            data.postValue(if (result.state?.success == true) result.data as InvoiceTileData? else null)
        }
        return data
    }

    companion object : SingletonHolder<InvoiceRepository, Context>(::InvoiceRepository)
}
