// Stand-in for the consent SDK (Usercentrics), which no registry serves: one service's consent
// (its template id, whether it is given, and the service's name).
package com.usercentrics.sdk

class UsercentricsServiceConsent(
    val templateId: String,
    val status: Boolean,
    val dataProcessor: String = "",
)
