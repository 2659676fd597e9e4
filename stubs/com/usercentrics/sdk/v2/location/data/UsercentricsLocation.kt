package com.usercentrics.sdk.v2.location.data

/**
 * Stand-in for the consent SDK's (not served by any registry) client location: country and region
 * codes, empty when unknown.
 */
data class UsercentricsLocation(val countryCode: String = "", val regionCode: String = "")
