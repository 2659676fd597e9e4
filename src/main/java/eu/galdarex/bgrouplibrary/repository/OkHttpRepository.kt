/*
 * Wraps an optional OkHttpClient with GET, PUT, POST and download calls that run synchronously and
 * return the raw Response. Each call returns null when the URL or client is null, or when building
 * or executing the request throws. This includes a null result from httpsUrl, whose `!!` throws
 * inside the try. Callers own any returned Response and must close it.
 */
package eu.galdarex.bgrouplibrary.repository

import com.google.gson.Gson
import com.calvitro.mobile.lib.commerce.utils.MapUtils
import com.calvitro.mobile.lib.http.manager.HttpService
import eu.galdarex.bgrouplibrary.extensions.kotlin.httpsUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class OkHttpRepository(private val httpClient: OkHttpClient?) {

    /**
     * The call blocks the calling thread until the response arrives.
     */
    fun getRequest(url: String?): Response? {
        if (url == null) return null
        return try {
            httpClient
                ?.newCall(
                    Request.Builder()
                        .get()
                        .url(url.httpsUrl()!!)
                        .build()

                )?.execute()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    fun putRequest(url: String?, jsonObject: Any?): Response? {
        if (url == null) return null
        return try {
            val requestBody =
                HttpService.JsonRequestBody(MapUtils.createSingleElementMap("application/json", (if (jsonObject != null) Gson().toJson(jsonObject) else JSONObject().toString())))
            httpClient
                ?.newCall(
                    Request.Builder()
                        .put(requestBody)
                        .url(url.httpsUrl()!!)
                        .build()

                )?.execute()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    /**
     * Builds the body the same way as putRequest, but sends it with POST.
     */
    fun postRequest(url: String?, jsonObject: Any?): Response? {
        if (url == null) return null
        return try {
            val requestBody =
                HttpService.JsonRequestBody(MapUtils.createSingleElementMap("application/json", (if (jsonObject != null) Gson().toJson(jsonObject) else JSONObject().toString())))
            httpClient
                ?.newCall(
                    Request.Builder()
                        .post(requestBody)
                        .url(url.httpsUrl()!!)
                        .build()

                )?.execute()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    /**
     * No method is set, so OkHttp defaults to GET. This makes the request the same as getRequest.
     */
    fun download(url: String?): Response? {
        if (url == null) return null
        return try {
            httpClient
                ?.newCall(
                    Request.Builder()
                        .url(url.httpsUrl()!!)
                        .build()
                )
                ?.execute()
        } catch (e: Exception) {
            // Stack traces are printed, not rethrown, so a failed download looks like a null
            // result to the caller.
            e.printStackTrace()
            null
        }
    }
}
