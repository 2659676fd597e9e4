/*
 * Checks whether cost center settings are complete enough for a logged-in user, and clears cost
 * center data from order entries.
 */
@file:JvmName("CostCenterManagementExtensions")

package eu.galdarex.bgrouplibrary.extensions.bgroup

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.user.User

/**
 * Checks if CostCenterManagement data is valid.
 */
fun CostCenterManagement?.hasValidCostCenterManagementData(user: User?): Boolean {
    // An anonymous or missing user, missing data or inactive settings fail at once, and a ksm
    // outside 1 to 3 also fails. For example, ksm 2 with a default cost center but no default cost
    // object returns false.
    if (user != null && user.isAnonymous.not() && this != null && this.isActive) {
        // the required default data grows with the ksm level
        return when (this.ksm) {
            1 -> this.defaultCostCenter != null
            2 -> this.defaultCostCenter != null && this.defaultCostCenter.defaultCostObject != null
            3 -> this.defaultCostCenter != null && this.defaultCostCenter.defaultCostObject != null && this.defaultPurchaseReason != null
            else -> false
        }
    } else {
        return false
    }
}

fun List<OrderEntry>?.removeCostCenterInfoOnOrderEntries() {
    // Changes each entry in place, and a null list does nothing.
    this?.forEach { orderEntry -> orderEntry.costCenter = null }
}
