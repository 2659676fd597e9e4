/*
 * Declares Retrofit calls for a user's customer services, a sales representative's data, and their
 * JPEG image fetched as a raw body.
 */
package app.api2;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

import retrofit2.Call;

import eu.galdarex.bgrouplibrary.data.ssp.CustomerServiceData;
import eu.galdarex.bgrouplibrary.data.ssp.SalesRepData;

import okhttp3.ResponseBody;

public interface SalesRepApi {
    @GET("users/{email}/customerservices/all")
    Call<CustomerServiceData> getCustomerServices(@Path(encoded = true, value = "email") String email);

    @Headers({"Content-Type: image/jpeg"})
    @GET("salesrep/image/{channel}/{id}.jpeg")
    Call<ResponseBody> getSalesRepImage(@Path("channel") String channel, @Path("id") String id);

    @GET("salesrep/data")
    Call<SalesRepData> getSalesRepData();
}
