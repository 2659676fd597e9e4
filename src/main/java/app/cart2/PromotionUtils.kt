package app.cart2

import app.ui.common.ApiClient
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAsStringBySalesCompanyFormatPatternAndMillis

import java.util.Calendar
import java.util.concurrent.TimeUnit

import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * The count functions return null, not 0, when data is missing or the list is empty.
 * hasNoPromotions uses count rather than the list, and treats both 0 and -1 as empty.
 */
object PromotionUtils {
    /**
     * Zählt die sichtbaren Promotions
     * @param data CrmPromotionData
     * @return Int
     */
    @JvmStatic
    fun countShownPromotions(data: CrmPromotionData?): Int? =
        if (data == null || data.promotions.isEmpty()) null
        else data.promotions
            .filter { it.shown }
            .size

    /**
     * Zählt die nicht sichtbaren Promotions
     * @param data CrmPromotionData
     * @return Int
     */
    @JvmStatic
    fun countHiddenPromotions(data: CrmPromotionData?): Int? =
        if (data == null || data.promotions.isEmpty()) null
        else data.promotions
            .filter { !it.shown }
            .size

    /**
     * Erzeugt einen Text für die Gültigkeit der Promotion-Aktion
     * @param data CrmPromotionData
     * @return String
     */
    @JvmStatic
    fun getValidityText(data: CrmPromotionData.CrmPromotionWsDTO?): String? =
        when {
            data == null -> null
            // Today and tomorrow are compared as calendar dates in the default time zone. They are
            // checked before the day count, which rounds down, so an end 20 hours away on
            // tomorrow's date would otherwise read 0 days.
            DateTime(data.endDate.value).toLocalDate() == LocalDate() -> {
                LocalizationManager.localize("offer_valid_until_today").toString()
            }
            DateTime(data.endDate.value).toLocalDate() == LocalDate().plusDays(1) -> {
                LocalizationManager.localize("offer_valid_until_tomorrow").toString()
            }
            // Ende liegt innerhalb der nächsten 30 Tage
            DateTime(Calendar.getInstance().timeInMillis + TimeUnit.DAYS.toMillis(30))
                .isAfter(DateTime(data.endDate.value)) -> {
                // The day count is rounded down, so an end 2 days 23 hours away shows 2.
                LocalizationManager.localizeWithArgs(
                    "offer_valid_for_days",
                    TimeUnit.DAYS.convert((data.endDate.value - Calendar.getInstance().timeInMillis), TimeUnit.MILLISECONDS).toInt().toString()
                ).toString()
            }
            else -> {
                // An end 30 days or more away shows the formatted date instead of a count.
                LocalizationManager.localizeWithArgs(
                    "offer_valid_until_date",
                    getDateAsStringBySalesCompanyFormatPatternAndMillis(ApiClient.instance, data.endDate.value)
                ).toString()
            }
        }

    /**
     * Liefert ein Flag, dass keine Promotion in den Daten enthalten ist
     * @param data CrmPromotionData
     * @return Boolean
     */
    @JvmStatic
    fun hasNoPromotions(data: CrmPromotionData?): Boolean =
        data == null
                || data.count == 0
                || data.count == -1
}
