/*
 * Immutable value holding a button's label, optional colors, corner radius, text size, type code
 * and font; the JVM getter names are pinned so Java callers get fixed accessor names.
 */
package app.switches

import android.graphics.Typeface

data class ButtonSettings(
    @get:JvmName(name = "getLabel")
    val label: String,
    @get:JvmName(name = "getBackgroundColor")
    val backgroundColor: Int?,
    @get:JvmName(name = "getCornerRadius")
    val cornerRadius: Int,
    @get:JvmName(name = "getTextColor")
    val textColor: Int?,
    @get:JvmName(name = "getTextSizeInSp")
    val textSizeInSp: Float,
    @get:JvmName(name = "getType")
    val type: Int,
    @get:JvmName(name = "getFont")
    val font: Typeface
) {

    /**
     * Maps the type code to a name, so any code outside 1 to 5 prints as the text null; isAllCaps
     * is always printed as false because no field holds it.
     */
    override fun toString(): String {
        // Button type codes start at 1
        val typeName = when (type) {
            1 -> "ACCEPT_ALL"
            2 -> "DENY_ALL"
            3 -> "SAVE"
            4 -> "MORE"
            5 -> "OK"
            else -> "null"
        }
        return "UCButtonSettings(label=$label, backgroundColor=$backgroundColor, cornerRadius=$cornerRadius, " +
            "textColor=$textColor, textSizeInSp=$textSizeInSp, isAllCaps=false, type=$typeName, font=$font)"
    }

    companion object
}
