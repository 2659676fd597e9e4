package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.api2.RecommendationApi
import eu.galdarex.bgrouplibrary.data.product.RecommendationsData
import eu.galdarex.bgrouplibrary.repository.BaseRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Loads the recommendations of a category. The request blocks, so it runs on [dispatcher].
 */
class ScopedViewModel(application: Application) : AndroidViewModel(application) {

    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Null when the request fails or returns no body.
     */
    fun fetchRecommendations(categoryCode: String): RecommendationsData? {
        val api = BaseRepository.getService(RecommendationApi::class.java) as RecommendationApi
        return BaseRepository.executeCall(api.getCategoryRecommendations(categoryCode)).data as RecommendationsData?
    }
}
