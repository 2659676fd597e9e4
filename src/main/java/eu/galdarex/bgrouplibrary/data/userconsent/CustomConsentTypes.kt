package eu.galdarex.bgrouplibrary.data.userconsent

/**
 * The third-party services whose use needs the user's consent before the app shows their content:
 * embedded YouTube videos and maps.
 */
enum class CustomConsentTypes {
    YOUTUBE, MAPS
}
