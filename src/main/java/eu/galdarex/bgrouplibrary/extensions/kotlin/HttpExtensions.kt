/*
 * Reads OkHttp headers and responses: header values become plain strings, getStatus reports
 * success and then closes the response, and toObject parses the body JSON via Gson. Missing
 * headers give empty strings, and getStatus and toObject print caught exceptions rather than
 * throwing them.
 */
@file:JvmName("HttpExtensions")

package eu.galdarex.bgrouplibrary.extensions.kotlin

import com.google.gson.Gson

import okhttp3.Headers
import okhttp3.Response

fun Headers?.fileName(): String {
    var contentDisposition = ""
    // Example: attachment; filename="a.pdf" yields a.pdf.
    this?.get("Content-Disposition")?.let { content ->
        contentDisposition = content.split(";").firstOrNull { it.contains("filename") }
            ?.substringAfter("filename=")?.replace("\"", "")?.trim() ?: ""
    }
    return contentDisposition
}

fun Headers?.contentType(): String {
    var cType = ""
    // Only a part containing application/ is kept, so text/html gives an empty string.
    this?.get("Content-Type")?.let { content ->
        cType = content.split(";").firstOrNull { it.contains("application/") }
            ?.trim() ?: ""
    }
    return cType
}

fun Response?.getStatus(): Boolean {
    var status = false
    try {
        status = this?.isSuccessful ?: false
       this?.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return status
}

inline fun <reified T : Any> Response?.toObject(): T? {
    var result: T? = null
    try {
        result = Gson().fromJson(
            this?.body?.charStream(),
            T::class.java
        )

    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // Runs even when parsing fails, so the body stream is still closed.
        this?.body?.close()
    }
    return result
}
