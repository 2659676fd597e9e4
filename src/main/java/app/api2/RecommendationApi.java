/*
 * Declares one Retrofit GET that fetches recommendations for a category code.
 */
package app.api2;

import retrofit2.http.GET;
import retrofit2.http.Query;

import retrofit2.Call;

import eu.galdarex.bgrouplibrary.data.product.RecommendationsData;

public interface RecommendationApi {
    @GET("search/categoryRecommendation")
    Call<RecommendationsData> getCategoryRecommendations(@Query("categoryCode") String categoryCode);
}
