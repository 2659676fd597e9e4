/*
 * Groups one ButtonCustomization for each of five buttons: accept all, deny all, manage, save and
 * ok.
 */
package app.theme

data class ButtonTheme(
    val acceptAll: ButtonCustomization,
    val denyAll: ButtonCustomization,
    val manage: ButtonCustomization,
    val save: ButtonCustomization,
    val ok: ButtonCustomization,
) {
    override fun toString(): String = "UCButtonTheme(acceptAll=$acceptAll, denyAll=$denyAll, manage=$manage, save=$save, ok=$ok)"

    companion object
}
