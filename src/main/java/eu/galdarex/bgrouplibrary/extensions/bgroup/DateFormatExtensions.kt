@file:JvmName("DateFormatExtensions")

package eu.galdarex.bgrouplibrary.extensions.bgroup

import android.content.Context
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The backend's date form (as the web-service client parses it). */
private const val BACKEND_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

/** The sales company's date pattern, in its locale; "dd.MM.yyyy" while no company is loaded. */
private fun salesCompanyDateFormat(context: Context?): SimpleDateFormat {
    val company = context?.let { CompanyRepository.getInstance(it).company }
    val pattern = company?.dateFormat?.takeIf { it.isNotBlank() } ?: "dd.MM.yyyy"
    return SimpleDateFormat(pattern, company.formatLocale())
}

fun getDateAsStringBySalesCompanyFormatPatternAndMillis(context: Context?, millis: Long): String =
    salesCompanyDateFormat(context).format(Date(millis))

/** A date string the backend sent (date-time, plain date, or a date picker's dd.MM.yyyy), shown in the company's pattern; unparsable text is given back as it is. */
fun getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(context: Context?, backendDate: String?): String {
    if (backendDate.isNullOrBlank()) return ""
    for (pattern in arrayOf(BACKEND_DATE_PATTERN, "yyyy-MM-dd", "dd.MM.yyyy")) {
        try {
            val date = SimpleDateFormat(pattern, Locale.ROOT).parse(backendDate) ?: continue
            return salesCompanyDateFormat(context).format(date)
        } catch (exception: ParseException) {
            // try the next form
        }
    }
    return backendDate
}
