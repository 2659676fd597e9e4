/*
 * Holds an HTTP status code, body and headers, compared by value, and reads a client location from
 * one header.
 */
package app.http

import com.usercentrics.sdk.v2.location.data.UsercentricsLocation

class HttpResponse(
    val statusCode: Int,
    val body: String,
    val headers: Map<String, String>
) {
    /**
     * Splits the header on commas: "DE,BY" gives (DE, BY), "DE" gives (DE, ""), and a missing
     * header splits "" into one empty part, giving ("", "").
     */
    fun getLocation()
        = (headers["x-client-geo-location"] ?: "")
            .split(",").run {
                when {
                    isEmpty() -> UsercentricsLocation()
                    else -> UsercentricsLocation(get(0), getOrElse(1) { "" })
                }
            }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpResponse) return false

        if (headers != other.headers) return false
        if (body != other.body) return false
        if (statusCode != other.statusCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = headers.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + statusCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "HttpResponse(headers=$headers, body=$body, statusCode=$statusCode)"
    }
}
