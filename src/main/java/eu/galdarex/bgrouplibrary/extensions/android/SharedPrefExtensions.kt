/*
 * Reads the cached user and gender records as Gson JSON from the app's default preferences, and
 * keeps the what's-new screen state in a separate preferences file. setUpdateHappened flags a
 * version change, shouldShowWhatsNewFeatureScreen reads those flags together with the CMS result,
 * and setShowWhatsNewFeatureScreen marks the screen as shown. Each write uses commit, so it is on
 * disk before the call returns.
 */
@file:JvmName("SharedPrefExtensions")

package eu.galdarex.bgrouplibrary.extensions.android

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.data.GenderData
import eu.galdarex.bgrouplibrary.data.helper.SecurityHelper
import eu.galdarex.bgrouplibrary.data.cms.CmsContentPage
import eu.galdarex.bgrouplibrary.extensions.bgroup.hasNewFeatures
import eu.galdarex.bgrouplibrary.repository.Repository
import app.ui.common.ApiClient

/**
 * Same file name that PreferenceManager's default preferences use; the lazy delegate first touches
 * ApiClient.instance on first read.
 */
private val defaultPreferences: SharedPreferences by lazy {
    ApiClient.instance.run {
        getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)
    }
}

val newFeaturePreferences: SharedPreferences by lazy {
    ApiClient.instance.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE)
}

private val gson: Gson by lazy {
    Gson()
}

fun getUserFromSharedPref(): User? {
    // A missing key gives a null string, which Gson turns into a null User.
    val userSharedPref = gson.fromJson(defaultPreferences.getString("USER", null), User::class.java)
    return userSharedPref
}

fun getGenderDataFromSharedPref(): GenderData? {
    return gson.fromJson(defaultPreferences.getString("GENDER", null), GenderData::class.java)
}

fun setUpdateHappened(newVersionName: String?) {
    val previousVersionName = newFeaturePreferences.getString("NEW_FEATURE_SCREEN_VERSION_NAME", null)
    // The user is stored in the secure preferences (CommonUtils.storedUser).
    if (!SecurityHelper.getStringFromSecureSharedPreferences("USER", null).isNullOrBlank()) {
        // Example: stored "1.2", new "1.3" and a stored user set the update flag and reset the
        // shown flag; without a user only the version is saved, so a later launch on "1.3" no
        // longer counts as an update.
        if (newVersionName != previousVersionName) {
            newFeaturePreferences.edit(commit = true) {
                putBoolean("NEW_FEATURE_SCREEN_UPDATE_HAPPENED", true)
            }

            newFeaturePreferences.edit(commit = true) {
                putBoolean("NEW_FEATURE_SCREEN_WAS_ALREADY_SHOWN", false)
            }
        }
    }
    saveVersionName(newVersionName)
}

private fun saveVersionName(versionName: String?) {
    newFeaturePreferences.edit(commit = true) {
        putString("NEW_FEATURE_SCREEN_VERSION_NAME", versionName)
    }
}

fun shouldShowWhatsNewFeatureScreen(cmsContentPageResult: Repository.Result<CmsContentPage>): Boolean {
    return cmsContentPageResult.hasNewFeatures()
            && newFeaturePreferences.getBoolean("NEW_FEATURE_SCREEN_UPDATE_HAPPENED", false)
            && !newFeaturePreferences.getBoolean("NEW_FEATURE_SCREEN_WAS_ALREADY_SHOWN", false)
}

fun setShowWhatsNewFeatureScreen() {
    newFeaturePreferences.edit(commit = true) {
        putBoolean("NEW_FEATURE_SCREEN_WAS_ALREADY_SHOWN", true)
    }
}
