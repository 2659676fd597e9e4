/*
 * Gson-mapped model of one bookmark as the server sends it: code, name, order entries, optional
 * summary totals and optional owner. The JSON key visibleForCustomerMembers is read into the
 * shared property.
 */
package com.calvitro.mobile.lib.commerce.data.bookmarks

import com.google.gson.annotations.SerializedName
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.order.SummaryData

data class RemoteBookmarkEntry(
    @SerializedName("code")
    val code: String,
    @SerializedName("net")
    val net: Boolean,
    @SerializedName("entries")
    val entries: List<OrderEntry>,
    @SerializedName("calculated")
    val calculated: Boolean,
    @SerializedName("summaryData")
    val summaryData: SummaryData?,
    @SerializedName("name")
    val name: String,
    @SerializedName("user")
    val user: User?,
    @SerializedName("visibleForCustomerMembers")
    val shared: Boolean?
) {

    /**
     * Holds only the owner's display name, read from the user object, which may itself be absent.
     */
    inner class User(
        @SerializedName("name")
        val name: String
    )
}
