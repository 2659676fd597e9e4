/*
 * Bundles a settings object with service items and a separately supplied service count.
 */
package app.consent9

import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import consent.ServiceItem

data class NewSettingsData(
    val data: UsercentricsSettings,
    val services: List<ServiceItem>,
    val servicesCount: Int,
)
