/*
 * Builds a default bookmark name from today's date, in the sales company's format pattern, and the
 * current time, joined by " - ".
 */
@file:JvmName("BookmarkExtensions")

package eu.galdarex.bgrouplibrary.extensions.bgroup

import android.content.Context
import eu.galdarex.bgrouplibrary.utils.DateUtils

/** @return [String] as default bookmark name
 */
fun getDateAndTimeForDefaultBookmarkName(context: Context): String {
    return getNowDateAsStringBySalesCompanyFormatPattern(context) + " - " + DateUtils.printTime(context, nowAsDateTime())
}
