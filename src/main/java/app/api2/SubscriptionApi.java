/*
 * Declares Retrofit calls that manage a user's subscriptions: create, list, preview, read one, and
 * look up intervals and info. It also covers pause, rename, interval change, save, skipping the
 * next delivery, deleting, deactivating, changing the delivery address and toggling the order
 * email. The user is an email path marked encoded = true, and a single subscription is the aboCode
 * path segment. Most changes return a Boolean from the server, while interval change and save
 * return the updated Subscription.
 */
package app.api2;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import retrofit2.Call;

import eu.galdarex.bgrouplibrary.data.subscription.Subscription;
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionData;
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionInfoPage;
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionInterval;
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionPreviewData;

import java.util.ArrayList;

public interface SubscriptionApi {
    @GET("users/{email}/subscriptions/{aboCode}")
    Call<Subscription> getSubscription(@Path(encoded = true, value = "email") String email, @Path("aboCode") String aboCode);

    @POST("users/{email}/subscriptions/create")
    Call<Subscription> createSubscription(@Path(encoded = true, value = "email") String email, @Query("name") String name);

    @GET("users/{email}/subscriptions")
    Call<SubscriptionData> getSubscriptions(@Path(encoded = true, value = "email") String email);

    @GET("users/{email}/subscriptionsPreview")
    Call<SubscriptionPreviewData> getSubscriptionPreview(@Path(encoded = true, value = "email") String email);

    @GET("users/{email}/subscriptions/intervals")
    Call<ArrayList<SubscriptionInterval>> getSubscriptionIntervals(@Path(encoded = true, value = "email") String email);

    @PUT("users/{email}/subscriptions/{aboCode}/pause")
    Call<Boolean> pauseSubscription(@Path(encoded = true, value = "email") String email, @Path("aboCode") String subscriptionPk, @Query("pausedTo") String pausedToString);

    @PUT("users/{email}/subscriptions/{aboCode}/changetitle")
    Call<Boolean> changeSubscriptionTitle(@Path(encoded = true, value = "email") String email, @Path("aboCode") String subscriptionPk, @Query("name") String name);

    @PUT("users/{email}/subscriptions/{aboCode}/changeinterval")
    Call<Subscription> changeSubscriptionInterval(@Path(encoded = true, value = "email") String email, @Path("aboCode") String subscriptionPk, @Query("interval") Integer numberOfUnits);

    @PUT("users/{email}/subscriptions/{aboCode}/save")
    Call<Subscription> saveSubscription(@Path(encoded = true, value = "email") String email, @Path("aboCode") String subscriptionPk, @Query("agbAccepted") Boolean agbAccepted);

    @PUT("users/{email}/subscriptions/{aboCode}/skipnext")
    Call<Boolean> skipNextSubscription(@Path(encoded = true, value = "email") String email, @Path("aboCode") String subscriptionPk);

    @DELETE("users/{email}/subscriptions/{aboCode}/delete")
    Call<Boolean> deleteSubscription(@Path(encoded = true, value = "email") String email, @Path("aboCode") String subscriptionPk);

    @PUT("users/{email}/subscriptions/{aboCode}/changedeliveryaddress")
    Call<Boolean> changeDeliveryAddress(@Path(encoded = true, value = "email") String email, @Path("aboCode") String subscriptionPk, @Query("addressPk") String addressPk);

    @PUT("users/{email}/subscriptions/{aboCode}/changesendcreateorderemail")
    Call<Boolean> changeSendCreateOrderEmail(@Path(encoded = true, value = "email") String email, @Path("aboCode") String subscriptionPk, @Query("sendEmail") Boolean sendEmail);

    @PUT("users/{email}/subscriptions/{aboCode}/deactivate")
    Call<Boolean> deactivateSubscription(@Path(encoded = true, value = "email") String email, @Path("aboCode") String subscriptionPk);

    @GET("users/{email}/subscriptions/info")
    Call<SubscriptionInfoPage> getSubscriptionInfo(@Path(encoded = true, value = "email") String email);
}
