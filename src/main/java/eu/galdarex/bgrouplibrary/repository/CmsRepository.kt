/*
 * Loads CMS content through two paths: load goes through the callback-based BgroupServiceHelper
 * and reports by posting to a LiveData, while loadNewFeatures and loadNotifications use Retrofit
 * through execute and return a Result directly. fetchPictures hands image downloading to a one-off
 * background thread and delivers through the LiveData it is given. loadNotifications flattens all
 * notification components into a single ticker-style string.
 */
package eu.galdarex.bgrouplibrary.repository

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.calvitro.mobile.lib.http.error.ErrorList
import com.calvitro.mobile.lib.http.response.Response

import eu.galdarex.bgrouplibrary.data.cms.AppVersionDTO
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent
import eu.galdarex.bgrouplibrary.data.cms.CmsComponentImageDownloader
import eu.galdarex.bgrouplibrary.data.cms.CmsContentPage
import eu.galdarex.bgrouplibrary.extensions.kotlin.append
import eu.galdarex.bgrouplibrary.network.retrofit.RetrofitService
import eu.galdarex.bgrouplibrary.repository.receivers.LiveDataResponseReceiver
import eu.galdarex.bgrouplibrary.service.BgroupServiceHelper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import app.ui.common.ApiClient as BgroupApplication
import eu.galdarex.bgrouplibrary.utils.SingletonHolder

import java.util.concurrent.Executors

/**
 * Repository for cms related calls.
 */
class CmsRepository private constructor(context: Context) : Repository(context) {

    companion object : SingletonHolder<CmsRepository, Context>(::CmsRepository)

    /**
     * Taken once from the application when the repository is constructed and reused by every load
     * call.
     */
    private val mService: BgroupServiceHelper = BgroupApplication.getOccServiceHelper()

    /**
     * Loads CMS-Data content
     *
     * @param pageId Page to load
     *
     */
    fun load(pageId: String?): LiveData<Result<CmsContentPage>> {
        /**
         * Returned to the caller straight away; values arrive later from the callbacks, which use
         * postValue so they can be delivered from a background thread.
         */
        val data = MutableLiveData<Result<CmsContentPage>>()
        mService.recommendationPage(object : LiveDataResponseReceiver<String, CmsContentPage>(data) {
            override fun onResponse(cmsContentPage: CmsContentPage?) {
                // A null page posts nothing, so observers receive no value in that case.
                cmsContentPage?.let {
                    data.postValue(Result(
                            Status.createSuccess(false),
                            cmsContentPage
                    ))
                }
            }

            // Both response-wrapped error callbacks unwrap the data and funnel into the ErrorList
            // handler below.
            override fun onErrorList(response: Response<ErrorList>?) = onError(response?.data)
            override fun onError(response: Response<ErrorList>?) = onError(response?.data)

            override fun onError(errorList: ErrorList?) {
                // Only the first error's message is kept, and it may be null; the error code is
                // always 0 and the data is an empty page so observers never receive null content.
                val message = errorList?.errors?.firstOrNull()?.message
                data.postValue(Result(
                        Status.createError(Error(0, message)),
                        CmsContentPage(emptyList(), emptyList())
                ))
            }
        }, pageId)
        return data
    }

    fun fetchPictures(
            components: List<CmsComponent>?,
            data: MutableLiveData<List<CmsComponent>>,
            cmsComponentImageDownloader: CmsComponentImageDownloader
    ) {
        // A new single-thread executor per call; shutdown right after submit still lets the queued
        // task run, then the thread ends, and this method returns before the download finishes.
        val executor = Executors.newSingleThreadExecutor()
        executor.submit(Runnable {
            cmsComponentImageDownloader.fetch(components, data)
        })
        executor.shutdown()
    }

    fun loadNewFeatures(appVersion: AppVersionDTO): Result<CmsContentPage> =
        execute(create(RetrofitService.Cms::class.java).newAppFeatures(appVersion))

    fun loadNotifications(): Result<String> {
        // "title: text" if both are present, otherwise the text, otherwise the title
        fun CmsComponent.notificationStringRepresentation(): String? {
            val header = content?.title
            val body = content?.text
            // If both title and text are blank, the title is returned as is, which may be null or
            // blank.
            return if (!header.isNullOrBlank() && !body.isNullOrBlank()) header.append(": ").append(body)
            else if (!body.isNullOrBlank()) body
            else header
        }

        val result = execute(create(RetrofitService.Cms::class.java).notification())
        val data = result?.data

        // Text is assembled only for a successful status with a non-empty list; otherwise the
        // fallback below applies.
        if (result != null && result.status?.isSuccess == true && !data.isNullOrEmpty()) {
            var text = ""
            var count = 0

            // Entries are joined with " +++ ", skipping the delimiter after the last non-null one,
            // e.g. three entries "A", "B", "C" give "A +++ B +++ C"; an entry with no text adds
            // nothing but still gets its delimiter.
            data.filterNotNull().forEach { notification ->
                text = text.append(notification.notificationStringRepresentation() ?: "") ?: text
                // Append special delimiter
                if (count != (data.filterNotNull().lastIndex)) text = text.append(" +++ ") ?: text
                count++
            }

            return Result(result.status, text)
        }

        // A null result becomes error 1111 with the localized common error text; a failed or empty
        // result keeps its own status; both return an empty string.
        val status = result?.status ?: Status.createError(
                Error.create(1111, LocalizationManager.localizeWithArgs("common_error").toString())
        )
        return Result(status, "")
    }

}
