package eu.galdarex.bgrouplibrary.data.cms

/**
 * The app's version, sent to ask for the features that are new since it.
 */
data class AppVersionDTO(val appVersion: String?)
