/*
 * Turns nullable protective-product data into a Product that takes non-null values, and adds a
 * nullable type.
 */
package com.calvitro.mobile.lib.commerce.data.chemical

/**
 * Each null argument becomes an empty string, and articleTitle fills two Product parameters. The
 * remaining Product arguments are fixed as an empty string and two nulls.
 */
class CmPersonalProtectiveProduct(
                                val type: String?,
                                articleNumber: String?,
                                articleNumberDisplay: String?,
                                articleTitle: String?,
                                previewPicture: String?)
    : Product(articleNumber ?: "", articleNumberDisplay ?: "", articleTitle ?: "",
        articleTitle ?: "", previewPicture ?: "", "", null, null)
