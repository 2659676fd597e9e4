/*
 * Gson wrapper that reads the JSON carts array as the list of bookmark entries.
 */
package com.calvitro.mobile.lib.commerce.data.bookmarks

import com.google.gson.annotations.SerializedName

data class RemoteBookmarkList(
    @SerializedName("carts")
    val carts: List<RemoteBookmarkEntry>
)
