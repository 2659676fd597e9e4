/*
 * ConsentSettings holds the consent inputs that buildLayers reads through typed, read-only
 * properties, and it passes the settings and the constant 2 to the OrderDetailFooterViewHolder
 * superclass.
 */
package app.consent5

import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization
import consent.ServiceItem
import customization.CustomizationSource
import errors.OrderDetailFooterViewHolder

class ConsentSettings(
    settings: UsercentricsSettings,
    val layout: CustomizationSource?,
    val controllerId: String,
    val categories: List<*>,
    val services: List<ServiceItem>,
    val enabled: Boolean,
    val translations: LegalBasisLocalization,
) : OrderDetailFooterViewHolder(settings, 2) {

    companion object
}
