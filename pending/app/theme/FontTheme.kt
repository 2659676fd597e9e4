/*
 * Pairs a regular and a bold Typeface with a ButtonImageBinder held as sizes.
 */
package app.theme

import android.graphics.Typeface

data class FontTheme(val font: Typeface, val fontBold: Typeface, val sizes: ButtonImageBinder) {
    override fun toString(): String = "UCFontTheme(font=$font, fontBold=$fontBold, sizes=$sizes)"

    companion object
}
