/*
 * Describes one video by name, title, code, type and URL, each of which may be null.
 */
package com.calvitro.mobile.lib.commerce.data.chemical

data class CMApplicationVideoData(
    val name: String?,
    val title: String?,
    val code: String?,
    val type: String?,
    val url: String?
)
