/*
 * Declares one Retrofit POST that asks to resend an MFA code, described by the request body.
 */
package app.api2;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Call;

import eu.galdarex.bgrouplibrary.data.login.ResendMFACodeRequest;

public interface MfaApi {
    @POST("mfa/resend")
    Call<Void> resendMfaCode(@Body ResendMFACodeRequest resendMFACodeRequest);
}
