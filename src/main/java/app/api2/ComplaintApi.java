/*
 * Declares Retrofit calls for the complaint process of a user, identified by an encoded email
 * path. startComplaint opens a process for an order number and complaint type. The other calls
 * read addresses, entries and return reasons, replace entries, patch the process or a repair
 * entry, submit it, or delete it. Most of them identify the complaint by a complaintCode query
 * value. One path, complaints/fullcomplaint, serves DELETE, POST and PATCH, and only the HTTP
 * method tells those three apart.
 */
package app.api2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.DELETE;
import retrofit2.http.Path;
import retrofit2.http.PATCH;
import retrofit2.http.Query;

import retrofit2.Call;

import eu.galdarex.bgrouplibrary.data.aftersales.AfterSalesArticle;
import eu.galdarex.bgrouplibrary.data.aftersales.ComplaintType;
import eu.galdarex.bgrouplibrary.data.aftersales.ReturnReason;
import eu.galdarex.bgrouplibrary.data.aftersales.UpdateAfterSalesProcessData;
import eu.galdarex.bgrouplibrary.data.aftersales.request.RepairEntryRequestBody;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail;
import com.calvitro.mobile.lib.commerce.data.user.AddressList;

import java.util.List;

public interface ComplaintApi {
    @DELETE("users/{email}/complaints/fullcomplaint")
    Call<Void> deleteComplaint(@Path(encoded = true, value = "email") String email, @Query("complaintCode") String complaintCode);

    @GET("users/{email}/complaints/addresses")
    Call<AddressList> getComplaintAddresses(@Path(encoded = true, value = "email") String email, @Query("complaintCode") String complaintCode);

    @GET("users/{email}/complaints/entries")
    Call<OrderHistoryDetail> getComplaintEntries(@Path(encoded = true, value = "email") String email, @Query("complaintCode") String complaintCode);

    @GET("users/{email}/complaints/reasons")
    Call<List<ReturnReason>> getReturnReasons(@Path(encoded = true, value = "email") String email, @Query("complaintType") ComplaintType complaintType);

    @POST("users/{email}/complaints/fullcomplaint")
    Call<Void> submitComplaint(@Path(encoded = true, value = "email") String email, @Query("complaintCode") String complaintCode);

    @PATCH("users/{email}/complaints/fullcomplaint")
    Call<UpdateAfterSalesProcessData> updateComplaint(@Path(encoded = true, value = "email") String email, @Body UpdateAfterSalesProcessData updateAfterSalesProcessData);

    @PUT("users/{email}/complaints/entries")
    Call<UpdateAfterSalesProcessData> updateComplaintEntries(@Path(encoded = true, value = "email") String email, @Query("complaintCode") String complaintCode, @Body List<AfterSalesArticle> list);

    @PATCH("users/{email}/complaints/repairentry")
    Call<UpdateAfterSalesProcessData> submitRepairEntry(@Path(encoded = true, value = "email") String email, @Body RepairEntryRequestBody repairEntryRequestBody);

    @POST("users/{email}/complaints/start")
    Call<UpdateAfterSalesProcessData> startComplaint(@Path(encoded = true, value = "email") String email, @Query("orderNumber") String orderNumber, @Query("complaintType") ComplaintType complaintType);
}
