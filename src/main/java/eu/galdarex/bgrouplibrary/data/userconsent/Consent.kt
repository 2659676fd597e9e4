package eu.galdarex.bgrouplibrary.data.userconsent

import com.usercentrics.sdk.UsercentricsServiceConsent

/**
 * The consent state and the services' consents it came with; a failure carries none.
 */
data class Consent(val status: ConsentStatus, val consents: List<UsercentricsServiceConsent>?)
