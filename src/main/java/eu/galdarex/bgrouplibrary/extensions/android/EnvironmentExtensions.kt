/*
 * Storage-state and screen-size helpers; deviceWidthInPixel returns the smaller display dimension,
 * so a 1080x2340 display gives 1080 in either orientation.
 */
@file:JvmName("EnvironmentExtensions")

package eu.galdarex.bgrouplibrary.extensions.android

import android.os.Environment
import app.ui.common.ApiClient

fun isExternalStorageWritable(): Boolean {
    return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
}

fun deviceWidthInPixel(): Int {
    val metrics = ApiClient.DISPLAY_METRICS
    val width = metrics.heightPixels
    val height = metrics.widthPixels
    return if (width > height) height else width
}
