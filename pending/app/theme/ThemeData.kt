/*
 * Bundles the color palette, fonts, button theme and banner corner radius into one value. Only
 * toggleTheme may be null.
 */
package app.theme

data class ThemeData(
    val colorPalette: ColorPalette,
    val fonts: FontTheme,
    val toggleTheme: CartEntryController?,
    val buttonTheme: ButtonTheme,
    val bannerCornerRadius: Int,
) {
    /**
     * Prints every field by name, and each nested value uses its own toString.
     */
    override fun toString(): String = "UCThemeData(" +
            "colorPalette=$colorPalette, " +
            "fonts=$fonts, " +
            "toggleTheme=$toggleTheme, " +
            "buttonTheme=$buttonTheme, " +
            "bannerCornerRadius=$bannerCornerRadius" +
            ")"

    companion object
}
