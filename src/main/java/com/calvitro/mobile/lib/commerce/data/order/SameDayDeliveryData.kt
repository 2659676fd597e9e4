/*
 * Wraps the list of same-day delivery candidates, which may itself be null.
 */
package com.calvitro.mobile.lib.commerce.data.order

data class SameDayDeliveryData(
    val sameDayDeliveryModeList: List<PossibleSameDayDeliveryObject>?
)
