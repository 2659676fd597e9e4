/*
 * A FilterSelection that also keeps the currently selected value as a string, next to the options.
 */
package com.calvitro.mobile.lib.commerce.data.order

class OrderStatus(
    val selected: String,
    options: List<Option>,
    optCount: Int,
    valid: Boolean
) : FilterSelection(options, optCount, valid)
