/*
 * Formats a per-unit price as net or gross with its suffix, and checks whether a current gross
 * price has formatted text.
 */
package eu.galdarex.bgrouplibrary.extensions.bgroup

import com.calvitro.mobile.lib.commerce.data.price.PriceInfoData
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData

fun PriceInfoData?.pricePerUnit(shouldUseNet: Boolean?): String? {
    // Returns null when either the per-unit price or the net/gross choice is missing; otherwise a
    // formatted "12.50" and suffix "per kg" give "12.50 per kg".
    return if (this?.pricePerUnit != null && shouldUseNet != null) {
        if (shouldUseNet) {
            val priceFormattedNet = "${this.pricePerUnit.net.formatted} ${this.suffixPricePerUnit}"
            priceFormattedNet
        } else {
            val priceFormattedGross = "${this.pricePerUnit.gross.formatted} ${this.suffixPricePerUnit}"
            priceFormattedGross
        }


    } else {
        null
    }
}

fun PriceInfoResponseData?.hasGrossPriceFormatted(): Boolean {
    // A missing level or blank text anywhere along the chain gives false.
    return !this?.current?.gross?.formatted.isNullOrBlank()
}
