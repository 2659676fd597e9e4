/*
 * Declares Retrofit calls for newsletter interests, the recipient record, and registering or
 * updating a subscription. None of them name the user in the path.
 */
package app.api2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

import retrofit2.Call;

import eu.galdarex.bgrouplibrary.data.newsletter.requests.RegisterNewsletterRequest;
import eu.galdarex.bgrouplibrary.data.newsletter.responses.NewsletterInterestResponse;
import eu.galdarex.bgrouplibrary.data.newsletter.responses.NewsletterRecipientResponse;
import eu.galdarex.bgrouplibrary.data.newsletter.responses.RegisterNewsletterResponse;

public interface NewsletterApi {
    @GET("newsletter/interests")
    Call<NewsletterInterestResponse> getNewsletterInterests();

    @GET("newsletter/recipient")
    Call<NewsletterRecipientResponse> getNewsletterRecipient();

    @POST("newsletter/register")
    Call<RegisterNewsletterResponse> registerNewsletter(@Body RegisterNewsletterRequest registerNewsletterRequest);

    @PUT("newsletter/update")
    Call<RegisterNewsletterResponse> updateNewsletter(@Body RegisterNewsletterRequest registerNewsletterRequest);
}
