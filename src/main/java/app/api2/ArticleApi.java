/*
 * Declares Retrofit calls for article data: the energy label sheet by article id, stock for a
 * material code and quantity, and prices for several articles in one form post.
 */
package app.api2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import retrofit2.Call;

import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData;
import eu.galdarex.bgrouplibrary.data.product.EnergyLabelData;
import com.calvitro.mobile.lib.commerce.data.product.MaterialStock;

public interface ArticleApi {
    @GET("articles/{articleId}/energyLabelDataSheet")
    Call<EnergyLabelData> getEnergyLabelData(@Path("articleId") String articleId);

    @GET("materials/{materialCode}/stockAndStockAtPointOfService")
    Call<MaterialStock> getMaterialStock(@Path("materialCode") String materialCode, @Query("quantity") String quantity);

    @FormUrlEncoded
    @POST("prices/materials")
    Call<PriceInfoResponseData> getPrices(@Field("materials") String... articleIds);
}
