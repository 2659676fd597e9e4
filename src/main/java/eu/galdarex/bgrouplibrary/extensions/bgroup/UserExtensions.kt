@file:JvmName("UserExtensions")

package eu.galdarex.bgrouplibrary.extensions.bgroup

import android.content.Context

import com.calvitro.mobile.lib.commerce.data.company.CustomerRuleSet
import com.calvitro.mobile.lib.commerce.data.user.Address
import com.calvitro.mobile.lib.commerce.data.user.Department
import com.calvitro.mobile.lib.commerce.data.user.User

import eu.galdarex.bgrouplibrary.data.Gender
import eu.galdarex.bgrouplibrary.data.GenderData
import eu.galdarex.bgrouplibrary.extensions.kotlin.now
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.viewmodels.UserViewModel

/**
 * 30 × 24 × 60 × 60,000 = 2,592,000,000 ms. This exceeds the Int range, hence the Long literal.
 */
const val LAST_LOGIN_BORDER_IN_MILLIS = 30L * 24 * 60 * 60_000 // 30 days

/**
 * If current user can create bookmarks
 */
fun User?.canCreateBookmark() = this?.isBookmarkCapable == true

/**
 * Reads the value written by saveSecurityPopupShownDate from the same preference file and key.
 */
fun lastLoginOlderThan(context: Context, daysInMillis: Long): Boolean {
    val lastSecurityPopup = LoginSecurityPopup()
    val lastDateOfSecurityPopup = context.getDate(
        pref = lastSecurityPopup.prefName,
        key = lastSecurityPopup.prefKey,
        defaultValue = 0
    )
    val currentDate = now()
    // A stored 0 means the popup was never shown, so the result is true. The comparison is strict,
    // so exactly daysInMillis after the popup still gives false.
    return lastDateOfSecurityPopup == 0L || lastDateOfSecurityPopup + daysInMillis < currentDate
}

fun saveSecurityPopupShownDate(context: Context, shownReminderDate: Long) {
    val securityPopup = LoginSecurityPopup()
    val sharedPref = context.getSharedPreferences(securityPopup.prefName, Context.MODE_PRIVATE)
    with(sharedPref.edit()) {
        putLong(securityPopup.prefKey, shownReminderDate)
        // apply() persists asynchronously. A read through getDate in this process still sees the
        // new value.
        apply()
    }
}

private fun Context.getDate(pref: String, key: String, defaultValue: Long): Long {
    val sharedPref = getSharedPreferences(pref, Context.MODE_PRIVATE)
    return sharedPref.getLong(key, defaultValue)
}

/**
 * Whether the gender selection should be shown.
 *
 * @return default value true if [User] is null
 */
fun User?.shouldShowGender(): Boolean = this?.isGenderVisible ?: true

/**
 * Whether the gender should be shown.
 *
 * @return default value true if [UserViewModel.UserInformation] is null
 */
fun UserViewModel.UserInformation?.shouldShowGender(): Boolean = this?.genderVisible ?: true

/**
 * Whether the user only has access to the chemical database.
 *
 * @return default value false if [User] is null
 */
fun User?.isChemOnlyUser(): Boolean = this?.isChemicalDatabaseOnlyUser ?: false

/**
 * @return default value true if [User] is null
 */
fun User?.isAnonymousUser(): Boolean = this?.isAnonymous ?: true

fun User?.isNotAnonymousUserAndIsNotChemOnlyUser(): Boolean =
    !isAnonymousUser() && !isChemOnlyUser()

fun User?.isAnonymousUserOrChemOnlyUser() =
    isAnonymousUser() || isChemOnlyUser()

/**
 * Show no product on cart
 *
 * @return 0 if shop user is [User.isChemicalDatabaseOnlyUser]
 */
fun User?.cartItemsCount(): Int {
    // Chemical-database-only users always see 0, whatever the stored cart count.
    return if (isChemOnlyUser())
        0
    else
        (ApiClient.cartItemCount.value ?: 0L).toInt()
}

/**
 * Whether the fax field should be shown.
 *
 * @return default value true if [CustomerRuleSet] is null
 */
fun CustomerRuleSet?.shouldShowFax(): Boolean {
    return this?.isFaxVisible ?: true
}

fun User?.getLocalizedSalutation(genderData: GenderData?): String? {
    val genderData = genderData?.genders ?: return null
    val userGender = this?.gender
    // If nothing matches, indexOfFirst returns -1, which getOrNull turns into null. A null user
    // gender matches a gender whose code is null.
    val indexOfUserGender = genderData.indexOfFirst { gender ->
        gender?.code == userGender
    }
    return genderData.getOrNull(indexOfUserGender)?.salutation
}

fun List<Gender?>?.toGenderSalutation(): List<String?> {
    return this?.filterNotNull()?.map { gender ->
        gender.salutation
    }.orEmpty()
}

fun List<Gender?>?.findGenderCodeBySalutation(salutation: String?): String? {
    // The first matching gender wins. A null salutation can match a null list entry, giving a null
    // code.
    return this?.find { gender ->
        gender?.salutation == salutation
    }?.code
}

/**
 * Default shipping address of a logged-in user, falling back to the default billing address.
 */
fun User?.getDefaultDeliveryAddressWithFallback(department: Department? = null): Address? {
    // Null or anonymous users get null even if addresses exist.
    return if (this == null || isAnonymous) null else defaultShippingAddress ?: getDefaultBillingAddress(department)
}

/**
 * Get user email if user not null or empty string otherwise
 */
fun User?.userEmailNullSafe(): String {
    return this?.email.orEmpty()
}
