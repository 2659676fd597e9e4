@file:JvmName("NumberExtensions")

package eu.galdarex.bgrouplibrary.extensions.kotlin

import eu.galdarex.bgrouplibrary.extensions.bgroup.formatLocale
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import app.ui.common.ApiClient

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat

/**
 * round decimal to digits like you want (defined by sales company config or set by others)
 */
fun Double?.roundToDigits(digits: Int): Double? = this?.let {
    // BigDecimal(Double) keeps the exact binary value, so 2.675 at two digits becomes 2.67, not
    // 2.68.
    BigDecimal(it).roundToDigits(digits)?.toDouble()
}

/**
 * return local formated string
 */
fun Double?.toLocaleFormatted(): String {
    try {
        this?.let {
            val currencyFormatter: NumberFormat = NumberFormat.getCurrencyInstance(
                CompanyRepository.getInstance(ApiClient.instance).company.formatLocale()
            )
            return currencyFormatter.format(it)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}

/**
 * HALF_EVEN rounds ties to the even neighbour: at zero digits 2.5 becomes 2 and 3.5 becomes 4.
 */
fun BigDecimal?.roundToDigits(digits: Int): BigDecimal? = this?.setScale(digits, RoundingMode.HALF_EVEN)
