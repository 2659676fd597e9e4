/*
 * Compile-time string constants, usable wherever a constant expression is required, such as when
 * branches.
 */
package com.calvitro.mobile.lib.commerce.data.order

const val ON_VALIDATION = "ON_VALIDATION"
const val MYAPPROVE = "MYAPPROVE"
