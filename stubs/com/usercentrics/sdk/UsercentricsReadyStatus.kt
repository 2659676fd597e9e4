// Stand-in for the consent SDK (Usercentrics), which no registry serves: the status the SDK
// reports once it is ready. Only the members the app reads.
package com.usercentrics.sdk

class UsercentricsReadyStatus(
    val shouldCollectConsent: Boolean,
    val consents: List<UsercentricsServiceConsent>,
)
