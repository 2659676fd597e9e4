// Stand-in for the consent SDK (Usercentrics), which no registry serves: one service's consent
// (its template id and whether it is given).
package com.usercentrics.sdk

class UsercentricsServiceConsent(
    val templateId: String,
    val status: Boolean,
)
