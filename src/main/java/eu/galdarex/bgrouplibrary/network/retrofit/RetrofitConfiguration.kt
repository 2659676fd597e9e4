package eu.galdarex.bgrouplibrary.network.retrofit

import android.content.Context

import com.google.gson.Gson
import com.calvitro.mobile.lib.http.manager.HttpService

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.extensions.kotlin.ensureTrailingSlash
import eu.galdarex.bgrouplibrary.extensions.kotlin.httpsUrl
import app.ui.common.ApiClient
import config.ServiceConfig

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Keeps one cached Retrofit that is reused until the base URL or the read-timeout mode changes.
 */
object RetrofitConfiguration  {

    private var retrofit: Retrofit? = null

    private var wasReadTimeoutSet = false

    /**
     * Built once and shared by every Retrofit that has no custom read timeout.
     */
    private val client by lazy {
        ApiClient.instance.run {
            HttpService.createOkHttpClient(isFlavorQaOrDev(ApiClient.environment))
        }
    }

    fun get(context: Context) = getWithTimeout(context)

    /**
     * A null, zero or negative readTimeoutInMillis means the shared default client is used.
     */
    fun getWithTimeout(context: Context, readTimeoutInMillis: Long? = null): Retrofit {

        val configuration = ApiClient.client.config

        // The web-service root (path_webservice) goes on the server's root, as for the OCC helper.
        val baseURL = java.net.URI.create(configuration.baseUrl).resolve("/").toString().trimEnd('/') + context.getString(R.string.path_webservice) +
                ServiceConfig.baseSite
        var newBaseUrl: String? = baseURL.httpsUrl().ensureTrailingSlash()

        if (newBaseUrl == null) {
            newBaseUrl = ""
        }

        if (createNewRetrofit(newBaseUrl, readTimeoutInMillis)) {
            retrofit = Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .baseUrl(newBaseUrl)
                    .client(getTimeoutClient(readTimeoutInMillis).newBuilder().addInterceptor(RetrofitChainInterceptor()).build())
                    .build()
        }

        // Not null here: createNewRetrofit returns false only when a Retrofit already exists.
        return retrofit!!
    }

    /**
     * Returns true if there is no instance yet, the base URL changed, a timeout is requested, or
     * the last build used a timeout. For example: 30000 rebuilds, then null rebuilds with the
     * default client, then null reuses it.
     */
    private fun createNewRetrofit(newBaseUrl: String, readTimeoutInMillis: Long?): Boolean {
        retrofit?.let {
            if (it.baseUrl() == newBaseUrl.toHttpUrl()) {
                val wasTimeoutSetInThisCall = readTimeoutInMillis?.let { it > 0 } ?: false

                when {
                    wasTimeoutSetInThisCall -> {
                        //if a timeout has been set, we will create a new timeout retrofit so we can go with the
                        //assumption that it most have been true so far that no timeout was set
                        wasReadTimeoutSet = true
                    }

                    wasReadTimeoutSet && !wasTimeoutSetInThisCall -> {
                        //first time this is called without timeout, clients are becoming normal again,
                        // so a new client had to be created and the old one. Timeout should be unset
                        wasReadTimeoutSet = false
                    }

                    // This is the only case that reuses the cached instance.
                    !wasReadTimeoutSet && !wasTimeoutSetInThisCall -> return false
                }
            }
        }

        // remember whether the newly built client uses a custom read timeout
        wasReadTimeoutSet = readTimeoutInMillis?.let { it > 0 } ?: false
        return true
    }

    private fun getTimeoutClient(readTimeoutInMillis: Long?): OkHttpClient {
        return ApiClient.instance.run {
            // A fresh client is created on every call with a positive timeout, and it is not
            // cached.
            readTimeoutInMillis?.takeIf { it > 0 }?.let {
                HttpService.createOkHttpClient(isFlavorQaOrDev(ApiClient.environment), it)
            } ?: client
        }
    }
}
