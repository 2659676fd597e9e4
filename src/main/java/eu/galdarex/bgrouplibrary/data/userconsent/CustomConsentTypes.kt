package eu.galdarex.bgrouplibrary.data.userconsent

/**
 * The third-party services whose use needs the user's consent before the app shows their content:
 * embedded YouTube videos and maps; and the SDKs that only run with it: analytics and Crashlytics
 * (ConsentRepository stores each decision).
 */
enum class CustomConsentTypes {
    YOUTUBE, MAPS, ANALYTICS, CRASHLYTICS
}
