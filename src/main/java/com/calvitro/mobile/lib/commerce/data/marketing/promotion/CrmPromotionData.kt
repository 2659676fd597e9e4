/*
 * Models a CRM promotion response as nested value holders: a count, then promotions that each
 * carry customer data, a date range, priced entries and a sum. Apart from the shown flag, every
 * property is read-only.
 */
package com.calvitro.mobile.lib.commerce.data.marketing.promotion

import com.calvitro.mobile.lib.commerce.data.Date
import com.calvitro.mobile.lib.commerce.data.product.Product

/**
 * Nothing here ties count to promotions.size, so the two can differ.
 */
data class CrmPromotionData(
    val count: Int,
    val promotions: List<CrmPromotionWsDTO>,
) {
    data class CrmPromotionWsDTO(
        val atc: List<String>,
        val code: String,
        val customer: Customer,
        val endDate: Date,
        val entries: List<Entry>,
        val entryCount: Int,
        val leading: String,
        val pk: String,
        var shown: Boolean,
        val startDate: Date,
        val sum: Sum,
        val trailing: String,
    ) {
        data class Customer(
            val id: String,
            val originalID: String,
            val sortCriteria: String,
            val state: String,
            val text: String,
        )

        /**
         * Entry is open and not a data class, so equals compares identity and there is no copy.
         * Only successorReplacements and productCategory may be null.
         */
        open class Entry(
            val basePrice: BasePrice,
            val label: String,
            val material: Material,
            val materialCode: String,
            val baseProduct: String,
            val number: Number,
            val onlineVisible: Boolean,
            val position: Int,
            val serviceVisible: Boolean,
            val thumbnail: Thumbnail,
            val totalPrice: TotalPrice,
            val url: String,
            val successorReplacements: List<Product>?,
            val productCategory: String?,
        ) {
            data class Thumbnail(
                val code: String,
                val extraLargeUrl: String,
                val mediumUrl: String,
                val thumbNailUrl: String,
                val url: String,
            )

            data class Material(
                val canBeBought: Boolean,
                val code: String,
                val contentUnit: String,
                val minOrderQuantity: Int,
                val salesUnit: Int,
            )

            /**
             * BasePrice, TotalPrice and Sum have the same fields but are distinct types, so they
             * are not interchangeable. Arithmetic on the Double value can round.
             */
            data class BasePrice(
                val currencyIso: String,
                val formattedValue: String,
                val value: Double,
            )

            data class TotalPrice(
                val currencyIso: String,
                val formattedValue: String,
                val value: Double,
            )

            data class Number(
                val id: String,
                val name: String,
                val visible: String,
            )
        }

        data class Sum(
            val currencyIso: String,
            val formattedValue: String,
            val value: Double,
        )
    }
}
