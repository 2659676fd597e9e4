/*
 * Declares Retrofit calls on a user's orders: approving several at once, counting orders awaiting
 * approval for a department, and setting an order's delivery address. The user is given as an
 * email path marked encoded = true.
 */
package app.api2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import retrofit2.Call;

import eu.galdarex.bgrouplibrary.data.order.MultipleOrderApproveRequest;
import eu.galdarex.bgrouplibrary.data.order.MultipleOrderApproveResponse;
import eu.galdarex.bgrouplibrary.data.order.OrderApprovalPreview;
import com.calvitro.mobile.lib.commerce.data.user.Address;

public interface OrderApi {
    @POST("users/{email}/orders/multipleApprovement")
    Call<MultipleOrderApproveResponse> approveMultipleOrders(@Path(encoded = true, value = "email") String email, @Body MultipleOrderApproveRequest multipleApproveRequest, @Query("approve") boolean shouldApprove);

    @GET("users/{email}/orderapprovalcount")
    Call<OrderApprovalPreview> getOrderApprovalCount(@Path(encoded = true, value = "email") String email, @Query("departmentUID") String departmentId);

    @PUT("users/{email}/orders/{orderCode}/deliveryaddress")
    Call<Address> setOrderDeliveryAddress(@Path(encoded = true, value = "email") String email, @Path("orderCode") String orderCode, @Query("addressId") String addressId);
}
