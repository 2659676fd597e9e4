@file:JvmName("DateExtensions")

package eu.galdarex.bgrouplibrary.extensions.kotlin

import eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAsStringBySalesCompanyFormatPatternAndMillis
import app.ui.common.ApiClient

/**
 * formats millis as date string based on company sales configuration
 */
fun Long.asFormattedDateString(): String {
    // The pattern comes from the sales company configuration, so the same millis can format
    // differently per company.
    return getDateAsStringBySalesCompanyFormatPatternAndMillis(
        ApiClient.instance,
        this
    )
}

/**
 * returns now
 */
fun now(): Long {
    return System.currentTimeMillis()
}
