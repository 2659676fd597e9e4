/*
 * Holds one button's text color, background color and corner radius, built from a customization
 * source.
 */
package app.theme

import app.color.ColorParser
import app.customization.CustomizationSource

data class ButtonCustomization(val textColor: Int?, val backgroundColor: Int?, val cornerRadius: Int) {
    override fun toString(): String = "UCButtonCustomization(text=$textColor, background=$backgroundColor, cornerRadius=$cornerRadius)"

    companion object {
        /**
         * Both color strings go through ColorParser.parseColor, so either color may come back
         * null, while the corner radius is copied unchanged.
         */
        fun toButtonCustomization(customization: CustomizationSource): ButtonCustomization {
            return ButtonCustomization(
                textColor = ColorParser.parseColor(customization.textColor as String?),
                backgroundColor = ColorParser.parseColor(customization.backgroundColor as String?),
                cornerRadius = customization.cornerRadius
            )
        }
    }
}
