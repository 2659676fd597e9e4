/*
 * Names the shared preferences file and the key for the safety options pop-up setting.
 */
package eu.galdarex.bgrouplibrary.extensions.bgroup

class LoginSecurityPopup {

    val prefName: String = "SHARED_PREFERENCES"

    val prefKey = "SAFETY_OPTIONS_POP_UP"
}
