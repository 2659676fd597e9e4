/*
 * Fetches the user's subscription intervals into a reference cell shared with
 * CreateSubscriptionCoroutine, then asks postCombinedResult to merge both cells into result. Only
 * this user-level request is made; the subscription code plays no part. Whichever of the two
 * helpers finishes second triggers the single post, because postCombinedResult ignores calls while
 * either cell is null.
 */
package app.remote

import androidx.lifecycle.MutableLiveData
import app.api2.SubscriptionApi
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.data.subscription.Subscription
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionDetails
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionInterval
import eu.galdarex.bgrouplibrary.repository.BaseRepository
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import kotlin.jvm.internal.Ref

class FetchSubscriptionCoroutine(
    private val intervalsResult: Ref.ObjectRef<ResultWrapper<ArrayList<SubscriptionInterval>>?>,
    private val viewModel: SubscriptionViewModel,
    private val subscriptionResult: Ref.ObjectRef<ResultWrapper<Subscription>?>,
    private val result: MutableLiveData<ResultWrapper<SubscriptionDetails>>
) {

    suspend fun execute() {
        // initializes the repository
        viewModel.repository
        // Stored even when the call fails, so postCombinedResult can report the intervals error.
        intervalsResult.element = BaseRepository.executeCall(
            BaseRepository.getService(SubscriptionApi::class.java)
                .getSubscriptionIntervals(ApiClient.client.resolveUserId(null))
        ) as ResultWrapper<ArrayList<SubscriptionInterval>>
        // After the subscription fetch in loadSubscriptionDetails, both cells are set and this is
        // the call that posts.
        viewModel.postCombinedResult(subscriptionResult.element, intervalsResult.element, result)
    }

}
