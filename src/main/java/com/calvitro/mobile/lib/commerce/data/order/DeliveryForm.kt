/*
 * Holds one delivery choice: an optional point of service and delivery mode, plus an express flag
 * and phone that stay mutable.
 */
package com.calvitro.mobile.lib.commerce.data.order

import com.calvitro.mobile.lib.commerce.data.store.PointOfService

data class DeliveryForm(
    val pos: PointOfService?,
    val deliveryMode: DeliveryMode?,
    var extraExpress: Boolean = false,
    var phone: String? = null
)
