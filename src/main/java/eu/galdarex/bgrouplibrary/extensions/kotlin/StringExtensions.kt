@file:JvmName("StringExtensions")

package eu.galdarex.bgrouplibrary.extensions.kotlin

import android.net.Uri
import android.util.Patterns

import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerData

import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils
import org.apache.commons.lang3.StringUtils

/**
 * @return true if null or blank
 */
fun String?.isNullOrEmpty(): Boolean {
    // Blank strings count as empty too, so "  " returns true.
    return this == null || isBlank()
}

/**
 * @return true if length is at least minExpectedLength
 */
fun String.hasLength(minExpectedLength: Int) = this.length >= minExpectedLength

/**
 *
 * ommits insecure http and returns https url only
 */
fun String?.httpsUrl(): String? {
    if (this == null) return this

    return when {
        // Protocol-relative URLs like //host/x get the https scheme.
        startsWith("//") -> "https:$this"
        // Root-relative paths are prefixed with the backend URL minus one trailing slash: "/img"
        // becomes backendUrl + "/img".
        startsWith("/") -> ApiClient.client.config.baseUrl.removeTrailingSlash() + this
        startsWith("https://") -> this
        startsWith("http://") -> this.replaceFirst("http://", "https://")
        else -> this
    }
}

/**
 * ensures that string always contains leading slash
 */
fun String?.ensureLeadingSlash(): String? {
    return when {
        this == null -> this
        startsWith("/") -> this
        else -> "/$this"
    }
}

/**
 * ensures that string always contains trailing slash
 */
fun String?.ensureTrailingSlash(): String? {
    return when {
        this == null -> this
        endsWith("/") -> this
        else -> "$this/"
    }
}

/**
 * removes trailing slash
 */
fun String?.removeTrailingSlash(): String? {
    return when {
        // Only one slash is removed, so "a//" becomes "a/".
        this != null && endsWith("/") -> this.substring(0, this.length - 1)
        else -> this
    }
}

/**
 * ensures trailing question mark (for parameters in urls)
 */
fun String?.ensureTrailingQuestionMark(): String? {
    return when {
        this == null -> this
        !endsWith("?") -> "$this?"
        else -> this
    }
}

/**
 * parses a dot separated date, parts are passed in reverse order
 */
fun String?.toBgroupDatePickerData(): BgroupDatePickerData? {
    this?.let {
        if (it.isNotEmpty()) {
            val items = it.split(".")
            // Example: "5.6.7" passes 7, 6, 5. Any part that is not an integer returns null.
            if(items.isNotEmpty() && items.size == 3) {
                try {
                    return BgroupDatePickerData(items[2].toInt(), items[1].toInt(),
                        items[0].toInt()
                    )
                } catch (e : Exception) {
                }
            }
        }
    }
    return null
}

/**
 * appends toAppend, a null receiver stays null
 */
fun String?.append(toAppend: String?): String? {
    return when {
        // A null toAppend is written as the text null by the template.
        this == null -> null
        else -> "$this$toAppend"
    }
}

/**
 * @return true if numeric
 */
fun String?.isNumeric(): Boolean {
    // Only values in Int range count, so decimals and very long digit strings return false.
    return this?.toIntOrNull() != null
}

/**
 * @return true if matches email pattern
 */
fun String?.isEmail(): Boolean {
    return if (isNullOrEmpty()) {
        false
    } else {
        // Surrounding whitespace is trimmed before matching.
        Patterns.EMAIL_ADDRESS.matcher(this!!.trim()).matches()
    }
}

/**
 * returns searchString with underlined textToHighlight
 * example: Ananas and Ananas returns an underlined back Ananas
 * @param toMatch - textToHighlightWithColor, so it needs a real match
 * @param color - color int value
 */
fun String?.matchAndCreateHtmlHighlighting(toMatch: String?, color: Int?): String? {
    // Only the first match is wrapped, and it is written in toMatch's casing rather than the
    // original text's.
    if (this.isNullOrEmpty() || toMatch.isNullOrEmpty() || color == null || !StringUtils.containsIgnoreCase(this!!, toMatch!!)) return this
    return StringBuilder().apply {
        append(
            this@matchAndCreateHtmlHighlighting.substring(
                0,
                StringUtils.indexOfIgnoreCase(this@matchAndCreateHtmlHighlighting, toMatch)
            )
        )
        append("<u><font color=\"")
        append(color)
        append("\">")
        append(toMatch)
        append("</font></u>")
        // This is the index just past the first match. The remainder is appended only if text
        // follows it.
        val startIndex = StringUtils.indexOfIgnoreCase(this@matchAndCreateHtmlHighlighting, toMatch) + toMatch.length
        if (startIndex < this@matchAndCreateHtmlHighlighting.length) {
            val cutOut = this@matchAndCreateHtmlHighlighting.substring(startIndex)
            append(
                cutOut
            )
        }
    }.toString()
}

/**
 * returns uri
 */
fun String?.asUri(): Uri? {
    return try {
        // The input goes through httpsUrl first, so http links come out as https.
        Uri.parse(this.httpsUrl())
    } catch (e: Exception) {
        null
    }
}

/**
 * ensures trailing product postfix for a product
 */
fun String?.ensureTrailingProductPostfix(): String? {
    this?.let {
        // Blank strings and codes already containing [P] are returned unchanged and untrimmed.
        if (this.isNotBlank() && !this.contains("[P]")) {
            return it.trim().append("[P]")
        }
    }
    return this
}

/**
 * replaces brackets in case of string contains '{' double brackets (used for translation formatting)
 * @return String with number substituted values
 */
fun String?.toMessageFormatString(): String? {
    val noPlaceholders = this.isNullOrBlank() || !this.contains("{")
    return when {
        noPlaceholders -> this
        else -> {
            var result = this
            FormatFinder(result).apply {
                sort()
                // If the brace counts differ, the string is returned unchanged.
                if (open.size == end.size && open.size > 0) {
                    // Pairs are rewritten back to front so earlier indices stay valid, and the
                    // n-th pair gets n. Example: "{a} {b}" becomes "{0} {1}".
                    val reversedOpen = open.reversed()
                    val reversedEnd = end.reversed()
                    var number = reversedOpen.size - 1
                    reversedOpen.forEachIndexed { index, _ ->
                        result =
                            StringBuffer(result).replace(
                                reversedOpen[index] + 1,
                                reversedEnd[index],
                                number.toString()
                            )
                                .toString()
                        number -= 1
                    }
                }
            }
            result
        }
    }
}

/**
 * converts valid base url to volleys compatible base url without base url
 */
fun String?.transformToVolleyUrl(): String? {
    // Example: "a/{x}" becomes "/a/{0}".
    return ensureLeadingSlash().toMessageFormatString()
}

/**
 * sha256 hex hash
 */
fun String?.hashSha256(): String? =
    when {
        // Otherwise it returns the lowercase hex of the SHA-256 digest of the UTF-8 bytes, 64
        // characters long.
        this.isNullOrBlank() -> null
        else -> String(Hex.encodeHex(DigestUtils.sha256(this)))
    }

/**
 * if product code contains [CM] is has external partner/third party supplier
 */
fun String?.isThirdPartyProductCode(): Boolean = when {
    // The match is case-insensitive, so [cm] also counts.
    this.isNullOrBlank() -> false
    else -> this.contains("[CM]", ignoreCase = true)
}
