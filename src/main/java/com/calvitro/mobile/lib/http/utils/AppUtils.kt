package com.calvitro.mobile.lib.http.utils

import A.f_2

import app.aftersales.AfterSalesType

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.hardware.camera2.CameraDevice
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

import app.ui.common.ActivityHost
import app.ui.common.ApiClient

import com.google.android.material.appbar.AppBarLayout
import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject
import com.usercentrics.sdk.v2.settings.data.ServiceConsentTemplate
import com.usercentrics.sdk.v2.settings.data.UsercentricsService
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.aftersales.AfterSalesActivity
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity
import eu.galdarex.bgrouplibrary.data.Gender
import eu.galdarex.bgrouplibrary.data.cms.CmsContentPage
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.viewmodels.UserViewModel.UserInformation
import eu.galdarex.bgrouplibrary.views.BulletView
import eu.galdarex.bgrouplibrary.views.TableLayoutBgroup
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton

import consent.X_2
import consent.s_2

import gc.i

import h.g_2
import h.h_2

import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

import t.E_2
import t.F_2

import u3.t_2

/**
 * Shared helpers for users, consents, JSON elements, TLS sessions, path data and view bindings.
 */
public abstract class AppUtils : r1.a_2 {
    /**
     * hasComponents is false for a null wrapper, null data, or null or empty components.
     */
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
         * A missing user counts as anonymous.
         */
        @JvmStatic
        public fun isAnonymous(user: User?): Boolean =
            user?.isAnonymous ?: true

        @JvmStatic
        public fun isAnonymousOrChemical(user: User?): Boolean =
            isAnonymous(user) || isChemicalDatabaseOnly(user)

        /**
         * A null host is neither type.
         */
        @JvmStatic
        public fun isTypeOne(activityHost: ActivityHost?): Boolean =
            when (activityHost) {
                ActivityHost.ONE -> true
                else -> false
            }

        @JvmStatic
        public fun isTypeTwo(activityHost: ActivityHost?): Boolean =
            when (activityHost) {
                ActivityHost.TWO -> true
                else -> false
            }

        /**
         * A missing user is not treated as chemical-database-only.
         */
        @JvmStatic
        public fun isChemicalDatabaseOnly(user: User?): Boolean =
            user?.isChemicalDatabaseOnlyUser ?: false

        /**
         * Calls are serialised on the companion object.
         */
        @JvmStatic
        @Synchronized
        public fun isNetworkAvailable(context: Context?): Boolean {
            // "connectivity" is the system service name for ConnectivityManager. A null context or
            // manager yields false.
            val connectivityManager = context?.getSystemService("connectivity") as ConnectivityManager?
            val info: NetworkInfo? = connectivityManager?.activeNetworkInfo
            // No active network also counts as unavailable.
            return info != null && info.isConnected
        }

        /**
         * A null user is never registered, because it counts as anonymous.
         */
        @JvmStatic
        public fun isRegisteredUser(user: User?): Boolean = !isAnonymous(user) && !isChemicalDatabaseOnly(user)

        /**
         * Maps a consent template to its CMP service, falling back to a placeholder service
         * when no service with the same identifiers exists.
         *
         * @param sellerServiceConsent the consent template
         * @param usercentricsServices CMP services
         * @param localization translations for the legal basis labels
         */
        @JvmStatic
        public fun mapServiceToConsent(
            sellerServiceConsent: v8.e_2,
            usercentricsServices: List<UsercentricsService>,
            localization: LegalBasisLocalization,
        ): g7.b_2 {
            // A service matches only when both template identifiers, a() and c(), are equal.
            // Otherwise a placeholder service is built from the template's own identifiers and
            // description with empty fields, so the mapping always has a service to read.
            val cmpService: UsercentricsService? =
                usercentricsServices
                    .firstOrNull { sellerServiceConsent.a() == it.a && sellerServiceConsent.c() == it.b }
                    ?: UsercentricsService(
                        sellerServiceConsent.a(),
                        sellerServiceConsent.c(),
                        null, null, "", emptyList(), null, "", "", "",
                        emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
                        null, "", null, null, null, "", "", "", "", null, null,
                        "", "", "", "", "", null, "",
                        sellerServiceConsent.b(),
                        null, null, null,
                        ConsentDisclosureObject(),
                        null, false, null, null, null, null, false,
                    )

            // The elvis fallback is never null, so this non-null assertion cannot throw.
            val serviceId: s_2 =
                s_2(
                    cmpService!!.G,
                    cmpService.I,
                )

            // n is preferred. f is used only when n is empty.
            val cookiesUsed =
                cmpService.n.ifEmpty { cmpService.f }

            val serviceName = sellerServiceConsent.a()
            val templateLabels =
                if (sellerServiceConsent is ServiceConsentTemplate) sellerServiceConsent.j else null
            // Template labels win when present, each translated through localization.c, and a
            // label with no translation is kept as is. Otherwise p is used, and only if p is empty
            // are labels taken from x.
            val labels =
                if (!templateLabels.isNullOrEmpty()) {
                    templateLabels.map { label ->
                        localization.c?.get(label) ?: label
                    }
                } else {
                    cmpService.p.ifEmpty {
                        oc.d_2.B(cmpService.x)
                    }
                }

            // A null or blank description becomes an empty string.
            val description: String =
                (cmpService.e ?: "")
                    .takeIf { it.isNotBlank() } ?: ""
            val info: consent.G_2 =
                consent.G_2(
                    cmpService.i,
                    cmpService.D,
                    cmpService.h,
                )
            val endpoint: X_2 =
                X_2(
                    cmpService.F,
                    cmpService.w,
                    cmpService.y,
                    cmpService.E,
                )
            val templateName = sellerServiceConsent.c()
            // Non-template consents always report false here.
            val instanceName =
                if (sellerServiceConsent is ServiceConsentTemplate) sellerServiceConsent.k else false
            val gvlVendorIDString = cmpService.O
            val gvlVendorId = cmpService.P

            val purposes = cmpService.m
            val secondaryPurposes = cmpService.o
            val controller = cmpService.j
            val description1 = cmpService.C
            val cookiesAccessed = cmpService.k
            val dataProcessingForThirdCountries = cmpService.K
            val dataProcessingInThirdCountries = cmpService.L
            val descriptionDataProcessingForThirdCountries = cmpService.M
            val consentDisclosure = cmpService.N

            return g7.b_2(
                purposes,
                serviceId,
                cookiesUsed,
                secondaryPurposes,
                controller,
                serviceName,
                labels,
                description,
                instanceName,
                info,
                description1,
                cookiesAccessed,
                endpoint,
                templateName,
                dataProcessingForThirdCountries,
                dataProcessingInThirdCountries,
                descriptionDataProcessingForThirdCountries,
                consentDisclosure,
                gvlVendorIDString,
                gvlVendorId,
            )
        }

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
            var paramInt2 = paramInt2
            // When the progression is empty (start past the bound in the step's direction), the
            // bound is returned unchanged. A zero step always throws.
            if (paramInt3 <= 0) {
                if (paramInt3 < 0) {
                    if (paramInt1 > paramInt2) {
                        // Negative step, mirrored: the bound moves up toward the start. For
                        // example start 10, bound 0, step -3 gives 0 + ((1 - 0) mod 3) = 1 (10, 7,
                        // 4, 1).
                        paramInt2 += (paramInt1.mod(-paramInt3) - paramInt2.mod(-paramInt3)).mod(-paramInt3)
                    }
                } else {
                    throw IllegalArgumentException("Step is zero.")
                }
            } else if (paramInt1 < paramInt2) {
                // Moves the bound down to the last value reachable from paramInt1 in steps of
                // paramInt3. For example start 0, bound 10, step 3 gives 10 - ((10 mod 3 - 0 mod
                // 3) mod 3) = 9 (0, 3, 6, 9). With start -5, bound 5, step 4 it gives 5 - ((1 - 3)
                // mod 4) = 3 (-5, -1, 3). mod is used instead of % because it stays non-negative
                // for negative operands.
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
            // Null type or order number values are still stored under their keys.
            return Intent(context, AfterSalesActivity::class.java).apply {
                putExtra("extra.after.sales.type", type)
                putExtra("extra.order.number", contactUsOrderNumber)
            }
        }

        @JvmStatic
        public fun readTimestamp(
            dataBuffer: t_2,
            startIndex: Int,
            version: Int,
        ): Long {
            dataBuffer.G(startIndex)
            if (dataBuffer.a() < 5) {
                // Every rejection in this method returns this same sentinel, so callers cannot
                // tell which check failed.
                return -9223372036854775807L
            }
            val value = dataBuffer.h()
            if (value and 0x800000 != 0) {
                return -9223372036854775807L
            }

            // In Kotlin, `and` and `shr` bind left to right and more tightly than !=. So this
            // compares bits 8 to 20 of value, shifted down, against version.
            if (value and 0x1FFF00 shr 8 != version) {
                return -9223372036854775807L
            }

            // A value is produced only when bit 0x20 of value is set, both size checks reach 7,
            // and bit 0x10 of dataBuffer.v() is set. Anything else falls through to the sentinel.
            if (value and 0x20 != 0 && dataBuffer.v() >= 7 && dataBuffer.a() >= 7) {
                if (dataBuffer.v() and 0x10 == 0x10) {
                    val bytes = ByteArray(6)
                    dataBuffer.f(0, bytes.size, bytes)
                    // Joins five bytes into a 33-bit value, using bits 32 to 25, 24 to 17, 16 to
                    // 9, 8 to 1, and the top bit of the fifth byte. The 0xFF masks stop negative
                    // bytes from sign-extending. All five bytes at 0xFF give 8589934591.
                    return bytes[0].toLong() and 0xFF shl 25 or (bytes[1].toLong() and 0xFF shl 17) or
                        (bytes[2].toLong() and 0xFF shl 9) or (bytes[3].toLong() and 0xFF shl 1) or
                        (bytes[4].toLong() and 0xFF shr 7)
                }
            }
            return -9223372036854775807L
        }

        /**
         * Gender stays visible when no user information is available.
         */
        @JvmStatic
        public fun isGenderVisible(userInformation: UserInformation?): Boolean =
            userInformation?.genderVisible ?: true

        /**
         * A null list gives an empty list and null genders are dropped, but the salutations
         * themselves may be null.
         */
        @JvmStatic
        public fun mapToSalutations(genders: List<Gender?>?): List<String?> =
            genders?.filterNotNull()
                ?.map { it.salutation } ?: emptyList()

        @JvmStatic
        public fun numberToJson(number: Number): JsonPrimitive =
            JsonPrimitive(number)

        /**
         * Null maps to JsonNull, not to the string "null".
         */
        @JvmStatic
        public fun stringToJson(str: String?): JsonPrimitive =
            str?.let { JsonPrimitive(it) } ?: JsonNull

        /**
         * Looks up the required child views of the layout and throws for the first one
         * that is missing or of an unexpected type.
         */
        @JvmStatic
        public fun bindViews(rootView: View) {
            // The id is updated before each lookup so the thrown message names the first view that
            // was not found.
            var missingId = 2131427461
            run root@{
                if ((C4.b_2.L<View>(rootView, 2131427461) as AppBarLayout?) == null) return@root
                missingId = 2131427648
                val header = C4.b_2.L<View>(rootView, 2131427648) ?: return@root
                // A header of any other type fails here with a ClassCastException, not the
                // missing-view message.
                header as LinearLayout
                var headerChildId = 2131429335
                run header@{
                    if ((C4.b_2.L<View>(header, 2131429335) as TextViewFont?) == null) return@header
                    headerChildId = 2131429336
                    if ((C4.b_2.L<View>(header, 2131429336) as TextView?) == null) return@header
                    headerChildId = 2131429337
                    if ((C4.b_2.L<View>(header, 2131429337) as TextViewFont?) == null) return@header
                    headerChildId = 2131429338
                    if ((C4.b_2.L<View>(header, 2131429338) as TextView?) == null) return@header
                    headerChildId = 2131429339
                    if ((C4.b_2.L<View>(header, 2131429339) as TextViewFont?) == null) return@header
                    headerChildId = 2131429340
                    if ((C4.b_2.L<View>(header, 2131429340) as TextView?) == null) return@header
                    headerChildId = 2131429341
                    if ((C4.b_2.L<View>(header, 2131429341) as TextViewFont?) == null) return@header
                    headerChildId = 2131429342
                    if ((C4.b_2.L<View>(header, 2131429342) as TextView?) == null) return@header
                    headerChildId = 2131429343
                    if ((C4.b_2.L<View>(header, 2131429343) as TextViewFont?) == null) return@header
                    missingId = 2131427649
                    val content = C4.b_2.L<View>(rootView, 2131427649) ?: return@root
                    var contentChildId = 2131427546
                    run content@{
                        if ((C4.b_2.L<View>(content, 2131427546) as SimpleProgressButton?) == null) return@content
                        contentChildId = 2131427573
                        if ((C4.b_2.L<View>(content, 2131427573) as BulletView?) == null) return@content
                        contentChildId = 2131428484
                        if ((C4.b_2.L<View>(content, 2131428484) as AppCompatImageView?) == null) return@content
                        contentChildId = 2131429196
                        if ((C4.b_2.L<View>(content, 2131429196) as TableLayoutBgroup?) == null) return@content
                        contentChildId = 2131429280
                        if ((C4.b_2.L<View>(content, 2131429280) as TextViewFont?) == null) return@content
                        contentChildId = 2131429284
                        if ((C4.b_2.L<View>(content, 2131429284) as TextView?) == null) return@content
                        contentChildId = 2131429285
                        if ((C4.b_2.L<View>(content, 2131429285) as TextViewFont?) == null) return@content
                        contentChildId = 2131429292
                        if ((C4.b_2.L<View>(content, 2131429292) as TextView?) == null) return@content
                        contentChildId = 2131429293
                        if ((C4.b_2.L<View>(content, 2131429293) as TextViewFont?) == null) return@content
                        contentChildId = 2131429390
                        if ((C4.b_2.L<View>(content, 2131429390) as TextView?) == null) return@content
                        contentChildId = 2131429391
                        if ((C4.b_2.L<View>(content, 2131429391) as TextViewFont?) == null) return@content
                        contentChildId = 2131429435
                        if ((C4.b_2.L<View>(content, 2131429435) as TextViewFont?) == null) return@content
                        contentChildId = 2131429436
                        if ((C4.b_2.L<View>(content, 2131429436) as TextViewFont?) == null) return@content
                        contentChildId = 2131429439
                        if ((C4.b_2.L<View>(content, 2131429439) as TextView?) == null) return@content
                        content as ConstraintLayout
                        missingId = R.id.chemical_hazard_notes_componentb_wrapper
                        val firstWrapper = C4.b_2.L<View>(rootView, missingId)
                        if (firstWrapper != null) {
                            oc.d_2.e(firstWrapper)
                            missingId = 2131427651
                            val secondWrapper = C4.b_2.L<View>(rootView, 2131427651)
                            if (secondWrapper != null) {
                                oc.d_2.e(secondWrapper)
                                missingId = 2131427665
                                if (C4.b_2.L<View>(rootView, 2131427665) != null) {
                                    throw ClassCastException()
                                }
                            }
                        }
                        return@root
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + content.resources.getResourceName(contentChildId),
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: " + header.resources.getResourceName(headerChildId),
                )
            }
            throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(missingId),
            )
        }

        @JvmStatic
        public fun getCachedCount(user: User?): Int {
            // Chemical-database-only users always get 0, and a missing cached value also gives 0.
            return if (isChemicalDatabaseOnly(user)) 0 else ApiClient.cartItemCount.value?.toInt() ?: 0
        }

        @JvmStatic
        public fun FloatArray.resizeFloatArray(newLength: Int): FloatArray {
            // Negative lengths are rejected. Growing pads with zeros and shrinking truncates: [1,
            // 2, 3] to 5 gives [1, 2, 3, 0, 0], and to 2 gives [1, 2].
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
            // toIndex equal to size is allowed, since it is an exclusive bound.
            if (toIndex > size) {
                throw IndexOutOfBoundsException(
                    "toIndex ($toIndex) is greater than size " +
                        "($size).",
                )
            }
        }

        /**
         * Combines the given camera state callbacks into a single callback.
         *
         * @param arrayList the callbacks to combine
         * @return CameraDevice.StateCallback - an empty callback, the only given one or a combination of all
         */
        @JvmStatic
        public fun composite(arrayList: ArrayList<CameraDevice.StateCallback>): CameraDevice.StateCallback {
            // With no callbacks, a fresh no-op callback is returned. With one, it is returned
            // unwrapped, avoiding a combining layer.
            if (arrayList.isEmpty()) {
                return F_2()
            }
            if (arrayList.size == 1) {
                return arrayList[0]
            }
            return E_2(arrayList)
        }

        @JvmStatic
        public fun dialog(
            context: Context?,
            title: String?,
            options: Array<CharSequence?>,
            listener: DialogInterface.OnClickListener?,
            show: Boolean?,
        ): h_2? {
            // Without a context nothing is built and null is returned.
            if (context == null) {
                return null
            }
            val builder = g_2(context, 2132082984)
            builder.setTitle(title)
            builder.a(options, listener)
            return builder.create().let {
                // The dialog is shown only when show is exactly true, and null counts as false. It
                // is returned either way.
                if (show == true) {
                    it.show()
                }
                it
            }
        }

        @JvmStatic
        public fun parsePathData(pathString: String): Array<l0.e_2> {
            var start = 0
            // end starts at 1 so the command letter at index 0 is not taken as the next boundary.
            var end = 1

            val list = ArrayList<l0.e_2>()
            while (end < pathString.length) {
                end = nextStart(pathString, end)
                // Characters at or below ' ', such as spaces and line breaks, are trimmed.
                // Segments that are only whitespace add nothing.
                val s = pathString.substring(start, end).trim { it <= ' ' }

                if (s.isNotEmpty()) {
                    val `val` = getFloats(s)
                    list.add(l0.e_2(s[0], `val`))
                }
                start = end
                end++
            }

            // A command letter in the last position is never parsed by the loop, so it is added
            // here with no arguments. For example "M1 1z" gives an "M1 1" entry and a bare 'z'
            // entry. A string ending in a number adds nothing here.
            if (end - start == 1 && start < pathString.length) {
                list.add(l0.e_2(pathString[start], FloatArray(0)))
            }
            return list.toTypedArray()
        }

        @JvmStatic
        public fun copyPathData(source: Array<l0.e_2>): Array<l0.e_2> {
            // Each element goes through the l0.e_2 constructor taking another l0.e_2, and the
            // result keeps the source order.
            return Array(source.size) {
                l0.e_2(source[it])
            }
        }

        private fun nextStart(
            s: String,
            end: Int,
        ): Int {
            var next = end

            while (next < s.length) {
                val c = s[next]
                // Note that 'e' or 'E' are not valid path commands, but could be
                // used for floating point numbers' scientific notation.
                // Therefore, when searching for next command, we should ignore 'e'
                // and 'E'.
                if (((c.code - 'A'.code) * (c.code - 'Z'.code) <= 0 || (
                        c.code - 'a'.code
                            ) * (c.code - 'z'.code) <= 0) && c != 'e' && c != 'E'
                ) {
                    return next
                }
                next++
            }
            // With no further command, the string length is returned, so the caller's last segment
            // runs to the end.
            return next
        }

        private fun getFloats(s: String): FloatArray {
            // Close commands take no arguments, so any text after 'z' or 'Z' is ignored.
            return if (s[0] == 'z' || s[0] == 'Z') {
                FloatArray(0)
            } else {
                try {
                    // No segment holds more numbers than characters, so s.length is a safe upper
                    // bound. The array is cut to count at the end.
                    val results = FloatArray(s.length)
                    var count = 0
                    // Index 0 is the command letter, so number scanning starts at 1.
                    var startPosition = 1
                    var endPosition: Int
                    val totalLength = s.length

                    while (startPosition < totalLength) {
                        // A number ends at a space or comma, at a second '.', or at a '-'
                        // that does not follow an exponent sign.
                        var isPrevExponential = false
                        var secondDot = false
                        var foundSeparator = false
                        var endWithNegOrDot = false
                        endPosition = startPosition
                        while (endPosition < s.length) {
                            var isCurrentExponential = false
                            when (s[endPosition]) {
                                ' ', ',' -> foundSeparator = true
                                '-' ->
                                    if (endPosition != startPosition && !isPrevExponential) {
                                        foundSeparator = true
                                        endWithNegOrDot = true
                                    }
                                '.' ->
                                    if (!secondDot) {
                                        secondDot = true
                                    } else {
                                        foundSeparator = true
                                        endWithNegOrDot = true
                                    }
                                'e', 'E' -> isCurrentExponential = true
                            }
                            isPrevExponential = isCurrentExponential
                            if (foundSeparator) {
                                break
                            }
                            endPosition++
                        }
                        // Consecutive separators, as in "1,,2", leave an empty slice that is
                        // skipped rather than parsed.
                        if (startPosition < endPosition) {
                            results[count++] = s.substring(startPosition, endPosition)
                                .toFloat()
                        }
                        // A '-' or second '.' starts the next number, so the scan resumes on that
                        // character. A space or comma is consumed instead. For example "l-1-2"
                        // yields -1 and -2, and "m.5.5" yields 0.5 and 0.5.
                        startPosition = if (endWithNegOrDot) endPosition else endPosition + 1
                    }
                    results
                        .resizeFloatArray(count)
                } catch (e: NumberFormatException) {
                    // Any malformed number fails the whole parse, and the message names the
                    // offending segment.
                    throw RuntimeException("error in parsing \"$s\"", e)
                }
            }
        }

        @JvmStatic
        @Suppress("NOTHING_TO_INLINE")
        public inline fun Serializable?.objectsEqual(other: Any?): Boolean {
            // Identity is checked first, so two nulls are equal and exactly one null is unequal.
            return other === this || (other != null && this != null && other == this)
        }

        /**
         * Returns Nothing, so the elvis branches in the asJson helpers keep a non-null type.
         */
        @JvmStatic
        @Suppress("NOTHING_TO_INLINE")
        public fun throwElementMismatch(
            expectedType: String,
            element: JsonElement,
        ): Nothing =
            throw IllegalArgumentException("Element ${element::class} is not a $expectedType")

        /**
         * Whitespace-only entries are dropped along with empty ones.
         */
        @JvmStatic
        @Suppress("NOTHING_TO_INLINE")
        public inline fun Iterable<CharSequence>.filterNotBlank(): ArrayList<CharSequence> =
            filterNotTo(ArrayList()) { it.isBlank() }

        /**
         * Builds the handshake of an established TLS session. Peer certificates are left empty
         * when the peer could not be verified.
         */
        @JvmStatic
        @Throws(IOException::class)
        public fun toHandshake(sslSocketSession: SSLSession): gc.n_2 {
            val cipherSuiteString = sslSocketSession.cipherSuite
                ?: throw IllegalStateException("cipherSuite == null")
            // These suite names mean no cipher suite was negotiated, so such a session is rejected
            // as an I/O failure rather than a state error.
            if (cipherSuiteString == "TLS_NULL_WITH_NULL_NULL" ||
                cipherSuiteString == "SSL_NULL_WITH_NULL_NULL"
            ) {
                throw IOException("cipherSuite == $cipherSuiteString")
            }
            val cipherSuite = i.b.c(cipherSuiteString)

            val tlsVersionString = sslSocketSession.protocol ?: throw IllegalStateException("tlsVersion == null")
            val tlsVersion =
                when (tlsVersionString) {
                    "NONE" ->
                        throw IOException("tlsVersion == NONE")
                    else -> f_2.t(tlsVersionString)
                }

            // An unverified peer yields empty peer certificates instead of failing the whole
            // handshake. Missing local certificates are treated the same way.
            val peerCerts =
                try {
                    sslSocketSession.peerCertificates
                } catch (_: SSLPeerUnverifiedException) {
                    null
                }
            val peerCertificates = peerCerts?.let { hc.b_2.l(*it) } ?: emptyList()

            val localCerts = sslSocketSession.localCertificates
            val localCertificates = localCerts?.let { hc.b_2.l(*it) } ?: emptyList()

            return gc.n_2(
                tlsVersion,
                cipherSuite,
                localCertificates,
            ) { peerCertificates }
        }

        @JvmStatic
        public fun jsonPrimitiveToBoolean(primitive: JsonPrimitive): Boolean =
            when {
                // Matching ignores case, so "TRUE" is true. Anything else, including "1" or
                // "null", throws IllegalStateException.
                primitive.content.equals("true", ignoreCase = true) -> true
                primitive.content.equals("false", ignoreCase = true) -> false
                else -> error("$primitive does not represent a Boolean")
            }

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

    abstract fun canDragView(view: View?): Boolean

    abstract fun getChildMarginWidth(layoutParams: ViewGroup.MarginLayoutParams): Int

    abstract fun getLayoutHeight(parent: CoordinatorLayout): Int

    abstract fun getMaxLength(): Int

    abstract fun getMinLength(): Int

    abstract fun getPaddingEnd(): Int

    abstract fun getPaddingStart(): Int

    abstract fun getScaleFactor(width: Int): Float

    abstract fun getScrollRange(): Int

    public abstract fun getViewOffset(view: View?): Int

    abstract fun isFlingAllowed(velocityY: Float): Boolean

    abstract fun onFling(
        velocityX: Float,
        velocityY: Float,
    ): Boolean

    abstract fun onPreFling(
        target: View?,
        velocityY: Float,
    ): Boolean

    public abstract fun setChildMargins(
        layoutParams: ViewGroup.MarginLayoutParams,
        marginLeft: Int,
        marginRight: Int,
    )

    // Decoding
    public override fun l(source: M2.e_2): M2.c_2? {
        val byteBuffer = source.W!!
        // The condition passed requires the buffer to start at position 0 and be backed by an
        // array with offset 0.
        u3.a_2.g(
            /* expression= */
            byteBuffer.position() == 0 &&
                byteBuffer.hasArray() &&
                byteBuffer.arrayOffset() == 0,
        )
        // When source.c(Int.MIN_VALUE) holds, decoding is skipped and null is returned.
        return if (source.c(Int.MIN_VALUE)) null else doDecode(source, byteBuffer = byteBuffer)
    }

    public abstract fun doDecode(
        source: M2.e_2,
        byteBuffer: ByteBuffer,
    ): M2.c_2?
}
