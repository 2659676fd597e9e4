/*
 * Declares Retrofit calls for a user's invoices: creating a list from request criteria,
 * downloading one invoice file by invoice or by order, and a preview tile for a department. The
 * user is given as an email path marked encoded = true.
 */
package app.api2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import retrofit2.Call;

import eu.galdarex.bgrouplibrary.data.invoice.InvoiceFile;
import eu.galdarex.bgrouplibrary.data.invoice.InvoiceResponseBody;
import eu.galdarex.bgrouplibrary.data.invoice.InvoiceTileData;
import eu.galdarex.bgrouplibrary.data.invoice.requests.InvoiceDownloadForOrderRequestBody;
import eu.galdarex.bgrouplibrary.data.invoice.requests.InvoiceDownloadRequestBody;
import eu.galdarex.bgrouplibrary.data.invoice.requests.InvoiceRequestBody;

public interface InvoiceApi {
    @POST("users/{email}/invoices")
    Call<InvoiceResponseBody> createInvoices(@Path(encoded = true, value = "email") String email, @Body InvoiceRequestBody invoiceRequestBody);

    @POST("users/{email}/invoices/download")
    Call<InvoiceFile> downloadInvoice(@Path(encoded = true, value = "email") String email, @Body InvoiceDownloadRequestBody invoiceDownloadRequestBody);

    @POST("users/{email}/invoices/downloadForOrder")
    Call<InvoiceFile> downloadInvoiceForOrder(@Path(encoded = true, value = "email") String email, @Body InvoiceDownloadForOrderRequestBody invoiceDownloadForOrderRequestBody);

    @GET("users/{email}/invoices/preview")
    Call<InvoiceTileData> getInvoicePreview(@Path(encoded = true, value = "email") String email, @Query("departmentUID") String departmentUID);
}
