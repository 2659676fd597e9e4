package eu.galdarex.bgrouplibrary.data.userconsent

/**
 * Where the user's consent stands once the consent SDK is ready: the consent screen must be
 * shown, the consent was given before, or the SDK failed.
 */
enum class ConsentStatus {
    SHOW, GIVEN, ERROR
}
