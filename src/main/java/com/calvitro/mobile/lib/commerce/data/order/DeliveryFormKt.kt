/*
 * A null receiver or a null stock status both count as no stock.
 */
package com.calvitro.mobile.lib.commerce.data.order

fun PossibleSameDayDeliveryObject?.hasStock(): Boolean =
    this?.stockStatus ?: false
