/*
 * Describes one attached document as Gson reads it from a JSON object.
 */
package com.calvitro.mobile.lib.commerce.data.chemical

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so missing keys become null, and size stays an unparsed String.
 */
class DetailDocument(@SerializedName("assetType") val assetType: String?,
                     @SerializedName("realFileName") val realFileName: String?,
                     @SerializedName("completeUrl") val completeUrl: String?,
                     @SerializedName("mime") val mime: String?,
                     @SerializedName("size") val size: String?)
