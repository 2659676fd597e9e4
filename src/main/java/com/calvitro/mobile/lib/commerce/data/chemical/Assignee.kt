/*
 * Holds a principal's identifiers, name and customer, department and user flags, and can be
 * written with Java serialization.
 */
package com.calvitro.mobile.lib.commerce.data.chemical

import java.io.Serializable

data class Assignee(
    val isCustomer: Boolean,
    val isDepartment: Boolean,
    val isUser: Boolean,
    val name: String?,
    val pk: String,
    val uid: String
): Serializable
