// Stand-in for the consent SDK (Usercentrics), which no registry serves: the error the SDK
// reports when it could not be set up.
package com.usercentrics.sdk.errors

class UsercentricsError(val exception: Throwable?)
