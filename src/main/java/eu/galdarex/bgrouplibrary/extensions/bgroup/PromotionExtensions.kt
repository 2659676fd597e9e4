package eu.galdarex.bgrouplibrary.extensions.bgroup

import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData

import eu.galdarex.bgrouplibrary.extensions.kotlin.asFormattedDateString
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.utils.DateUtils

import java.util.Calendar
import java.util.concurrent.TimeUnit

import org.joda.time.DateTime

/**
 * Liefert `true` zurück wenn die Anzahl "leer" ist.
 * */
fun CrmPromotionData?.isNullOrEmpty(): Boolean {
    // A count of -1 is treated as empty, just like 0.
    return this == null || count == 0 || count == -1
}

/**
 * Liefert das Angebot mit dem spätesten Startdatum.
 * */
fun CrmPromotionData.newestOffer(): CrmPromotionData.CrmPromotionWsDTO? {
    // Sorts a copy in a stable way, so offers with equal start dates keep their list order. An
    // empty list gives null.
    return promotions.sortedByDescending { it.startDate.value }.firstOrNull()
}

/**
 * Liefert URL des Bildes der aktuellsten Angebotes.
 * */
fun CrmPromotionData.newestOfferImage(): String? {
    return newestOffer()?.entries?.firstOrNull()?.thumbnail?.mediumUrl
}

/**
 * Baut den Label.
 * */
fun CrmPromotionData.CrmPromotionWsDTO.expirationLabel(): String {
    // Order matters: today and tomorrow are checked before the 30-day window, which would also
    // match them.
    return when {
        this.expiresToday() -> LocalizationManager.localizeWithArgs("offer_valid_until_today").toString()
        this.expiresTomorrow() -> LocalizationManager.localizeWithArgs("offer_valid_until_tomorrow").toString()
        this.expiresDays() -> LocalizationManager.localizeWithArgs("offer_valid_for_days", this.calculateDaysFromNowToEnd().toString()).toString()
        else -> LocalizationManager.localizeWithArgs("offer_valid_until_date", this.endDate.value.asFormattedDateString()).toString()
    }
}

/**
 * Liefert Promo nach PK.
 * */
fun CrmPromotionData.promotionByPk(pk: String?): CrmPromotionData.CrmPromotionWsDTO? {
    return promotions.find { it.pk == pk }
}

/**
 * Liefert die Anzahl der ungelesenen Angebote.
 * */
fun CrmPromotionData?.badgeCount(): Int? {
    // An empty list gives null, not 0.
    if (this == null || promotions.isEmpty()) {
        return null
    }

    // Offers with shown == null count as neither unread nor read. Both counts together can be less
    // than the list size.
    return promotions.count { it.shown == false }
}

/**
 * Liefert die Anzahl der gelesenen Angebote.
 * */
fun CrmPromotionData?.alreadyShown(): Int? {
    if (this == null || promotions.isEmpty()) {
        return null
    }

    return promotions.count { it.shown == true }
}

/**
 * Ueberpruefung ob das Angebot heute ablaeuft.
 * */
private fun CrmPromotionData.CrmPromotionWsDTO.expiresToday(): Boolean {
    return DateUtils.isToday(DateTime(this.endDate.value))
}

/**
 * Ueberpruefung ob das Angebot morgen ablaeuft.
 * */
private fun CrmPromotionData.CrmPromotionWsDTO.expiresTomorrow(): Boolean {
    return DateUtils.isTomorrow(DateTime(this.endDate.value))
}

/**
 * Ueberpruefung ob das Angebot innerhalb der naechsten 30 Tage ablaeuft.
 * */
private fun CrmPromotionData.CrmPromotionWsDTO.expiresDays(): Boolean {
    val calendar = Calendar.getInstance()
    // Compares exact milliseconds from now plus 30 days with the end date, not calendar days.
    return DateTime(calendar.timeInMillis + TimeUnit.DAYS.toMillis(30)).isAfter(DateTime(this.endDate.value))
}

/**
 * Berechnet Tage von heute bis zum Ablaufdatum.
 * */
private fun CrmPromotionData.CrmPromotionWsDTO.calculateDaysFromNowToEnd(): Int {
    val diff = this.endDate.value - Calendar.getInstance().timeInMillis
    // Truncates toward zero: 47 hours left gives 1 day.
    return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()
}
