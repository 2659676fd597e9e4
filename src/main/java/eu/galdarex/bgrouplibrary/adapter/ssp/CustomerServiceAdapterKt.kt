/*
 * Holds the view-type ids that CustomerServiceAdapter returns and switches on.
 */
@file:JvmName("CustomerServiceAdapterKt")

package eu.galdarex.bgrouplibrary.adapter.ssp

const val CUSTOMER_SERVICE_TEXT_ICON_ITEM = 100
const val CUSTOMER_SERVICE_NO_SERVICES_FOUND_ITEM = 101
