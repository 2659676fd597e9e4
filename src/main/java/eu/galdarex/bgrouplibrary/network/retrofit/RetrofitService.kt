package eu.galdarex.bgrouplibrary.network.retrofit

import com.calvitro.mobile.lib.commerce.data.order.CartModificationList
import com.calvitro.mobile.lib.commerce.data.order.DeliveryForm
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryData
import com.calvitro.mobile.lib.commerce.data.order.SummaryData
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData
import com.calvitro.mobile.lib.commerce.data.product.MaterialStock

import eu.galdarex.bgrouplibrary.data.cms.AppVersionDTO
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent
import eu.galdarex.bgrouplibrary.data.cms.CmsContentPage
import eu.galdarex.bgrouplibrary.data.ssp.CustomerServiceData
import eu.galdarex.bgrouplibrary.repository.GiftCampaignData

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * File containing all the SAP CC OCC Webservices
 */
interface RetrofitService {

    /**
     * Webservices related to Cart requests
     */
    interface Cart {

        /**
         * Sends the delivery mode data of the cart through a POST request
         * @param email:          is the email of the customer
         * @param cartId:         is the id of the cart
         * @param isExtraExpress: whether extra express delivery is requested
         * @param deliveryForm:   is the delivery data
         * @return Call<Void>:    result
         */
        @Headers("Content-Type: application/json")
        @POST("users/{email}/carts/{cartId}/deliverymodedata")
        fun setDeliveryModeData(@Path("email") email: String?,
                                @Path("cartId") cartId: String? = "",
                                @Query("extraExpress") isExtraExpress: String? = "false",
                                @Body deliveryForm: DeliveryForm): Call<Void>

        /**
         * Updates the shipping address of the cart.
         * @param email: is the email of the customer
         * @param shippingAddressId: is the shipping address id
         */
        @PUT("users/{email}/carts/{cartId}/addresses/delivery")
        fun setAddress(@Path("email") email: String?,
                       @Path("cartId") cartId: String?,
                       @Query("addressId") shippingAddressId: String?): Call<com.calvitro.mobile.lib.commerce.data.order.Cart>

        /**
         * Retrieves the synced summary of the cart
         *
         * @param email:  is the email of the customer.
         * @param cartId: is the id of the cart.
         * @return Call<SummaryData> result.
         */
        @GET("users/{email}/carts/{cartId}/summarySynced")
        fun cartSummarySynced(@Path("email") email: String?,
                              @Path("cartId") cartId: String? = ""): Call<SummaryData>

        /**
         * departmentUID has no default, so every caller must pass it.
         */
        @GET("users/{email}/carts/{cartId}/validate")
        fun validateCart(@Path("email") email: String?, @Path("cartId") cartId: String? = "", @Query("departmentUID") departmentUID: String?): Call<CartModificationList>

        /**
         * The query name is "paymentModeModeId". An empty string is still sent as an empty value,
         * unlike null.
         */
        @PUT("users/{email}/carts/{cartId}/paymentmode")
        fun setPaymentMode(@Path("email") email: String?, @Path("cartId") cartId: String? = "",
                        @Query("paymentModeModeId")paymentModeModeId: String? = ""): Call<Void>

        /**
         * Only the user and the pos id are sent. No cart id is part of the path.
         */
        @GET("users/{email}/pointofserviceToCart")
        fun setClickAndCollectPosToCart(@Path("email") email: String?, @Query("pos") posId: String?): Call<Void>


        /**
         * Unlike retrieveInitCart, reducedCart has no default here and must be passed.
         */
        @GET("users/{email}/carts/{cartId}")
        @kotlin.Deprecated("Use the new retrieveInitCart() method", level= kotlin.DeprecationLevel.WARNING)
        fun cart(
            @Path("email") email: String?,
            @Path("cartId") cartId: String? = "",
            @Query("reducedCart") reducedCart: Boolean
        ): Call<com.calvitro.mobile.lib.commerce.data.order.Cart>

        /**
         * Defaults to the reduced cart; pass false for the full cart.
         */
        @GET("users/{email}/carts/{cartId}/retrieveInitializedCart")
        fun retrieveInitCart(
            @Path("email") email: String?,
            @Path("cartId") cartId: String? = "",
            @Query("reducedCart") reducedCart: Boolean = true
        ): Call<com.calvitro.mobile.lib.commerce.data.order.Cart>

        /**
         * entryNumber is a string path segment and defaults to entry "0".
         */
        @GET("users/{email}/carts/{cartId}/entries/{entryNumber}/prices")
        fun entryPrices(@Path("email") email: String?,
                        @Path("cartId") cartId: String? = "",
                        @Path("entryNumber") entryNumber: String? = "0"): Call<OrderEntry>

        /**
         * "gifts" is a fixed segment in place of a cart id.
         */
        @GET("users/{email}/carts/gifts")
        fun getGiftCampaigns(
            @Path("email") email: String?,
            @Query("departmentUID") departmentUID: String?
        ): Call<GiftCampaignData>

        /**
         * POST without a body. The old and the new gift ids both go in the query string.
         */
        @POST("users/{email}/carts/gifts/addOrRemoveGift")
        fun addOrRemoveGift(
            @Path("email") email: String?,
            @Query("currentSelectedGiftId") currentSelectedGiftId: String?,
            @Query("selectedGiftId") giftId: String?,
            @Query("departmentUID") departmentUID: String?
        ): Call<Void>

        /**
         * No user or cart in the path, so this resolves directly against the base URL.
         */
        @GET("sameDayDeliveryData")
        fun sameDayDeliveryData(): Call<SameDayDeliveryData>

    }

    /**
     * Webservices related to Product requests
     */
    interface Product {


        /**
         * The path is a constant because annotation arguments must be compile-time values.
         * quantity defaults to "1".
         */
        @GET(url_path_stock_and_stock_at_pos)
        fun stockAndStockAtProfiPoint(@Path("materialCode") materialCode: String? = "", @Query("quantity") quantity: String? = "1"): Call<MaterialStock>

        /**
         * Retrive product variant options for the given product
         *
         * @param productCode: product code
         * @return Call<Product> result
         */
        @GET("products/{productCode}/variants")
        fun productVariants(@Path("productCode") productCode: String? = ""): Call<com.calvitro.mobile.lib.commerce.data.product.Product>

        /**
         * Retrofit sends one "materials" form field per code. An empty vararg sends no field.
         */
        @FormUrlEncoded
        @POST("prices/materials")
        fun materialPrice(@Field("materials") vararg materialCodes: String): Call<PriceInfoResponseData>

    }

    interface SelfServicePortal{
        @GET("users/{email}/customerservices/all")
        fun getCustomerServices(@Path("email") email: String?): Call<CustomerServiceData>
    }

    /**
     * Webservices related to CMS
     */
    interface Cms {

        @GET("cms/notifications")
        @Headers("Content-Type: application/json")
        fun notification(): Call<List<CmsComponent>>

        /**
         * The body is serialised to JSON by the Gson converter set on the Retrofit.
         */
        @Headers("Content-Type: application/json")
        @POST("cms/page/newAppFeatures")
        fun newAppFeatures(@Body appVersion: AppVersionDTO): Call<CmsContentPage>

    }
}
