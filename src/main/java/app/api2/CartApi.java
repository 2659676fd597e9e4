/*
 * Declares Retrofit calls on a user's cart: linking a point of service, toggling gifts, reading
 * entry prices, gifts, summary and same-day delivery data, setting payment mode, delivery mode and
 * address, validating, and fetching the initialized cart. Almost every path starts with the user's
 * email, marked encoded = true. Retrofit therefore puts that value into the path exactly as given,
 * and callers must percent-encode any reserved characters themselves.
 */
package app.api2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import retrofit2.Call;

import com.calvitro.mobile.lib.commerce.data.order.Cart;
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList;
import com.calvitro.mobile.lib.commerce.data.order.DeliveryForm;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryData;
import com.calvitro.mobile.lib.commerce.data.order.SummaryData;
import eu.galdarex.bgrouplibrary.repository.GiftCampaignData;

public interface CartApi {
    @GET("users/{email}/pointofserviceToCart")
    Call<Void> addPointOfServiceToCart(@Path(encoded = true, value = "email") String email, @Query("pos") String posId);

    @POST("users/{email}/carts/gifts/addOrRemoveGift")
    Call<Void> addOrRemoveGift(@Path(encoded = true, value = "email") String email, @Query("orderCode") String cartId, @Query("currentSelectedGiftId") String currentSelectedGiftId, @Query("selectedGiftId") String selectedGiftId, @Query("departmentUID") String departmentId);

    @GET("users/{email}/carts/{cartId}/entries/{entryNumber}/prices")
    Call<OrderEntry> getEntryPrices(@Path(encoded = true, value = "email") String email, @Path("cartId") String cartId, @Path("entryNumber") String entryNumber);

    @GET("users/{email}/carts/gifts")
    Call<GiftCampaignData> getGifts(@Path(encoded = true, value = "email") String email, @Query("orderCode") String cartId, @Query("departmentUID") String departmentId);

    @GET("users/{email}/carts/{cartId}/summarySynced")
    Call<SummaryData> getSummarySynced(@Path(encoded = true, value = "email") String email, @Path("cartId") String cartId);

    @GET("sameDayDeliveryData")
    Call<SameDayDeliveryData> getSameDayDeliveryData();

    @PUT("users/{email}/carts/{cartId}/paymentmode")
    Call<Void> updatePaymentMode(@Path(encoded = true, value = "email") String email, @Path("cartId") String cartId, @Query("paymentModeModeId") String paymentModeModeId);

    @POST("users/{email}/carts/{cartId}/deliverymodedata")
    @Headers({"Content-Type: application/json"})
    Call<Void> updateDeliveryMode(@Path(encoded = true, value = "email") String email, @Path("cartId") String cartId, @Query("extraExpress") String extraExpress, @Body DeliveryForm deliveryForm);

    @PUT("users/{email}/carts/{cartId}/addresses/delivery")
    Call<Cart> updateDeliveryAddress(@Path(encoded = true, value = "email") String email, @Path("cartId") String cartId, @Query("addressId") String addressId);

    @GET("users/{email}/carts/{cartId}/validate")
    Call<CartModificationList> validateCart(@Path(encoded = true, value = "email") String email, @Path("cartId") String cartId, @Query("departmentUID") String departmentUID);

    @GET("users/{email}/carts/{cartId}/retrieveInitializedCart")
    Call<Cart> retrieveInitializedCart(@Path(encoded = true, value = "email") String uid, @Path("cartId") String cartId, @Query("reducedCart") boolean reducedCart, @Query("departmentUID") String departmentId, @Query("excludeArticleVouchers") boolean excludeArticleVouchers);
}
