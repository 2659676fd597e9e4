/*
 * One filter entry with an optional id, a name and a group label that can be reassigned.
 */
package com.calvitro.mobile.lib.commerce.data.order

data class Option(
    val id: String?,
    val name: String,
    var group: String = ""
)
