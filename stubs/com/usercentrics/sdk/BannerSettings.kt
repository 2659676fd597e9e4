// Stand-in for the consent SDK (Usercentrics), which no registry serves: the banner's settings
// (its general colours); the stand-in's dialog does not apply them.
package com.usercentrics.sdk

class BannerSettings(val generalStyleSettings: GeneralStyleSettings? = null)

class GeneralStyleSettings(
    val textColor: Int? = null,
    val layerBackgroundColor: Int? = null,
    val layerBackgroundSecondaryColor: Int? = null,
    val bordersColor: Int? = null,
    val tabColor: Int? = null,
    val linkColor: Int? = null,
)
