/*
 * Describes one same-day delivery candidate: a required address, with an optional point of
 * service, stock flag and stock list.
 */
package com.calvitro.mobile.lib.commerce.data.order

import com.calvitro.mobile.lib.commerce.data.store.PointOfService
import com.calvitro.mobile.lib.commerce.data.user.Address

data class PossibleSameDayDeliveryObject(
    val pointOfService: PointOfService?,
    val stockStatus: Boolean?,
    val address: Address,
    val stocks: List<SameDayDeliveryStockData>?
)
