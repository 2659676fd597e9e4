package eu.galdarex.bgrouplibrary.data.cms

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The shopping banners shown in the cart.
 */
data class ShoppingBannerResponse(
    @SerializedName("banners") val bannerComponents: List<BannerComponent>?
) : Serializable
