/*
 * Receiver that turns web-service callbacks into ResultWrapper values posted to one LiveData,
 * choosing the payload type by the integer kind given at construction. On success, kind 0 posts a
 * CmSdsDocumentList, kind 2 a CmDocumentList and kind 3 a CmsContentPage. Kind 1 overrides only
 * onError(ErrorList), posting RISK_ASSESSMENT_ERROR, and leaves its other callbacks to
 * CacheWritingReceiver. Kind 3 routes every error callback through onError(ErrorList), so a CMS
 * failure still posts a page together with the server's first message. Each other case falls
 * through to the parent's handling.
 */
package eu.galdarex.bgrouplibrary.repository

import androidx.lifecycle.MutableLiveData
import com.calvitro.mobile.lib.http.error.ErrorList
import eu.galdarex.bgrouplibrary.data.chemical.CmDocumentList
import eu.galdarex.bgrouplibrary.data.chemical.CmSdsDocumentList
import com.calvitro.mobile.lib.commerce.data.chemical.RiskAssessmentList
import eu.galdarex.bgrouplibrary.data.cms.CmsContentPage
import eu.galdarex.bgrouplibrary.repository.receivers.CacheWritingReceiver
import com.calvitro.mobile.lib.http.response.Response as ResponseWrapper
open internal class DocumentResultReceiver: CacheWritingReceiver<Any?> {

    private val kind: Int
    /**
     * The same object as the parent's LiveData, kept untyped so each kind can cast it to its own
     * ResultWrapper type.
     */
    private val liveData2: MutableLiveData<*>

    @Suppress("UNCHECKED_CAST")
    constructor(liveData: MutableLiveData<*>, kind: Int): super(liveData as MutableLiveData<ResultWrapper<Any?>>) {
        this.liveData2 = liveData;
        this.kind = kind;
    }

    override fun onError(p0: ResponseWrapper<*>?) {

        when(kind) {

            // For CMS requests the response's data is taken as an ErrorList; a null response
            // passes null on.
            3 ->

            onError(p0?.data as ErrorList?)

            else ->

            super.onError(p0)

        }

    }

    override fun onError(p0: ErrorList?) {

        when(kind) {

            3 ->

            {

                @Suppress("UNCHECKED_CAST")
                var liveData = this.liveData2 as MutableLiveData<ResultWrapper<CmsContentPage>?>
                // The error has code 0 and the first server message, or null if there is none; the
                // data is an empty page, not null.
                var result = ResultWrapper<CmsContentPage>(ResultStatus.ofError(RepositoryError(0, p0?.errors?.firstOrNull()?.message)), CmsContentPage(emptyList(), emptyList()))
                liveData.postValue(result)

            }

            1 ->

            {

                @Suppress("UNCHECKED_CAST")
                var liveData = this.liveData2 as MutableLiveData<ResultWrapper<RiskAssessmentList>?>
                // Any server message is dropped: observers get the fixed code 1980 and null data.
                var result = ResultWrapper<RiskAssessmentList>(ResultStatus.ofError(BaseRepository.RISK_ASSESSMENT_ERROR), null)
                liveData.postValue(result)

            }

            else -> super.onError(p0)

        }

    }

    override fun onErrorList(p0: ResponseWrapper<*>?) {

        when(kind) {

            3 ->

            onError(p0?.data as ErrorList?)

            else ->

            super.onErrorList(p0)

        }

    }

    override fun onResponse(p0: Any?) {

        when(kind) {

            2 ->

            {

                @Suppress("UNCHECKED_CAST")
                var liveData = this.liveData2 as MutableLiveData<ResultWrapper<CmDocumentList>?>
                var result = ResultWrapper<CmDocumentList>(ResultStatus.ofSuccess(false), p0 as CmDocumentList)
                liveData.postValue(result)

            }

            0 ->

            {

                @Suppress("UNCHECKED_CAST")
                var liveData = this.liveData2 as MutableLiveData<ResultWrapper<CmSdsDocumentList>?>
                var result = ResultWrapper<CmSdsDocumentList>(ResultStatus.ofSuccess(false), p0 as CmSdsDocumentList)
                liveData.postValue(result)

            }

            3 ->

            {



                // A null body posts nothing for kind 3, so the LiveData keeps its previous value.
                p0?.let {

                    @Suppress("UNCHECKED_CAST")
                    var liveData = this.liveData2 as MutableLiveData<ResultWrapper<CmsContentPage>?>

                    var result = ResultWrapper<CmsContentPage>(ResultStatus.ofSuccess(false), p0 as CmsContentPage)

                    liveData.postValue(result)

                }

            }

            else -> super.onResponse(p0)

        }

    }

}
