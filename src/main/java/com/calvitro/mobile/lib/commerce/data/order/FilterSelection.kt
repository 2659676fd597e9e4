/*
 * Base filter group holding options, a count and a validity flag, all open for subclasses.
 */
package com.calvitro.mobile.lib.commerce.data.order

open class FilterSelection (
    open val options: List<Option>,
    open val optionCount: Int,
    open val valid: Boolean
)
