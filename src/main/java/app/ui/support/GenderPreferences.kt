package app.ui.support

import android.preference.PreferenceManager
import app.ui.common.ApiClient
import com.google.gson.Gson
import eu.galdarex.bgrouplibrary.data.GenderData

/**
 * The genders (with their salutations) the backend sent, kept as JSON under "GENDER" in the
 * default preferences.
 */
object GenderPreferences {

    /** Null until the genders have been fetched once. */
    @JvmStatic
    fun getGender(): GenderData? =
        Gson().fromJson(
            PreferenceManager.getDefaultSharedPreferences(ApiClient.instance).getString("GENDER", null),
            GenderData::class.java,
        )
}
