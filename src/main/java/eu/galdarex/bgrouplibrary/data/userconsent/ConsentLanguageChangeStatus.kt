package eu.galdarex.bgrouplibrary.data.userconsent

/**
 * Whether the consent dialog could take over the app's language.
 */
enum class ConsentLanguageChangeStatus {
    SUCCESS, FAIL
}
