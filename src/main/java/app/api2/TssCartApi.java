package app.api2;

import com.calvitro.mobile.lib.commerce.data.order.Cart;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The cart a TSS QR code stands for, read by its UUID to see whether it was taken over.
 */
public interface TssCartApi {
    @GET("users/current/carts/{cartId}")
    Call<Cart> getCartStatus(@Path("cartId") String cartUuid);
}
