/*
 * Holds the same fields as Assignee, but each one is nullable and the class is not Serializable.
 */
package com.calvitro.mobile.lib.commerce.data.chemical

data class CmPrincipalData(
    val pk: String?,
    val uid: String?,
    val name: String?,
    val isCustomer: Boolean?,
    val isUser: Boolean?,
    val isDepartment: Boolean?
)
