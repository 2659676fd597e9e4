/*
 * Declares Retrofit calls for content: CMS notifications, shopping banners, and a new-features
 * page chosen by the app version posted in the body.
 */
package app.api2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import retrofit2.Call;

import eu.galdarex.bgrouplibrary.data.cms.AppVersionDTO;
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent;
import eu.galdarex.bgrouplibrary.data.cms.CmsContentPage;
import eu.galdarex.bgrouplibrary.data.cms.ShoppingBannerResponse;

import java.util.List;

public interface CmsApi {
    @GET("cms/notifications")
    @Headers({"Content-Type: application/json"})
    Call<List<CmsComponent>> getCmsNotifications();

    @GET("cms/shoppingBanners")
    Call<ShoppingBannerResponse> getShoppingBanners();

    @POST("cms/page/newAppFeatures")
    @Headers({"Content-Type: application/json"})
    Call<CmsContentPage> postNewAppFeatures(@Body AppVersionDTO appVersionDTO);
}
