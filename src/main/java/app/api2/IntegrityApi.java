/*
 * Declares two Retrofit GETs for an integrity check. One fetches a nonce. The other sends the app
 * package name and an integrity token as query values and returns the result.
 */
package app.api2;

import retrofit2.http.GET;
import retrofit2.http.Query;

import retrofit2.Call;

import eu.galdarex.bgrouplibrary.data.response.IntegrityNonceResponse;
import eu.galdarex.bgrouplibrary.data.response.IntegrityResultResponse;

public interface IntegrityApi {
    @GET("integrity/check")
    Call<IntegrityResultResponse> checkIntegrity(@Query("appPackageName") String packageName, @Query("integrityToken") String integrityToken);

    @GET("integrity/nonce")
    Call<IntegrityNonceResponse> getIntegrityNonce();
}
