package app.api2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import retrofit2.Call;

import eu.galdarex.bgrouplibrary.data.query.QueryUserOneTimePasswordUpdate;
import eu.galdarex.bgrouplibrary.data.query.QueryUserPasswordUpdate;

/**
 * Email paths are inserted unescaped (encoded = true).
 */
public interface UserAccountApi {
    /**
     * Closing the account is a PUT with no body.
     */
    @PUT("users/{email}/close")
    Call<Void> closeAccount(@Path(encoded = true, value = "email") String email);

    @PUT("users/{email}/password")
    Call<Void> updatePassword(@Path(encoded = true, value = "email") String email, @Body QueryUserPasswordUpdate updatePassword);

    /**
     * Uses its own body type, separate from the regular password update.
     */
    @PUT("users/{email}/oneTimePassword")
    Call<Void> updateOneTimePassword(@Path(encoded = true, value = "email") String email, @Body QueryUserOneTimePasswordUpdate updatePassword);

    /**
     * The primitive boolean is always sent, as "true" or "false".
     */
    @PUT("users/{email}/verifyOwnOrder")
    Call<Void> verifyOwnOrder(@Path(encoded = true, value = "email") String email, @Query("verifyOwnOrder") boolean verifyOwnOrder);

    /**
     * h21: read form of the one-time password resource above (FetchOneTimePasswordAction; nothing starts it).
     */
    @GET("users/{email}/oneTimePassword")
    Call<Void> fetchOneTimePassword(@Path(encoded = true, value = "email") String email);

    /**
     * h21: asks for an MFA code for the user, notify as a query flag like verifyOwnOrder (SendMfaCodeAction; nothing starts it).
     */
    @POST("users/{email}/mfaCode")
    Call<Void> sendMfaCode(@Path(encoded = true, value = "email") String email, @Query("notify") boolean notify);
}
