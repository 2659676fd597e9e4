/*
 * Bundles five filter groups for order history, each a FilterSelection subtype, so they travel
 * together as one value.
 */
package com.calvitro.mobile.lib.commerce.data.order

data class OrderHistoryFilterSelection(
    val usersOfDepartment: UserOfDepartment,
    val distChannels: DistChannels,
    val orderStatus: OrderStatus,
    val departments: Department,
    val orderOrReturnOption: OrderOrReturnOption
)
