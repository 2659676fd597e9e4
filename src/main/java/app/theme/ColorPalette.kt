/*
 * Holds the theme's colors as Int values. All nine colors except tabsBorderColor are nullable, so
 * callers must handle a missing value for those.
 */
package app.theme

data class ColorPalette(
    val text100: Int?,
    val text80: Int?,
    val text16: Int?,
    val text2: Int?,
    val layerBackgroundColor: Int?,
    val layerBackgroundSecondaryColor: Int?,
    val selectedTabColor: Int?,
    val linkColor: Int?,
    val overlayColor: Int?,
    val tabsBorderColor: Int,
) {
    /**
     * Lists all ten colors by name, so a null color shows as null in the output.
     */
    override fun toString(): String = "UCColorPalette(" +
            "text100=$text100, " +
            "text80=$text80, " +
            "text16=$text16, " +
            "text2=$text2, " +
            "layerBackgroundColor=$layerBackgroundColor, " +
            "layerBackgroundSecondaryColor=$layerBackgroundSecondaryColor, " +
            "selectedTabColor=$selectedTabColor, " +
            "linkColor=$linkColor, " +
            "overlayColor=$overlayColor, " +
            "tabsBorderColor=$tabsBorderColor)"

    companion object
}
