package com.calvitro.mobile.lib.commerce.data.chemical

import com.google.gson.annotations.SerializedName

/**
 * A user node of the organisation tree, with the number of chemicals assigned to it.
 */
data class User(@SerializedName("uid") val uid: String?,
                @SerializedName("name") val name: String?,
                @SerializedName("userRole") val userRole: String?,
                @SerializedName("nrOfProductsAtActualNodeAndBelow") val nrOfProducts: Int?)
