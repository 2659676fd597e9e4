package eu.galdarex.bgrouplibrary.tools

import android.content.Context
import okhttp3.Interceptor

/**
 * No-op in this build.
 */
fun init(applicationContext: Context) {
}

/**
 * Factory for [Interceptor]
 * In this build no network interceptor is provided.
 */
fun getNetworkInterceptor(): Interceptor? =
        null
