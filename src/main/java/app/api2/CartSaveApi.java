/*
 * Declares two Retrofit calls: one posts a SaveCartRequestBody to save a cart and gets a String
 * back, the other asks by uuid whether a saved cart was downloaded.
 */
package app.api2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import retrofit2.Call;

import eu.galdarex.bgrouplibrary.network.retrofit.SaveCartRequestBody;

public interface CartSaveApi {
    @POST("cart/save")
    Call<String> saveCart(@Body SaveCartRequestBody saveCartRequestBody);

    @GET("cart/wasDownloaded")
    Call<Boolean> wasCartDownloaded(@Query("uuid") String uuid);
}
