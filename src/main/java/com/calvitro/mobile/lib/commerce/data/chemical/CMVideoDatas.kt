/*
 * Groups application and instruction videos into two separate lists, either of which may be null.
 */
package com.calvitro.mobile.lib.commerce.data.chemical

data class CMVideoDatas(
    val applicationVideos: List<CMApplicationVideoData>?,
    val instructionVideos: List<CMApplicationVideoData>?
)
