/*
 * Reads the stored US privacy string from shared preferences and turns it into CCPAData.
 * Construction passes the storage's legacy preferences into a WrapperAdapter and builds ccpaSource
 * from it. readCcpaData later reaches those preferences back through ccpaSource, checks the string
 * against ConsentPatterns.ccpaRegex and splits it into four fields, throwing CcpaParseException on
 * any failure.
 */
package app.ccpa

import app.callbacks4.ResultCallback
import app.consent.CcpaParseException
import app.consent.ConsentPatterns
import app.consent7.ConsentStorage
import app.consent7.PrefsEditor
import app.consent7.StorageReader
import app.consent7.WrapperAdapter
import app.logging.AppLogger
import com.usercentrics.ccpa.CCPAData

class CcpaManager(
    val storage: StorageReader,
    val logger: AppLogger
) {
    /**
     * Built once per manager; the cast throws ClassCastException at construction unless storage is
     * a ConsentStorage.
     */
    val ccpaSource: com.usercentrics.ccpa.a_2 = run {
        val legacyPrefs = (storage as ConsentStorage).legacyPrefs
        val wrapper = WrapperAdapter()
        wrapper.delegate = legacyPrefs
        val callback = ResultCallback(this, 1)
        com.usercentrics.ccpa.a_2(wrapper, callback)
    }

    var cachedOptIn: Boolean? = null

    fun readCcpaData(): CCPAData {
        val prefsEditor = ccpaSource.a.delegate as PrefsEditor // the WrapperAdapter's delegate
        val data: String? = prefsEditor.prefs.getString("IABUSPrivacy_String", "")
        // A missing or blank value falls back to "1---" without touching storage.
        val ccpaString: String = (if (data != null && !data.isBlank()) {
            if (ConsentPatterns.ccpaRegex.matches(data)) {
                data
            } else {
                ccpaSource.b("Stored CCPA String is invalid: $data")
                // An invalid value is deleted before the fallback is used, so the next read gets
                // the empty default and falls back again.
                prefsEditor.removePref("IABUSPrivacy_String")
                "1---"
            }
        } else {
            "1---"
        })
        // Each of the four characters feeds one CCPAData field; for "1---" the first gives 1 and
        // the other three each go through AppHelpers.parseCcpaFlag.
        if (ccpaString.length != 4) {
            throw CcpaParseException("Cannot parse the CCPA String: $ccpaString", null)
        }
        // NumberFormatException from toInt is an IllegalArgumentException, so a non-digit first
        // character ends up wrapped in CcpaParseException below.
        try {
            return CCPAData(
                ccpaString[0].toString().toInt(),
                android.support.v4.media.session.AppHelpers.parseCcpaFlag(ccpaString[1]),
                android.support.v4.media.session.AppHelpers.parseCcpaFlag(ccpaString[2]),
                android.support.v4.media.session.AppHelpers.parseCcpaFlag(ccpaString[3])
            )
        } catch (exception: IllegalArgumentException) {
            throw CcpaParseException("Cannot parse the CCPA String: $ccpaString", exception)
        }
    }
}
