/*
 * Holds an optional bookmark name and the codes with their quantities packed into one string.
 */
package com.calvitro.mobile.lib.commerce.data.bookmarks.query

data class AddAllQuery(
        val name: String?,
        val codesAndQuantities: String
)
