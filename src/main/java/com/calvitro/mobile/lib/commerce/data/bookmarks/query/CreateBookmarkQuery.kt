/*
 * Gson-mapped parameters for creating a bookmark. Every field is nullable, so a caller fills in
 * only the material, article, code or quantity that applies.
 */
package com.calvitro.mobile.lib.commerce.data.bookmarks.query

import com.google.gson.annotations.SerializedName

class CreateBookmarkQuery(

        @SerializedName("name")
        val name: String?,
        @SerializedName("materialId")
        val materialId: String?,
        @SerializedName("articleId")
        val articleId: String?,
        @SerializedName("code")
        val code: String?,
        @SerializedName("quantity")
        val quantity: Int?
)
