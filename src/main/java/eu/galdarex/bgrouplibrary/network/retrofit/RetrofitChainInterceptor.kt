/*
 * Builds an authorized copy of each outgoing request, then swaps in the url from
 * UrlHelper.adjustLocalUrl when it parses, and passes the result down the chain.
 */
package eu.galdarex.bgrouplibrary.network.retrofit

import com.calvitro.mobile.lib.commerce.helper.UrlHelper

import app.ui.common.ApiClient

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the bearer token of the current user and rewrites the request url for local environments.
 */
internal class RetrofitChainInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // add appends, so any existing Authorization header stays; a null token yields "Bearer "
        // with an empty value.
        val headers: Headers = request.headers.newBuilder()
            .add("Authorization", String.format("Bearer %s", ApiClient.client.userInfo.secureAccessToken ?: ""))
            .build()
        // newBuilder(String) returns null for an unparseable url, and the request then keeps its
        // own url.
        val url: HttpUrl? =
            request.url.newBuilder(UrlHelper.adjustLocalUrl(request.url.toString()))?.build()
        val authorizedRequest = request.newBuilder().headers(headers).build()
        return chain.proceed(
            if (url != null) authorizedRequest.newBuilder().url(url).build() else authorizedRequest
        )
    }
}
