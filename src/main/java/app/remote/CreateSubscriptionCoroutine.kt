/*
 * Fetches one subscription by token and stores the result in a reference cell shared with
 * FetchSubscriptionCoroutine, then passes both cells to postCombinedResult. Nothing is posted to
 * result until both cells hold a value. A failed call still fills its cell, so a failure is
 * reported as soon as the other fetch has also finished.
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

class CreateSubscriptionCoroutine(
    private val subscriptionResult: Ref.ObjectRef<ResultWrapper<Subscription>?>,
    private val viewModel: SubscriptionViewModel,
    private val token: String,
    private val intervalsResult: Ref.ObjectRef<ResultWrapper<ArrayList<SubscriptionInterval>>?>,
    private val result: MutableLiveData<ResultWrapper<SubscriptionDetails>>
) {

    suspend fun execute() {
        // initializes the repository
        viewModel.repository
        // The unchecked cast relies on getSubscription's call producing a Subscription payload;
        // the cell is overwritten on success and on failure alike.
        subscriptionResult.element = BaseRepository.executeCall(
            BaseRepository.getService(SubscriptionApi::class.java)
                .getSubscription(ApiClient.client.resolveUserId(null), token)
        ) as ResultWrapper<Subscription>
        // If the intervals cell is still null here, as when this runs first in
        // loadSubscriptionDetails, this call returns without posting.
        viewModel.postCombinedResult(subscriptionResult.element, intervalsResult.element, result)
    }

}
