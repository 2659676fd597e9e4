/*
 * Static helpers for user-state checks, network status, progression and array arithmetic, dialog
 * and intent building, and kotlinx JSON conversion. The user predicates build on the isAnonymous
 * and isChemicalDatabaseOnly flags, so their null-user defaults decide what every derived check
 * returns. The JSON casts all fail through throwElementMismatch with one message format. The only
 * outside state read is the shared cart count on ApiClient.
 */
package com.calvitro.mobile.lib.http.utils


import app.aftersales.AfterSalesType

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo


import app.ui.common.ActivityHost
import app.ui.common.ApiClient


import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.aftersales.AfterSalesActivity
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity
import eu.galdarex.bgrouplibrary.data.Gender
import eu.galdarex.bgrouplibrary.data.cms.CmsContentPage
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.viewmodels.UserViewModel.UserInformation



import androidx.appcompat.app.AlertDialog

import java.io.Serializable


import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive



/**
 * Shared helpers for users, consents, JSON elements, TLS sessions, path data and view bindings.
 */
public abstract class AppUtils {
    companion object {
        /**
         * Check if a cms page has the needed components
         *
         * @param resultWrapper result of the cms call
         * @return resultWrapper has components and is response data not null
         */
        @JvmStatic
        public fun hasComponents(
            resultWrapper: ResultWrapper<CmsContentPage?>?,
        ): Boolean =
            resultWrapper?.data?.components.isNullOrEmpty().not()

        /**
         * A null user counts as anonymous, so isRegisteredUser is false and isAnonymousOrChemical
         * is true for null.
         */
        @JvmStatic
        public fun isAnonymous(user: User?): Boolean =
            user?.isAnonymous ?: true

        @JvmStatic
        public fun isAnonymousOrChemical(user: User?): Boolean =
            isAnonymous(user) || isChemicalDatabaseOnly(user)

        /**
         * A null host or any host other than CC_LOGIN gives false.
         */
        @JvmStatic
        public fun isCcLogin(activityHost: ActivityHost?): Boolean =
            when (activityHost) {
                ActivityHost.CC_LOGIN -> true
                else -> false
            }

        @JvmStatic
        public fun isTssMode(activityHost: ActivityHost?): Boolean =
            when (activityHost) {
                ActivityHost.TSS_MODE -> true
                else -> false
            }

        /**
         * A null user is not chemical-database-only, which is the opposite default from
         * isAnonymous.
         */
        @JvmStatic
        public fun isChemicalDatabaseOnly(user: User?): Boolean =
            user?.isChemicalDatabaseOnlyUser ?: false

        /**
         * Synchronized locks the companion instance. A null context, a missing ConnectivityManager
         * or no active network all give false.
         */
        @JvmStatic
        @Synchronized
        public fun isNetworkAvailable(context: Context?): Boolean {
            val connectivityManager = context?.getSystemService("connectivity") as ConnectivityManager?
            val info: NetworkInfo? = connectivityManager?.activeNetworkInfo
            return info != null && info.isConnected
        }

        /**
         * True only for a non-null user that is neither anonymous nor chemical-database-only.
         */
        @JvmStatic
        public fun isRegisteredUser(user: User?): Boolean = !isAnonymous(user) && !isChemicalDatabaseOnly(user)

        /**
         * Returns the last element of the progression that starts at paramInt1, ends at or before
         * paramInt2 and has the step paramInt3.
         *
         * @param paramInt1 the first element of the progression
         * @param paramInt2 the bound of the progression
         * @param paramInt3 the step of the progression, must not be zero
         */
        @JvmStatic
        public fun alignToStep(
            paramInt1: Int,
            paramInt2: Int,
            paramInt3: Int,
        ): Int {
            // The bound is pulled back to the nearest progression element. For start 0, bound 10,
            // step 3: (10 mod 3 - 0 mod 3) mod 3 = 1, so the result is 9. Kotlin mod is never
            // negative for a positive divisor, so negative starts work too: start -5, bound 5,
            // step 3 gives 4.
            var paramInt2 = paramInt2
            if (paramInt3 <= 0) {
                if (paramInt3 < 0) {
                    if (paramInt1 > paramInt2) {
                        // Negative step, descending. For start 10, bound 0, step -3 the bound is
                        // raised by (1 - 0) mod 3 = 1, giving 1 (10, 7, 4, 1). If start <= bound,
                        // the bound is returned unchanged.
                        paramInt2 += (paramInt1.mod(-paramInt3) - paramInt2.mod(-paramInt3)).mod(-paramInt3)
                    }
                } else {
                    // A zero step has no progression, so it is rejected instead of dividing by
                    // zero in mod.
                    throw IllegalArgumentException("Step is zero.")
                }
            } else if (paramInt1 < paramInt2) {
                // If start >= bound with a positive step, no adjustment is made and the bound is
                // returned as given.
                paramInt2 -= (paramInt2.mod(paramInt3) - paramInt1.mod(paramInt3)).mod(paramInt3)
            }
            return paramInt2
        }

        /**
         * Creating an intent of the after sales activity that is required to fill out after sales forms.
         *
         * @param context The origin activity from where the intent to launch the after sales activity
         * is called.
         * @param type The after sales type to decide which form to show.
         * @param contactUsOrderNumber The order number to pass along.
         *
         * @return returns the specific intent to launch the after sales activity
         */
        @JvmStatic
        public fun createAfterSalesIntent(
            context: OrderDetailActivity,
            type: AfterSalesType?,
            contactUsOrderNumber: String?,
        ): Intent {
            // The extras use plain string keys, so renaming them changes what the launched
            // activity finds under them.
            return Intent(context, AfterSalesActivity::class.java).apply {
                putExtra("extra.after.sales.type", type)
                putExtra("extra.order.number", contactUsOrderNumber)
            }
        }

        /**
         * Missing user information leaves the gender visible by default.
         */
        @JvmStatic
        public fun isGenderVisible(userInformation: UserInformation?): Boolean =
            userInformation?.genderVisible ?: true

        /**
         * A null list gives an empty list, and null genders are dropped. A salutation itself may
         * still be null, so the result keeps nullable entries.
         */
        @JvmStatic
        public fun mapToSalutations(genders: List<Gender?>?): List<String?> =
            genders?.filterNotNull()
                ?.map { it.salutation } ?: emptyList()

        @JvmStatic
        public fun numberToJson(number: Number): JsonPrimitive =
            JsonPrimitive(number)

        /**
         * A null string becomes JsonNull, which is itself a JsonPrimitive, not the text "null".
         */
        @JvmStatic
        public fun stringToJson(str: String?): JsonPrimitive =
            str?.let { JsonPrimitive(it) } ?: JsonNull

        @JvmStatic
        public fun getCachedCount(user: User?): Int {
            // Chemical-database-only users always see 0. Otherwise the shared cart count is
            // truncated to Int, and a null count gives 0.
            return if (isChemicalDatabaseOnly(user)) 0 else ApiClient.cartItemCount.value?.toInt() ?: 0
        }

        /**
         * Truncates or zero-pads: [1,2,3] resized to 5 gives [1,2,3,0,0], and resized to 2 gives
         * [1,2]. A negative length throws IllegalArgumentException.
         */
        @JvmStatic
        public fun FloatArray.resizeFloatArray(newLength: Int): FloatArray {
            if (newLength < 0) {
                throw IllegalArgumentException()
            }
            val length = this.size
            if (length < 0) {
                throw ArrayIndexOutOfBoundsException()
            }
            val copyLength = Math.min(newLength, length)
            val result = FloatArray(newLength)
            System.arraycopy(this, 0, result, 0, copyLength)
            return result
        }

        @JvmStatic
        public fun checkToIndex(
            toIndex: Int,
            size: Int,
        ) {
            // toIndex equal to size is allowed, treating it as an exclusive end.
            if (toIndex > size) {
                throw IndexOutOfBoundsException(
                    "toIndex ($toIndex) is greater than size " +
                        "($size).",
                )
            }
        }

        @JvmStatic
        public fun dialog(
            context: Context?,
            title: String?,
            options: Array<CharSequence?>,
            listener: DialogInterface.OnClickListener?,
            show: Boolean?,
        ): AlertDialog? {
            // Without a context no dialog is built, and callers get null.
            if (context == null) {
                return null
            }
            val builder = AlertDialog.Builder(context, R.style.BgroupDialogTheme)
            builder.setTitle(title)
            builder.setItems(options, listener)
            // The dialog is always created but shown only when show is exactly true. A null or
            // false value returns it unshown for the caller to show.
            return builder.create().let {
                if (show == true) {
                    it.show()
                }
                it
            }
        }

        @JvmStatic
        @Suppress("NOTHING_TO_INLINE")
        public inline fun Serializable?.objectsEqual(other: Any?): Boolean {
            // Identity is checked first, so two nulls are equal. Otherwise both values must be
            // non-null and equal by equals.
            return other === this || (other != null && this != null && other == this)
        }

        /**
         * The Nothing return type lets the as-casts below use this after the elvis operator. The
         * message names the element's runtime class.
         */
        @JvmStatic
        @Suppress("NOTHING_TO_INLINE")
        public fun throwElementMismatch(
            expectedType: String,
            element: JsonElement,
        ): Nothing =
            throw IllegalArgumentException("Element ${element::class} is not a $expectedType")

        @JvmStatic
        @Suppress("NOTHING_TO_INLINE")
        public inline fun Iterable<CharSequence>.filterNotBlank(): ArrayList<CharSequence> =
            filterNotTo(ArrayList()) { it.isBlank() }

        @JvmStatic
        public fun jsonPrimitiveToBoolean(primitive: JsonPrimitive): Boolean =
            when {
                // Matching ignores case and ignores whether the primitive was quoted, so both the
                // string "TRUE" and the boolean true give true. Anything else, such as "1", throws
                // IllegalStateException.
                primitive.content.equals("true", ignoreCase = true) -> true
                primitive.content.equals("false", ignoreCase = true) -> false
                else -> error("$primitive does not represent a Boolean")
            }

        /**
         * A safe cast: any other element kind throws IllegalArgumentException naming the expected
         * type.
         */
        @JvmStatic
        public fun asJsonArray(element: JsonElement): JsonArray =
            element as? JsonArray
                ?: throwElementMismatch("JsonArray", element)

        @JvmStatic
        public fun asJsonObject(element: JsonElement): JsonObject =
            element as? JsonObject
                ?: throwElementMismatch("JsonObject", element)

        @JvmStatic
        public fun asJsonPrimitive(element: JsonElement): JsonPrimitive =
            element as? JsonPrimitive
                ?: throwElementMismatch("JsonPrimitive", element)
    }

}
