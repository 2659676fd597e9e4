// Stand-in for the consent SDK (Usercentrics), which no registry serves: what the banner hands
// the app's callback when the user has chosen (each service's consent, and how the user chose).
package com.usercentrics.sdk

class UsercentricsConsentUserResponse(
    val consents: List<UsercentricsServiceConsent>,
    val userInteraction: UsercentricsUserInteraction,
    val controllerId: String,
)

enum class UsercentricsUserInteraction { ACCEPT_ALL, DENY_ALL, GRANULAR, NO_INTERACTION }
