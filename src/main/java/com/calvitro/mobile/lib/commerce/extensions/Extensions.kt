/*
 * Extension helpers that accept a null receiver: one appends a random-valued parameter to a query
 * string, one picks a product's category, and one reads an order's first voucher code.
 */
@file:JvmName("Extensions")

package com.calvitro.mobile.lib.commerce.extensions

import com.calvitro.mobile.lib.commerce.data.order.AbstractOrder
import com.calvitro.mobile.lib.commerce.data.product.ProductBase

fun String?.appendParameterWithAmpersandAndRandomNumberAsValue(parameterName: String?): String? {
    // A null or blank receiver is returned unchanged; otherwise the value is a random integer from
    // 1 to 100000, so "a?x=1" with "v" could become "a?x=1&v=537".
    return if (!isNullOrBlank()) this + "&" + parameterName + "=" + (1..100000).shuffled().first() else this
}

fun ProductBase?.retrieveProductCategory(): String? {
    // When productCategory is null or empty, this falls back to the first category's code; a null
    // receiver yields null.
    return if (this?.productCategory.isNullOrEmpty())
        this?.categories?.firstOrNull()?.code
    else this?.productCategory
}

fun AbstractOrder?.getVoucherCodeOrEmptyString() : String {
    // Returns "" for a null order, for no applied vouchers, or for a null first code.
    return this?.appliedVouchers?.firstOrNull()?.code ?: ""
}
