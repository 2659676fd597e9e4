package eu.galdarex.bgrouplibrary.data.userconsent

/**
 * One consent decision of the user: for which service, and whether it is given (null: not
 * decided, which ConsentRepository treats as denied).
 */
data class CustomConsent(
    val customConsentTypes: CustomConsentTypes?,
    val status: Boolean?
)
