/*
 * Reads display settings from a SalesCompany that may be null, with a fixed default for each when
 * the company or the value is missing.
 */
@file:JvmName("SalesCompanyExtensions")

package eu.galdarex.bgrouplibrary.extensions.bgroup

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import java.util.Locale

fun SalesCompany?.formatLocale(): Locale {
    // Both codes must be non-blank, otherwise the result is Locale.UK. A country code of BIS is
    // formatted as FR, so language en with BIS gives en_FR.
    return if (this != null && !languageCode.isNullOrBlank() && !countryCode.isNullOrBlank()) {
        Locale(languageCode, if (countryCode == "BIS") "FR" else countryCode)
    } else {
        fallbackFormatLocale()
    }
}

private fun fallbackFormatLocale() = Locale.UK

/**
 * Planned orders count as shown when the company or its flag is null; the two flags below default
 * to false instead.
 */
fun SalesCompany?.isPlannedOrderFeature() = this?.showPlannedOrders ?: true

fun SalesCompany?.showGiftTemperatureBar() = this?.isShowingMissingCartValueForNextGiftLevel ?: false

fun SalesCompany?.fullNameInHeader() = this?.isShowFullNameInHeader ?: false
