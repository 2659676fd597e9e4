/*
 * Counts and labels the available and booked customer services of a CustomerServiceData that may
 * be null, treating null data or null lists as empty. The display strings pass these counts as
 * arguments to localized texts.
 */
@file:JvmName("SspExtensions")

package eu.galdarex.bgrouplibrary.extensions.bgroup

import eu.galdarex.bgrouplibrary.data.ssp.CustomerService
import eu.galdarex.bgrouplibrary.data.ssp.CustomerServiceData
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * True for null data, or when both lists are null or empty.
 */
fun CustomerServiceData?.noServicesAtAll(): Boolean =
        this == null ||
                (available.isNullOrEmpty() &&
                        booked.isNullOrEmpty())

fun CustomerServiceData?.availableServicesCount(): Int =
        this?.available?.size ?: 0

fun CustomerServiceData?.bookedServicesCount(): Int =
        this?.booked?.size ?: 0

/**
 * Prefers the name, then the number, and gives an empty string when both are null or the service
 * itself is null.
 */
fun CustomerService?.displayName(): String = this?.customerServiceName ?: this?.customerServiceNumber ?: ""

/**
 * The booked count is passed as a string argument, so null data shows a count of 0.
 */
fun CustomerServiceData?.displayActiveServices(): String =
        LocalizationManager.localizeWithArgs("customer_services_number_of_active_services", bookedServicesCount().toString()).toString()

fun CustomerServiceData?.displayAvailableServices(): String =
        LocalizationManager.localizeWithArgs("customer_services_number_of_available_services", availableServicesCount().toString()).toString()
