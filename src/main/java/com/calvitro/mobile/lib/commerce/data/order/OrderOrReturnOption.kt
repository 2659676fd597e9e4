/*
 * A FilterSelection subtype that adds nothing and just forwards its constructor arguments.
 */
package com.calvitro.mobile.lib.commerce.data.order

class OrderOrReturnOption(options: List<Option>, optCount: Int, valid: Boolean) :
    FilterSelection(options, optCount, valid)
