package eu.galdarex.bgrouplibrary.extensions.bgroup

import android.content.Context

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany

import eu.galdarex.bgrouplibrary.repository.CompanyRepository

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Two-digit day, two-digit month and four-digit year, separated by dots. This is used to parse
 * date strings coming from the backend.
 */
const val DATE_FORMAT_TRANSMIT_APP_BACKEND = "dd.MM.yyyy"

/**
 * The current time is taken at the moment of the call. A new SimpleDateFormat is built on each
 * call, because instances of that class are not thread-safe to share.
 */
fun getNowDateAsStringBySalesCompanyFormatPattern(context: Context): String {
    val salesCompany: SalesCompany = CompanyRepository.getInstance(context).company
    return SimpleDateFormat(salesCompany.dateFormat, salesCompany.formatLocale()).format(Calendar.getInstance().time)
}

/**
 * Retrieve a date by current sales company formatPattern and the given date in milliseconds.
 * @param context: the context
 * @param millis: the date in milliseconds which we want to get as string of format Pattern
 *
 * @return the date as string by companyFormatPattern if input is not null, otherwise empty string is returned
 */
fun getDateAsStringBySalesCompanyFormatPatternAndMillis(context: Context, millis: Long?): String {
    // A null millis gives an empty string. Zero is formatted as the epoch.
    return if (millis == null) {
        ""
    } else {
        val salesCompany: SalesCompany = CompanyRepository.getInstance(context).company
        SimpleDateFormat(salesCompany.dateFormat, salesCompany.formatLocale()).format(Date(millis))
    }
}

/**
 * Retrieve a date by current sales company formatPattern and the given date as string (json)
 * @param context: the context
 * @param dateString: the date as String (backend format dd.MM.yyyy) which we want to get as string of current sale company format pattern
 *
 * @return the date as string by companyFormatPattern if input is not null, otherwise empty string is returned
 */
fun getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(context: Context, dateString: String?): String {
    return if (dateString == null) {
        ""
    } else {
        val salesCompany: SalesCompany = CompanyRepository.getInstance(context).company
        val locale = salesCompany.formatLocale()
        // parse throws ParseException when the string does not match the backend pattern. Leniency
        // is on by default, so an out-of-range day or month rolls over instead of failing.
        val inputDate = try {
            SimpleDateFormat(DATE_FORMAT_TRANSMIT_APP_BACKEND, locale).parse(dateString)
        } catch (e: ParseException) {
            null
        }
        // Falls back to an empty string if the string cannot be parsed.
        inputDate?.let {
            SimpleDateFormat(salesCompany.dateFormat, locale).format(it)
        } ?: ""
    }
}
