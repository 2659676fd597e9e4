/*
 * Empties a cache directory once its stored timestamp is more than a day old. The timestamp lives
 * in private SharedPreferences under the cache type's string form. createTime stores the current
 * time only when no time is stored yet. inspect compares the stored time with the clock and, on
 * expiry, deletes the directory's direct children and resets the time.
 */
package com.calvitro.mobile.lib.http.manager.volley

import android.content.Context
import android.content.SharedPreferences
import com.calvitro.mobile.lib.http.manager.volley.VolleyPersistenceManager.CacheType
import java.io.File
import java.util.Calendar

const val SHARED_PREFERENCES = "SHARED_PREFERENCES"

// One day in milliseconds
const val VOLLEY_CACHE_EXPIRE_DURATION = 86_400_000

/**
 * This is the default when no time is stored, so zero means the type's timer has not started.
 */
const val VOLLEY_CACHE_NOT_INIT = 0L

internal class VolleyCache(val context: Context, val type: CacheType) {

    private val sharedPrefs: SharedPreferences by lazy {
        context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)
    }

    fun createTime() {
        if (VOLLEY_CACHE_NOT_INIT == getTimeStamp()) {
            setTime(now())
        }
    }

    fun inspect(cacheDir: File?) {
        if (cacheDir != null && cacheDir.exists() && isExpired(now())) {
            deleteCache(cacheDir)
            setTime(now())
        }
    }

    private fun deleteCache(cacheDir: File) {
        cacheDir.listFiles()?.forEach { children -> children?.delete() }
    }

    /**
     * The comparison is strict: a stored time of 1000 expires only when now is past 86401000.
     */
    private fun isExpired(nowTimeStamp: Long): Boolean =
            getTimeStamp() + VOLLEY_CACHE_EXPIRE_DURATION < nowTimeStamp

    private fun now(): Long = Calendar.getInstance().timeInMillis

    private fun setTime(time: Long) {
        val editor = sharedPrefs.edit()
        editor.putLong(type.toString(), time)
        editor.apply()
    }

    private fun getTimeStamp(): Long = sharedPrefs.getLong(type.toString(), VOLLEY_CACHE_NOT_INIT)
}
