/*
 * Runs the subscription screens' network calls. Each public method starts a coroutine on
 * ioDispatcher inside viewModelScope and returns a new MutableLiveData, which receives at most one
 * ResultWrapper through postValue. Most methods go through post, which forces the lazy
 * SecondaryRepository and then runs the Retrofit call through BaseRepository.executeCall.
 * loadSubscriptionDetails instead runs two helper objects one after the other; they share Ref
 * cells and merge their results through postCombinedResult, which also caches the merged
 * SubscriptionDetails.
 */
package app.remote

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api2.SubscriptionApi
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAsStringBySalesCompanyFormatPatternAndMillis
import app.ui.common.ApiClient
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.data.subscription.Subscription
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionData
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionDetails
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionInterval
import eu.galdarex.bgrouplibrary.repository.BaseRepository
import eu.galdarex.bgrouplibrary.repository.ResultStatus
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.repository.SecondaryRepository
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import retrofit2.Call

/**
 * The dispatcher is a constructor parameter so that a caller can run the request coroutines on
 * something other than Dispatchers.IO.
 */
class SubscriptionViewModel(application: Application, private val ioDispatcher: CoroutineDispatcher) :
    AndroidViewModel(application) {

    constructor(application: Application) : this(application, Dispatchers.IO)

    /**
     * No repository is built until something reads repository for the first time; every coroutine
     * body reads it before sending its request.
     */
    @JvmField internal val repositoryLazy = lazy {
        SecondaryRepository(application)
    }

    internal val repository by repositoryLazy

    /**
     * Set only when both fetches succeed, and kept until the next combined success; failures leave
     * the previous value in place.
     */
    var subscriptionDetails: SubscriptionDetails? = null

    /**
     * Posts exactly one outcome once both inputs are present. The subscription state is checked
     * first, so when both calls failed, the subscription's error is posted and the intervals error
     * is dropped. If both succeeded, the posted data is the new SubscriptionDetails.
     */
    fun postCombinedResult(
        subscriptionResult: ResultWrapper<Subscription>?,
        intervalsResult: ResultWrapper<ArrayList<SubscriptionInterval>>?,
        result: MutableLiveData<ResultWrapper<SubscriptionDetails>>
    ) {
        // This early return lets the first helper to finish call in without posting.
        if (subscriptionResult == null || intervalsResult == null) {
            return
        }
        if (subscriptionResult.state?.success == true) {
            if (intervalsResult.state?.success == true) {

                subscriptionDetails = SubscriptionDetails(subscriptionResult.data, intervalsResult.data)

                result.postValue(ResultWrapper(ResultStatus.ofSuccess(false), subscriptionDetails))
            } else {
                result.postValue(ResultWrapper(ResultStatus.ofError(intervalsResult.state!!.error), null))
            }
        } else {
            result.postValue(ResultWrapper(ResultStatus.ofError(subscriptionResult.state!!.error), null))
        }
    }

    fun createDefaultSubscription(): MutableLiveData<ResultWrapper<Subscription>> {

        val date = getDateAsStringBySalesCompanyFormatPatternAndMillis(getApplication<Application>(), System.currentTimeMillis())
        val defaultName = LocalizationManager
            .localizeWithArgs("subscription_create_subscription_default_name", arrayOf<Any>(date))
            .toString()

        // If the localized text already ends with the date it is used as is. Otherwise the date is
        // appended: for a text "Subscription " and a date string D, the name becomes "Subscription
        // D".
        var name = defaultName
        if (!name.endsWith(date)) {
            name = AppUtils.concatStrings(defaultName.trim(), " $date").toString()
        }

        // Returned before the request finishes; observers see the result only after postValue
        // reaches the main thread.
        val liveDataHolder = MutableLiveData<ResultWrapper<Subscription>>()

        viewModelScope.launch(ioDispatcher) {
            // initializes the repository
            repository
            val subscriptionResult =
                BaseRepository.executeCall(
                    (BaseRepository.getService(SubscriptionApi::class.java) as SubscriptionApi)
                        .createSubscription(ApiClient.client.resolveUserId(null), name)
                )

            @Suppress("UNCHECKED_CAST")
            liveDataHolder.postValue(subscriptionResult as ResultWrapper<Subscription>)
        }

        return liveDataHolder
    }

    /**
     * Looked up again on each access rather than cached.
     */
    private val service: SubscriptionApi
        get() = BaseRepository.getService(SubscriptionApi::class.java) as SubscriptionApi

    /**
     * Resolved on every read, so each request uses the user id current at the time it is sent.
     */
    private val userId: String
        get() = ApiClient.client.resolveUserId(null)

    /** Sends the call on ioDispatcher; the returned holder gets its one result through postValue. */
    private fun <T> post(call: () -> Call<*>): MutableLiveData<ResultWrapper<T>> {
        val liveDataHolder = MutableLiveData<ResultWrapper<T>>()
        // Runs in viewModelScope, so if the view model is cleared first the holder may never
        // receive a value.
        viewModelScope.launch(ioDispatcher) {
            repository
            @Suppress("UNCHECKED_CAST")
            liveDataHolder.postValue(BaseRepository.executeCall(call()) as ResultWrapper<T>)
        }
        return liveDataHolder
    }

    /** The user's standing orders. */
    fun requestSubscriptionData(): MutableLiveData<ResultWrapper<SubscriptionData>> =
        post { service.getSubscriptions(userId) }

    /** One subscription by its code. */
    fun requestSubscription(code: String): MutableLiveData<ResultWrapper<Subscription>> =
        post { service.getSubscription(userId, code) }

    /** Pauses the subscription up to pauseTo (the backend's date format); the result is a Boolean. */
    fun changeSubscription(code: String, pauseTo: String): MutableLiveData<ResultWrapper<Boolean>> =
        post { service.pauseSubscription(userId, code, pauseTo) }

    /**
     * The subscription, then the intervals, in one coroutine; the second fetch posts the combined
     * details (see [postCombinedResult]).
     */
    fun loadSubscriptionDetails(code: String): MutableLiveData<ResultWrapper<SubscriptionDetails>> {
        // All three objects are local to this request, so concurrent calls do not share cells.
        val result = MutableLiveData<ResultWrapper<SubscriptionDetails>>()
        // Both cells start with a null element, which postCombinedResult treats as "not finished
        // yet".
        val subscriptionResult = Ref.ObjectRef<ResultWrapper<Subscription>?>()
        val intervalsResult = Ref.ObjectRef<ResultWrapper<ArrayList<SubscriptionInterval>>?>()
        viewModelScope.launch(ioDispatcher) {
            // The two helpers run one after the other in the same coroutine: the subscription
            // fetch finishes first and cannot post, then the intervals fetch posts the combined
            // result.
            CreateSubscriptionCoroutine(subscriptionResult, this@SubscriptionViewModel, code, intervalsResult, result).execute()
            FetchSubscriptionCoroutine(intervalsResult, this@SubscriptionViewModel, subscriptionResult, result).execute()
        }
        return result
    }

    /**
     * addressId may be null and is passed through unchanged to the service call.
     */
    fun changeDeliveryAddress(code: String, addressId: String?): MutableLiveData<ResultWrapper<Boolean>> =
        post { service.changeDeliveryAddress(userId, code, addressId) }

    /**
     * interval may be null and is passed through unchanged; the result carries the updated
     * Subscription.
     */
    fun changeInterval(code: String, interval: Int?): MutableLiveData<ResultWrapper<Subscription>> =
        post { service.changeSubscriptionInterval(userId, code, interval) }

    fun changeTitle(code: String, name: String): MutableLiveData<ResultWrapper<Boolean>> =
        post { service.changeSubscriptionTitle(userId, code, name) }

    fun changeSendCreateOrderEmail(code: String, sendEmail: Boolean): MutableLiveData<ResultWrapper<Boolean>> =
        post { service.changeSendCreateOrderEmail(userId, code, sendEmail) }

    /**
     * Unlike the other change calls, this one returns the saved Subscription rather than a
     * Boolean.
     */
    fun saveSubscription(code: String, agbAccepted: Boolean): MutableLiveData<ResultWrapper<Subscription>> =
        post { service.saveSubscription(userId, code, agbAccepted) }

    companion object {
        // The coroutine bodies call this before their request, so the repository is created first.
        @JvmStatic
        fun getRepository(viewModel: SubscriptionViewModel): SecondaryRepository = viewModel.repository
    }
}
