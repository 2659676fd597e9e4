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

class SubscriptionViewModel(application: Application, private val ioDispatcher: CoroutineDispatcher) :
    AndroidViewModel(application) {

    constructor(application: Application) : this(application, Dispatchers.IO)

    internal val repository by lazy {
        SecondaryRepository(application)
    }

    var subscriptionDetails: SubscriptionDetails? = null

    fun postCombinedResult(
        subscriptionResult: ResultWrapper<Subscription>?,
        intervalsResult: ResultWrapper<ArrayList<SubscriptionInterval>>?,
        result: MutableLiveData<ResultWrapper<SubscriptionDetails>>
    ) {
        // Returns until both results are present. The two fetches share these holders, so only the
        // fetch that finishes second posts.
        if (subscriptionResult == null || intervalsResult == null) {
            return
        }
        // A subscription failure is reported before an interval failure. A failed result must
        // carry a non-null state, or the !! throws.
        if (subscriptionResult.state?.success == true) {
            if (intervalsResult.state?.success == true) {

                // Kept on the view model so later reads can use the last combined result without
                // fetching again.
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

        // A translation may not end with the date argument. The date is then appended after one
        // space, e.g. "Subscription " trimmed to "Subscription", giving "Subscription <date>".
        var name = defaultName
        if (!name.endsWith(date)) {
            name = AppUtils.concatStrings(defaultName.trim(), " $date").toString()
        }

        // Returned empty at once; the create result is posted later.
        val liveDataHolder = MutableLiveData<ResultWrapper<Subscription>>()

        // Runs on ioDispatcher, not the main thread, so the result must go through postValue.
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
}
